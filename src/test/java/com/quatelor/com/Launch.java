/*
 * Runs the game in real time for screenshots: the real frame thread draws into a BitmapSurface
 * while this loop handles the scripted input. Each pass idles the main looper and dispatches every
 * scripted entry whose time has come, as a key, an ad click or touches. It saves a PNG snapshot
 * when the elapsed time reaches the next mark and sleeps 20 ms. After start.seconds it calls
 * onDestroy.
 */
package com.quatelor.com;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import mEngine.BitmapSurface;

/**
 * The start: runs defendActivity with the real frame thread drawing into a Bitmap surface for
 * -Dstart.seconds, dispatches -Dstart.touches ("ms:down|move|up|tap:x,y", "ms:back|menu|ad",
 * logical coordinates, space separated) at their times and writes target/screens/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		GameDriver game = new GameDriver();
		gameLogic logic = game.logic;
		BitmapSurface surface = BitmapSurface.attach(logic, Integer.getInteger("start.width", 854),
				Integer.getInteger("start.height", 480));
		File dir = new File("target/screens");
		dir.mkdirs();
		// An empty property splits into one empty string, and the isEmpty check below treats that
		// as no touches.
		String[] touches = System.getProperty("start.touches", "").trim().split("\\s+");
		long end = Long.getLong("start.seconds", 10) * 1000;
		int next = 0;
		long start = System.currentTimeMillis();
		for (long t = 0, shot = 0; t < end; t = System.currentTimeMillis() - start) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			// Entries must be in time order, since dispatching stops at the first entry that is
			// still in the future.
			while (next < touches.length && !touches[next].isEmpty()
					&& Long.parseLong(touches[next].split(":")[0]) <= t) {
				String[] p = touches[next++].split(":");
				if (p[1].equals("back") || p[1].equals("menu")) {
					game.key(p[1].equals("back") ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_MENU);
				} else if (p[1].equals("ad")) {
					((ViewGroup) game.activity.findViewById(R.id.adcontainer)).getChildAt(0).performClick();
				} else {
					float x = Float.parseFloat(p[2].split(",")[0]);
					float y = Float.parseFloat(p[2].split(",")[1]);
					// A tap sends down and then up at the same point within one pass.
					if (p[1].equals("tap") || p[1].equals("down"))
						game.touch(MotionEvent.ACTION_DOWN, x, y);
					if (p[1].equals("move"))
						game.touch(MotionEvent.ACTION_MOVE, x, y);
					if (p[1].equals("tap") || p[1].equals("up"))
						game.touch(MotionEvent.ACTION_UP, x, y);
				}
			}
			if (t >= shot) {
				Bitmap b = surface.snapshot();
				// The name is the elapsed milliseconds padded to six digits, so the files sort in
				// time order.
				try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%06d.png", t)))) {
					b.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				// The mark moves on from the previous mark, not from t, so passes that run late do
				// not shift later shots.
				shot += Long.getLong("start.every", 500);
			}
			Thread.sleep(20);
		}
		logic.onDestroy();
	}
}
