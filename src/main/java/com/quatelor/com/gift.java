package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import mEngine.BitmapTool;

/** A popup of exp (0), gold (1) or hp (2) with its number; it rises and fades out. */
public class gift {
	private int value, x, y, type;
	private int alpha = 255;

	public gift(int value, int x, int y, int type) {
		this.value = value;
		this.x = x;
		this.y = y;
		this.type = type;
	}

	/**
	 * Each update lifts it 2 px and lowers alpha by 10. After 26 updates alpha is 255 - 260 < 0
	 * and it is no longer visible.
	 */
	public void onUpdata() {
		y -= 2;
		alpha -= 10;
	}

	public void onDraw(Canvas canvas, Paint paint) {
		// Any type other than 0 or 1 is drawn as hp.
		Bitmap icon = type == 0 ? gameView.gift_exp : type == 1 ? gameView.gift_coin : gameView.gift_hp;
		// the three popups of one kill stack one under the other
		int py = y + type * icon.getHeight();
		paint.setAlpha(alpha);
		canvas.drawBitmap(icon, x, py, paint);
		BitmapTool.drawNum(canvas, paint, gameView.num_gift, value, x + icon.getWidth(),
				py + (icon.getHeight() - gameView.num_gift.getHeight()) / 2);
		// Puts opacity back so later drawing with the caller's paint is not faded.
		paint.setAlpha(255);
	}

	public boolean isVisible() {
		return alpha > 0;
	}
}
