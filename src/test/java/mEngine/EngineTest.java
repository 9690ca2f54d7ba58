/*
 * Checks engine helpers that the menus rely on: mTextUtil wrapping and paging, GameRecord saving
 * and loading, and MathFP angle and distance math. drawn() captures every string mTextUtil draws
 * by passing it a Canvas that only records drawText calls.
 */
package mEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The rules the menus rest on: paged text, saves, aiming. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest {

	static List<String> drawn(mTextUtil t) {
		List<String> s = new ArrayList<>();
		t.DrawText(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint p) {
				s.add(text);
			}
		});
		return s;
	}

	@Test
	public void textWrapsToItsWidthBreaksAtNewlinesAndPagesByTheLinesThatFit() {
		String para = "滑动屏幕来释放箭矢攻击敌人，升级后有5点属性可以分配";
		mTextUtil t = new mTextUtil();
		int h = mTextUtil.getFontHeight(20);
		// The box is three and a half lines tall, so three whole lines fit on each page.
		t.InitText("甲\n" + para, 0, 0, 100, h * 3 + h / 2, 0xFFFFFF, 255, 20);
		List<String> first = drawn(t);
		assertEquals(3, first.size());
		assertEquals("甲", first.get(0));
		// Paging back from the first page leaves it unchanged.
		t.PageUp(false);
		assertEquals(first, drawn(t));
		List<List<String>> pages = new ArrayList<>();
		// Steps forward until a page repeats, which marks the last page.
		for (List<String> page = first; pages.isEmpty() || !page.equals(pages.get(pages.size() - 1)); page = drawn(t)) {
			pages.add(page);
			t.PageUp(true);
		}
		assertTrue(pages.size() >= 3);
		Paint p = new Paint();
		p.setTextSize(20);
		StringBuilder all = new StringBuilder();
		for (List<String> page : pages) {
			assertTrue(page.size() <= 3);
			for (String line : page) {
				assertTrue(line, p.measureText(line) <= 100);
				all.append(line);
			}
		}
		// Joined lines equal the input minus the newline, so wrapping neither drops nor repeats
		// characters.
		assertEquals("甲" + para, all.toString());
		t.PageUp(false);
		// One step back from the last page gives the second-to-last page.
		assertEquals(pages.get(pages.size() - 2), drawn(t));
	}

	@Test
	public void aSaveLoadsBackWhatWasWrittenAndAMissingOneLoadsFalse() {
		Context old = mActivity.context;
		// GameRecord saves through mActivity.context, so it is pointed at the test application and
		// restored in finally.
		mActivity.context = RuntimeEnvironment.getApplication();
		try {
			Object[] got = new Object[2];
			GameSave save = new GameSave() {
				public void writefile(ObjectOutputStream o) throws Exception {
					o.writeInt(42);
					o.writeFloat(0.5f);
				}

				public void loadfile(ObjectInputStream i) throws Exception {
					got[0] = i.readInt();
					got[1] = i.readFloat();
				}
			};
			assertFalse(GameRecord.loadGame("none", save));
			GameRecord.saveGame("rec", save);
			assertTrue(GameRecord.loadGame("rec", save));
			assertEquals(42, got[0]);
			assertEquals(0.5f, got[1]);
			GameRecord.deleteData("rec");
			assertFalse(GameRecord.loadGame("rec", save));
		} finally {
			mActivity.context = old;
		}
	}

	@Test
	public void aShotAimedAtAPointReachesItWithYDown() {
		assertEquals(90, MathFP.angle(10, 10, 10, 60)); // straight down the screen
		assertEquals(270, MathFP.angle(10, 60, 10, 10));
		// The distance from (1,1) to (4,5) is sqrt(9 + 16) = 5.
		assertEquals(5, MathFP.sqrtValue(1, 1, 4, 5));
		int[][] targets = { { 300, 20 }, { -120, 75 }, { 0, -200 }, { -50, -50 }, { 400, 0 } };
		for (int[] t : targets) {
			int a = MathFP.angle(0, 0, t[0], t[1]);
			int d = MathFP.sqrtValue(0, 0, t[0], t[1]);
			assertTrue(a >= 0 && a < 360);
			// cos and sin of the angle scaled by the distance must give back the offset within
			// d/100 + 1; for (300, 20) d is about 300, so the allowed error is 4.
			assertEquals(t[0], MathFP.cos(a, d), d / 100 + 1);
			assertEquals(t[1], MathFP.sin(a, d), d / 100 + 1);
			assertEquals(t[0], MathFP.cos((float) a, (float) d), d / 100 + 1);
		}
	}
}
