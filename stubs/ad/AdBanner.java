/*
 * Stand-in for the ad network's banner, which is not rebuilt here: a plain labelled strip
 * that reports each tap to its listener.
 */
package ad;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class AdBanner extends TextView {

	public interface AdListener {
		void onAdClick();
	}

	public AdBanner(Context context, final AdListener listener) {
		super(context);
		setText("AD");
		setTextColor(0xFFFFFFFF);
		setBackgroundColor(0xFF3060A0);
		setPadding(40, 4, 40, 4);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAdClick();
			}
		});
	}
}
