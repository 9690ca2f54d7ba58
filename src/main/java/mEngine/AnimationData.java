package mEngine;

import android.graphics.Bitmap;

import java.io.IOException;
import java.util.Scanner;

/**
 * Frames of a sprite sheet. The .sprite file is plain text: "frameW frameH", then one line per
 * action "row frames delay" (its row in the image, its frame count, updates each frame is held).
 */
public class AnimationData {
	int frameW, frameH;
	Bitmap[][] frames;
	int[] delays;

	public AnimationData(String spriteAsset, Bitmap image) {
		try {
			Scanner in = new Scanner(mActivity.assetsAssetManager.open(spriteAsset));
			frameW = in.nextInt();
			frameH = in.nextInt();
			// At most 8 actions per sprite; a ninth line overruns these arrays.
			int[] rows = new int[8], counts = new int[8], dl = new int[8];
			int n = 0;
			while (in.hasNextInt()) {
				rows[n] = in.nextInt();
				counts[n] = in.nextInt();
				dl[n++] = in.nextInt();
			}
			in.close();
			frames = new Bitmap[n][];
			delays = new int[n];
			for (int a = 0; a < n; a++) {
				delays[a] = dl[a];
				frames[a] = new Bitmap[counts[a]];
				// Frame i is the i-th cell along the action's row, so the image must be at least
				// counts * frameW wide.
				for (int i = 0; i < counts[a]; i++)
					frames[a][i] = Bitmap.createBitmap(image, i * frameW, rows[a] * frameH, frameW, frameH);
			}
		} catch (IOException e) {
			// On a read error, frames and delays stay null.
			LogShow.e("load sprite " + spriteAsset + " failed");
		}
	}
}
