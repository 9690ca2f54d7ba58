/*
 * Draws text in two ways. The static part draws a single-line label with one shared, synchronized
 * paint. An instance wraps its text into lines once in InitText, then DrawText shows one page of
 * those lines, and PageUp turns the pages.
 */
package mEngine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;

/** 文字绘制：单行标签（静态）与分页的多行文本（实例） */
public class mTextUtil {
	private static final Paint lablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final ArrayList<String> lines = new ArrayList<String>();
	private int x, y, lineH, rows, first;

	public static Typeface getTypeface() {
		return Typeface.DEFAULT;
	}

	public static synchronized int getFontHeight(int size) {
		lablePaint.setTextSize(size);
		Paint.FontMetrics fm = lablePaint.getFontMetrics();
		// Line height is the span from ascent to descent, rounded up.
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	/** center 为真时在 (x,y,w,h) 内水平垂直居中，否则左上角在 (x,y) */
	public static synchronized void drawLable(String text, Canvas canvas, int x, int y, int w, int h,
			int rgb, int size, boolean center, Typeface typeface) {
		// The alpha byte is forced opaque, so rgb is read as 0xRRGGBB.
		lablePaint.setColor(0xFF000000 | rgb);
		lablePaint.setTextSize(size);
		lablePaint.setTypeface(typeface);
		Paint.FontMetrics fm = lablePaint.getFontMetrics();
		// Text is drawn from its baseline; subtracting the negative ascent puts the top of the
		// glyphs at y.
		float tx = x, ty = y - fm.ascent;
		if (center) {
			tx += (w - lablePaint.measureText(text)) / 2;
			ty += (h - (fm.descent - fm.ascent)) / 2;
		}
		canvas.drawText(text, tx, ty, lablePaint);
	}

	/** 按宽度 w 与 '\n' 断行，每页显示高度 h 内放得下的行 */
	public void InitText(String text, int x, int y, int w, int h, int rgb, int alpha, int size) {
		this.x = x;
		this.y = y;
		paint.setColor(rgb);
		paint.setAlpha(alpha);
		paint.setTextSize(size);
		paint.setTypeface(getTypeface());
		lineH = getFontHeight(size);
		// With h 100 and a line height of 24, each page shows 4 lines.
		rows = h / lineH;
		first = 0;
		lines.clear();
		for (String para : text.split("\n")) {
			int s = 0;
			do {
				// breakText counts the characters that fit in w. Forcing at least 1 keeps a glyph
				// wider than w from stalling the loop, and an empty paragraph still adds one blank
				// line.
				int n = para.isEmpty() ? 0 : Math.max(1, paint.breakText(para, s, para.length(), true, w, null));
				lines.add(para.substring(s, s + n));
				s += n;
			} while (s < para.length());
		}
	}

	public void DrawText(Canvas canvas) {
		float by = y - paint.ascent();
		for (int i = first; i < lines.size() && i < first + rows; i++, by += lineH)
			canvas.drawText(lines.get(i), x, by, paint);
	}

	/** next 为真翻到下一页，否则上一页 */
	public void PageUp(boolean next) {
		if (next) {
			// The page turns forward only when lines remain past it, so first never passes the
			// last page.
			if (first + rows < lines.size())
				first += rows;
		} else
			first = Math.max(0, first - rows);
	}
}
