/*
 * Drives the menu screens by tapping the places where their buttons are drawn in the 854x480
 * logical space and stepping frames: the main menu's slide, About, Help paging, Campaign New game
 * and Continue, the scene chooser's locks, the story page, the exit question and the settings.
 * Each test builds its own GameDriver and usually reaches the main menu through menu(), then reads
 * the screen on top with top() or until. save writes a progress file without running a battle, and
 * texts records the strings a frame draws. Store, mainMenu and gameLogic statics are reset after
 * every test.
 */
package com.quatelor.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import mEngine.GameMedia;
import mEngine.GameRecord;
import mEngine.GameSave;
import mEngine.mButton;

/** The menu jobs, through taps on the buttons' places (854x480) and stepped frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh activity.
	 */
	final GameDriver game = new GameDriver();

	@After
	public void resetStatics() {
		Store.PAY = Store.bFull = false;
		mainMenu.bSaved = mainMenu.newGame = false;
		gameLogic.gameCurLevel = gameLogic.gameDifficulty = gameLogic.gameChooseDifficulty = gameLogic.gameChooseLevel = 0;
	}

	mainMenu menu() {
		// 25 frames let the buttons finish sliding in to x 100 before any tap.
		mainMenu m = game.until(mainMenu.class, 100);
		game.frames(25);
		return m;
	}

	/** The texts a frame draws. */
	List<String> texts() {
		List<String> s = new ArrayList<>();
		// Overriding drawText collects the strings and draws nothing; other draw calls go to a
		// canvas with no bitmap.
		game.logic.onDraw(new Canvas() {
			@Override
			public void drawText(String t, float x, float y, Paint p) {
				s.add(t);
			}
		});
		return s;
	}

	/** A progress save in gameView's layout: 39 ints, state, difficulty, level, 4 more. */
	void save(int level, int difficulty) {
		GameRecord.saveGame(gameView.SAVE_1, new GameSave() {
			public void writefile(ObjectOutputStream o) throws Exception {
				// 46 ints, all 0 except index 40 (difficulty) and index 41 (level).
				for (int i = 0; i < 46; i++)
					o.writeInt(i == 40 ? difficulty : i == 41 ? level : 0);
			}

			// Nothing reads the save back through this object, so loadfile is empty.
			public void loadfile(ObjectInputStream i) {
			}
		});
	}

	boolean saved(String name) {
		// A save counts as present when its file exists in the activity's file storage.
		return game.activity.getFileStreamPath(name).exists();
	}

	/** Campaign, New game, through loading to the scene chooser. */
	sceneChooseView newGame() {
		menu();
		game.tap(190, 175).until(chooseModeView.class, 60);
		game.frames(20).tap(190, 125);
		return game.until(sceneChooseView.class, 500);
	}

	@Test
	public void mainMenuSlidesInAPressSlidesItOutToTheChoiceABackgroundTouchBackIn() {
		mainMenu m = game.until(mainMenu.class, 100);
		List<mButton> items = m.getBottonArrayList();
		// Before any frame the first button is still off screen to the left.
		assertTrue(items.get(0).getPosx() < 0);
		game.frames(25);
		for (mButton b : items)
			assertEquals(100, b.getPosx());
		game.tap(190, 175).frames(4);
		// A press starts the slide out, so four frames later the first button is left of 100.
		assertTrue(items.get(0).getPosx() < 100);
		// A tap on the background brings the buttons back to x 100 instead of opening the choice.
		game.tap(600, 440).frames(60);
		for (mButton b : items)
			assertEquals(100, b.getPosx());
		assertSame(m, game.top());
		game.tap(190, 175).until(chooseModeView.class, 60);
		for (int i = 0; i < items.size(); i++)
			assertEquals(-150 - i * 40, items.get(i).getPosx());
	}

	@Test
	public void aboutOpensAndBackClosesIt() {
		mainMenu m = menu();
		game.tap(190, 295).until(aboutView.class, 60);
		game.frames(8);
		assertTrue(texts().contains(Text.ABOUTTEXT));
		game.tap(686, 120).frames(8);
		assertSame(m, game.top());
		assertEquals(mainMenu.INTO, m.getState());
	}

	@Test
	public void helpPagesItsTextOnAVerticalDragAndBackClosesIt() {
		String help = Text.HELPTEXT;
		// Tripled so the help text runs to more than one page.
		Text.HELPTEXT = help + "\n" + help + "\n" + help; // the shipped text fits on one page
		try {
			mainMenu m = menu();
			game.tap(190, 355).until(helpView.class, 60);
			game.frames(8);
			List<String> first = texts();
			assertEquals(help.split("\n")[0], first.get(0));
			// Dragging up 60 px shows other lines, and dragging back down 60 px brings the first
			// page back.
			game.touch(MotionEvent.ACTION_DOWN, 427, 350).touch(MotionEvent.ACTION_MOVE, 427, 290);
			List<String> next = texts();
			assertNotEquals(first, next);
			game.touch(MotionEvent.ACTION_UP, 427, 290).touch(MotionEvent.ACTION_DOWN, 427, 290)
					.touch(MotionEvent.ACTION_MOVE, 427, 350).touch(MotionEvent.ACTION_UP, 427, 350);
			assertEquals(first, texts());
			game.tap(686, 120).frames(8);
			assertSame(m, game.top());
		} finally {
			// Restored in finally because Text.HELPTEXT is static and shared by later tests.
			Text.HELPTEXT = help;
		}
	}

	@Test
	public void campaignContinueOnlyWithASaveTakesItsProgressIntoTheSceneChooser() {
		mainMenu m = menu();
		chooseModeView c = game.tap(190, 175).until(chooseModeView.class, 60);
		assertEquals(2, c.getBottonArrayList().size()); // New game, Back
		// With no save there are only two buttons, and 190,185 is Back, which returns to the menu.
		game.frames(20).tap(190, 185).frames(40);
		assertSame(m, game.top());
		assertEquals(mainMenu.INTO, m.getState());

		save(7, 1);
		c = game.tap(190, 175).until(chooseModeView.class, 60);
		// With a save a third button appears, and the tap at 190,185 is now Continue.
		assertEquals(3, c.getBottonArrayList().size());
		game.frames(20).tap(190, 185);
		assertTrue(mainMenu.bSaved);
		// Continue loads the saved level 7 and difficulty 1 into the statics before the scene
		// chooser opens.
		assertEquals(7, gameLogic.gameCurLevel);
		assertEquals(1, gameLogic.gameDifficulty);
		sceneChooseView s = game.until(sceneChooseView.class, 500);
		assertTrue(s.getButton(sceneChooseView.BUTTON_NIGHTMARE).getVisible());
		assertFalse(s.getButton(sceneChooseView.BUTTON_HELL).getVisible());
		// difficulty 1 at progress 2: scenes 1-3 open
		for (int i = 0; i < 5; i++)
			assertEquals(i < 3, s.getButton(i).getbTouch());
		game.tap(80, 46); // Normal, below the progress: all open
		for (int i = 0; i < 5; i++)
			assertTrue(s.getButton(i).getbTouch());
		// After Nightmare is chosen, a tap on scene 4 leaves the chooser on top.
		game.tap(200, 46).tap(587, 240); // Nightmare: scene 4 locked again
		assertSame(s, game.top());
		game.tap(425, 240);
		assertTrue(game.top() instanceof storyView);
		assertEquals(2 + 5, gameLogic.gameChooseLevel);
	}

	@Test
	public void newGameDeletesTheSavesResetsAndLoadsWithATip() {
		save(7, 1);
		Store.bFull = true;
		// Only the existence of these files matters, so the buy save serves as content for both.
		GameRecord.saveGame(gameView.SAVE_BUY, game.logic.getGameView().buySave);
		GameRecord.saveGame(gameView.SAVE_ACHIEVEMENT, game.logic.getGameView().buySave); // any content
		menu();
		game.tap(190, 175).until(chooseModeView.class, 60);
		game.frames(20).tap(190, 125);
		for (String f : new String[] { gameView.SAVE_1, gameView.SAVE_ACHIEVEMENT, gameView.SAVE_BUY })
			assertFalse(f, saved(f));
		assertTrue(mainMenu.newGame);
		loadingView load = game.until(loadingView.class, 60);
		assertEquals(0, gameLogic.gameCurLevel);
		assertFalse(Store.bFull);
		List<String> tips = Arrays.asList(load.tips);
		// No tip is drawn at first; one appears after 30 frames.
		assertFalse(texts().stream().anyMatch(tips::contains));
		game.frames(30);
		assertTrue(texts().stream().anyMatch(tips::contains));
		assertSame(load, game.top());
		sceneChooseView s = game.until(sceneChooseView.class, 400);
		// Once the chooser is reached, no sub component such as a loading screen remains.
		assertTrue(game.logic.getSubComponentsArrayList().isEmpty());
		assertTrue(s.getButton(sceneChooseView.S1).getbTouch());
		assertFalse(s.getButton(sceneChooseView.S2).getbTouch());
		assertFalse(s.getButton(sceneChooseView.BUTTON_NIGHTMARE).getVisible());
	}

	@Test
	public void sceneTwoNeedsTheFullVersionAndBackGoesToTheMainMenu() {
		save(1, 0);
		menu();
		game.tap(190, 175).until(chooseModeView.class, 60);
		game.frames(20).tap(190, 185);
		sceneChooseView s = game.until(sceneChooseView.class, 500);
		assertTrue(s.getButton(sceneChooseView.S2).getbTouch());
		Store.bFull = true; // paying off
		// Tapping scene 2 keeps the chooser on top here and again with PAY set and bFull cleared.
		game.tap(263, 240).frames(2);
		assertSame(s, game.top());
		Store.PAY = true;
		Store.bFull = false;
		game.tap(263, 240).frames(2);
		assertSame(s, game.top());
		game.tap(814, 20).frames(2);
		assertTrue(game.top() instanceof mainMenu);
	}

	@Test
	public void storyButtonLeadsThroughLoadingIntoTheBattle() {
		newGame();
		storyView story = game.tap(101, 240).until(storyView.class, 2);
		assertEquals(0, gameLogic.gameChooseLevel);
		// The page draws the scene's first info text first.
		assertTrue(String.join("", texts()).startsWith(story.info[0]));
		game.tap(427, 415);
		assertTrue(game.top() instanceof loadingView);
		assertSame(game.logic.getGameView(), game.until(gameView.class, 400));
		assertTrue(game.logic.getSubComponentsArrayList().isEmpty());
	}

	@Test
	public void backKeyAsksToExitAndNoClosesTheQuestion() {
		mainMenu m = menu();
		game.key(KeyEvent.KEYCODE_BACK);
		assertTrue(game.top() instanceof checkExitGame);
		// The tap at 600,310 answers no, which closes the question and leaves the main menu on
		// top.
		game.tap(600, 310);
		assertSame(m, game.top());
	}

	@Test
	public void menuKeySettingsMuteAndUnmuteMusicAndSound() throws Exception {
		menu();
		game.key(KeyEvent.KEYCODE_MENU);
		setView set = game.until(setView.class, 1);
		game.frames(8).tap(427, 240);
		// isSoundMute is private, so it is read by reflection.
		java.lang.reflect.Field sound = GameMedia.class.getDeclaredField("isSoundMute");
		sound.setAccessible(true);
		// One tap on the settings item mutes both music and sound, and a second tap unmutes both.
		assertTrue(GameMedia.isMusicMute && sound.getBoolean(null));
		game.tap(427, 240);
		assertFalse(GameMedia.isMusicMute || sound.getBoolean(null));
		game.tap(686, 120).frames(8);
		assertFalse(game.logic.getSubComponentsArrayList().contains(set));
	}

	@Test
	public void aTouchOnASurfaceOfAnotherSizeLandsOnTheButtonDrawnThere() {
		menu();
		// The pixel where the About button is drawn at full size.
		int full = game.screen.getPixel(115, 300);
		game.logic.surfaceChanged(null, 0, 427, 240);
		// Erasing first proves that the half-size frame drew the matching pixel itself.
		game.screen.eraseColor(0);
		game.frames(1);
		// Halving 115,300 gives 57.5,150, and the pixel is read at 57,150.
		assertEquals(full, game.screen.getPixel(57, 150));
		game.tap(115, 300); // at (57.5, 150) on the surface
		try {
			assertTrue(game.until(aboutView.class, 60) instanceof aboutView);
		} finally {
			// Restored in finally so that a failure does not leave the surface at half size.
			game.logic.surfaceChanged(null, 0, 854, 480);
		}
	}
}
