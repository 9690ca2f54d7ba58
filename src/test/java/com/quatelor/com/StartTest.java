/*
 * Checks start-up and screen switching: that the logo stays up for a fixed number of frames before
 * the main menu, and that a delayed setCurrentComponent takes effect only after enough frames.
 * Screen counts onInit and onDestroy calls, so the tests can see which screens were actually
 * brought in or torn down.
 */
package com.quatelor.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mEngine.mButton;
import mEngine.mComponent;
import mEngine.mGameLogic;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void logoShowsForItsTimeThenTheMainMenu() {
		GameDriver game = new GameDriver();
		assertTrue(game.top() instanceof logoView);
		// 2400 / 30 gives 80 frames with the logo still up; ten more frames and the main menu has
		// replaced it.
		game.frames(2400 / 30);
		assertTrue(game.top() instanceof logoView);
		game.frames(10);
		assertTrue(game.top() instanceof mainMenu);
	}

	/** Counts its inits and destroys. */
	static class Screen extends mComponent {
		/**
		 * Counters read by the tests to see which screens the logic started or tore down.
		 */
		int inits, destroys;

		Screen(mGameLogic logic) {
			super(logic);
		}

		public void onInit() {
			inits++;
		}

		public void onDestroy() {
			destroys++;
		}

		public void onDraw(Canvas canvas, Paint paint) {}
		public void onTouchEvent(MotionEvent event) {}
		public void onUpdata() {}
		public void onClickDown(mButton botton) {}
		public void onClickMove(mButton botton) {}
		public void onClickUp(mButton botton) {}
		public void onMoveIn(mButton botton) {}
		public void onMoveOut(mButton botton) {}
	}

	@Test
	public void aDelayedScreenChangeTakesTheLatestTargetOnceItsDelayHasPassedInGameTime() {
		GameDriver game = new GameDriver();
		Screen old = new Screen(game.logic), replaced = new Screen(game.logic), next = new Screen(game.logic);
		game.logic.setCurrentComponent(old, true, true);
		game.logic.setCurrentComponent(replaced, true, true, 60);
		// The later delayed request replaces the pending one, so "replaced" is never initialised.
		game.logic.setCurrentComponent(next, true, true, 100);
		game.frames(4);
		assertSame(old, game.logic.getCurrentComponent());
		assertEquals(0, old.destroys);
		// The delay of 100 runs out between the fourth and fifth frame, swapping in "next" and
		// destroying "old" once.
		game.frames(1);
		assertSame(next, game.logic.getCurrentComponent());
		assertEquals(1, next.inits);
		assertEquals(1, old.destroys);
		assertEquals(0, replaced.inits);
		// Switching back with both flags false must not trigger a second init of "next".
		game.logic.setCurrentComponent(old, false, false);
		game.frames(10);
		assertSame(old, game.logic.getCurrentComponent());
		assertEquals(1, next.inits);
	}
}
