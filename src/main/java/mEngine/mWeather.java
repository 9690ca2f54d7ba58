/*
 * Animates 60 rain streaks or snowflakes over the logical screen. SetWeather picks the kind and
 * scatters fresh particles, UpdateWeather moves them, and DrawWeaher draws them. Sunny, index 2,
 * skips both updating and drawing.
 */
package mEngine;

import android.graphics.Canvas;
import android.graphics.Paint;

/** 天气：0 雪，1 雨，2 晴 */
public class mWeather {
	public static int Weather_Index = 2;
	private static final int N = 60;
	// 雨滴/雪花的位置与下落速度
	private static final int[] px = new int[N], py = new int[N], pv = new int[N];

	public static void SetWeather(int index) {
		Weather_Index = index;
		for (int i = 0; i < N; i++) {
			px[i] = getRandom(0, mGameLogic.LCD_WIDTH);
			py[i] = getRandom(0, mGameLogic.LCD_HEIGHT);
			// Rain falls 20..32 each update and snow 2..5; for snow the same value is also the
			// flake's radius.
			pv[i] = index == 1 ? getRandom(20, 32) : getRandom(2, 5);
		}
	}

	public static void UpdateWeather() {
		if (Weather_Index == 2)
			return;
		for (int i = 0; i < N; i++) {
			py[i] += pv[i];
			// 雨斜着落，雪左右飘
			px[i] += Weather_Index == 1 ? -pv[i] / 4 : getRandom(-1, 1);
			if (py[i] > mGameLogic.LCD_HEIGHT) {
				// A particle leaving the bottom restarts just above the top. Rain drifts left a
				// quarter of its fall, about LCD_HEIGHT / 4 over a full fall, so it restarts
				// across a width widened by that amount.
				py[i] = -pv[i];
				px[i] = getRandom(0, mGameLogic.LCD_WIDTH + mGameLogic.LCD_HEIGHT / 4);
			}
		}
	}

	public static void DrawWeaher(Canvas canvas, Paint paint) {
		if (Weather_Index == 2)
			return;
		// The shared paint's colour, stroke and style are saved here and restored at the end, so
		// the caller's later drawing is unaffected.
		int color = paint.getColor();
		float width = paint.getStrokeWidth();
		Paint.Style style = paint.getStyle();
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(2);
		paint.setColor(Weather_Index == 1 ? 0x99C8D8FF : 0xDDFFFFFF);
		for (int i = 0; i < N; i++) {
			if (Weather_Index == 1)
				canvas.drawLine(px[i], py[i], px[i] + pv[i] / 4, py[i] - pv[i], paint);
			else
				canvas.drawCircle(px[i], py[i], pv[i], paint);
		}
		paint.setColor(color);
		paint.setStrokeWidth(width);
		paint.setStyle(style);
	}

	public static int getRandom(int min, int max) {
		return MathFP.getRandom(min, max);
	}
}
