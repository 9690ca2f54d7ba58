package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

import mEngine.mComponent;
import mEngine.mGameLogic;

/** Test helper: starts defendActivity and steps the game's frames as its thread does, 30 ms each. */
public class GameDriver {

	public final defendActivity activity;
	public final gameLogic logic;
	public final Bitmap screen = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);

	public GameDriver() {
		// MediaPlayer needs media info under Robolectric; every source reports 1000 ms duration
		// and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(defendActivity.class).setup().get();
		logic = activity.gamelogic;
	}

	/** n frames: update, draw, game time on, as the frame loop does; a frame's exception fails the test. */
	public GameDriver frames(int n) {
		for (int i = 0; i < n; i++) {
			// Tasks posted to the main thread run before the frame, as they would between real
			// frames.
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			logic.onUpdata();
			logic.onDraw(new Canvas(screen));
			// Game time moves only here, so tests control time exactly.
			mGameLogic.gameTime += 30;
		}
		return this;
	}

	/** Frames until the screen (current component or topmost sub component) is of the type, at most max. */
	public <T extends mComponent> T until(Class<T> type, int max) {
		// Returns at once if the type is already on top; if it never appears, the cast below
		// throws and the test fails.
		for (int i = 0; i < max && !type.isInstance(top()); i++)
			frames(1);
		return type.cast(top());
	}

	public mComponent top() {
		// Sub components stack in list order, so the last one is on top.
		return logic.getSubComponentsArrayList().isEmpty() ? logic.getCurrentComponent()
				: logic.getSubComponentsArrayList().get(logic.getSubComponentsArrayList().size() - 1);
	}

	public GameDriver touch(int action, float x, float y) {
		// Logical 854x480 coordinates are scaled to the surface size; with cw = 2 * 854, x 400 is
		// sent as 800.
		MotionEvent e = MotionEvent.obtain(0, 0, action, x * gameLogic.cw / gameLogic.LCD_WIDTH,
				y * gameLogic.ch / gameLogic.LCD_HEIGHT, 0);
		logic.dispatchTouchEvent(e);
		e.recycle();
		return this;
	}

	public GameDriver tap(float x, float y) {
		// Down and up arrive in the same frame, with no update between them.
		return touch(MotionEvent.ACTION_DOWN, x, y).touch(MotionEvent.ACTION_UP, x, y);
	}

	public GameDriver key(int keyCode) {
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		return this;
	}
}
