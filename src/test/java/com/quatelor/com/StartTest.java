package com.quatelor.com;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void logoShowsForItsTimeThenTheMainMenu() {
		GameDriver game = new GameDriver();
		assertTrue(game.top() instanceof logoView);
		game.frames(2400 / 30);
		assertTrue(game.top() instanceof logoView);
		game.frames(10);
		assertTrue(game.top() instanceof mainMenu);
	}
}
