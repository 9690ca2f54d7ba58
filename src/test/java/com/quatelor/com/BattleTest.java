/*
 * Plays a campaign battle on scene 1 through GameDriver and checks what the player sees: enemies
 * walking in, arrows aimed and fired, hits, misses and crits, kill drops, enemy blows, shots and
 * debuffs, rage and skills, level-ups, the skill, pause and mute controls, achievements, finishing
 * a level and losing it. Each test enters the battle with enter and often replaces the wave with a
 * single enemy built by alone. It then steps 30 ms frames or sends touches in the 854x480 logical
 * space and reads player, enemy and view state. Many statics in gameLogic, mainMenu, gameView,
 * Achievement, GameMedia, mWeather, defendActivity and Store outlive a test, so reset runs both
 * before each driver is built and after each test.
 */
package com.quatelor.com;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import mEngine.BitmapTool;
import mEngine.GameMedia;
import mEngine.GameRecord;
import mEngine.mGameLogic;
import mEngine.mWeather;

/** The battle's jobs, each as a player meets it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleTest {

	/**
	 * A new driver for every test, built in start only after reset, so each activity is created
	 * while the statics hold their defaults.
	 */
	GameDriver game;

	/**
	 * reset comes before new GameDriver() so that no value left by an earlier test is present
	 * while the activity and its game view are built.
	 */
	@Before
	public void start() {
		reset();
		game = new GameDriver();
	}

	/**
	 * Resets again on the way out so that a test class run later in the same process does not see
	 * this test's changes.
	 */
	@After
	public void resetStatics() {
		reset();
	}

	/** A new campaign game on scene 1, entered as the story page's loading screen does. */
	static gameView enter(GameDriver g) {
		// Both flags are set before the component switch, which is the step that starts the scene
		// with them.
		gameLogic.gameMode = gameLogic.CAMPAIGN;
		mainMenu.newGame = true;
		g.logic.setCurrentComponent(g.logic.getGameView(), true, true);
		// One frame runs the first update, which is why the first test sees each enemy one 2-pixel
		// step in from its spawn column.
		g.frames(1);
		return g.logic.getGameView();
	}

	/** One enemy made as GameLevel.nextWave makes it from the enemy table, alone on the field. */
	static Enemy alone(gameView v, int kind, int level, int x, int y) {
		// The row is chosen by kind and by level minus one, so level 1 reads index 0; its eight
		// columns go to the setters below in order, and column 4 becomes a boolean by comparing it
		// with 1.
		int[] d = enemyData.data[kind][level - 1];
		Enemy e = new Enemy(v.animationDatas.get(kind), x, y, v, kind);
		e.setMaxhp(d[0]);
		e.setSpeed(d[1]);
		e.setAttpos(d[2]);
		e.setAttpower(d[3]);
		e.setbLong(d[4] == 1);
		e.setAttdely(d[5]);
		e.setExp(d[6]);
		e.setFightLevel(d[7]);
		e.setLevel(level);
		// Clearing first drops the wave's own enemies, so the tests see this one enemy alone.
		v.enemy.clear();
		v.enemy.add(e);
		return e;
	}

	/** The defaults of the statics that these tests and the battle change. */
	static void reset() {
		gameLogic.gameMode = gameLogic.CAMPAIGN;
		gameLogic.gameCurLevel = gameLogic.gameDifficulty = gameLogic.gameChooseDifficulty = gameLogic.gameChooseLevel = 0;
		gameLogic.TEACH_ATT = gameLogic.TEACH_SKILL = gameLogic.TEACH_SP = gameLogic.TEACH_DEBUFF = false;
		// With cw and ch equal to the logical size, GameDriver.touch scales x and y by exactly 1.
		gameLogic.cw = gameLogic.LCD_WIDTH;
		gameLogic.ch = gameLogic.LCD_HEIGHT;
		mainMenu.newGame = mainMenu.bSaved = false;
		gameView.bShowTeach_debuff = gameView.bShowTeach_sp = gameView.puncturegrasp = false;
		gameView.punctureodds = 0;
		gameView.challengeLevel = 1;
		Achievement.blood = Achievement.bAllMagic = Achievement.bIceMagic = false;
		GameMedia.muteMusic(false);
		GameMedia.muteSound(false);
		// 2 is the index that the weather test expects once the rain has cleared.
		mWeather.Weather_Index = 2;
		defendActivity.AdCnt = 0;
		Store.PAY = false;
	}

	/** x,y of each enemy in drawing order (top to bottom); ! marks one that is not walking. */
	static String where(gameView v) {
		StringBuilder s = new StringBuilder();
		// Each entry is "x,y" followed by a space or by "! ", and trim removes the final space,
		// e.g. "1052,100 852,157! 952,272".
		for (Enemy e : v.enemy)
			s.append(e.getX()).append(',').append(e.getY()).append(e.getAction() == Enemy.MOVE ? " " : "! ");
		return s.toString().trim();
	}

	@Test
	public void theFirstWaveWalksInFromTheRightAtItsRows() {
		gameView v = enter(game);
		// lev1.xml wave 1: rows 1, 2, 4 (y 100 + (row-1)*57) in columns 2, 0, 1 (x 854 + col*100),
		// one step of 2 taken
		assertEquals("1052,100 852,157 952,272", where(v));
		// At 2 px a frame, 100 frames move every enemy 200 px to the left while its row stays the
		// same, e.g. 1052 becomes 852.
		game.frames(100);
		assertEquals("852,100 652,157 752,272", where(v));
	}

	@Test
	public void holdingAndSlidingAimsAndFiresArrowsAtTheAttackSpeed() {
		gameView v = enter(game);
		Player p = v.player[0];
		int speed = p.getAttSpeed();
		game.touch(ACTION_DOWN, 600, 240);
		// Holding at 600,240 aims level, so the angle is 0; sliding to 400,100 below tilts it to
		// -20.
		assertEquals(0, v.angle, 0);
		game.frames(100);
		// the updates ran at 30 .. gameTime-30 ms; a shot at each attack period, each adding rage
		long held = mGameLogic.gameTime - 30;
		// Integer division counts only the whole attack periods that fit into the held time, and
		// each shot adds getGather_base rage.
		assertEquals(held / speed * p.getGather_base(), p.getmMp());
		game.touch(ACTION_MOVE, 400, 100);
		assertEquals(-20, v.angle, 0);
		// Enough 30 ms frames to cover at least one attack period plus three more, so an arrow is
		// fired at the new angle.
		game.frames(speed / 30 + 3);
		assertTrue(v.bullets.get(v.bullets.size() - 1).getY() < 235); // the newest arrow rises
		game.touch(ACTION_UP, 400, 100);
		int rage = p.getmMp();
		game.frames(40);
		// After the release no shots are fired, so 40 frames (1.2 s) add no rage.
		assertEquals(rage, p.getmMp());
	}

	@Test
	public void arrowsHitMissAndCrit() {
		gameView v = enter(game);
		Player p = v.player[0];
		// The enemy stands on the aim point; speed 0 keeps it there and 100000 hp keeps it alive
		// for all 250 frames.
		Enemy e = alone(v, 0, 1, 400, 240);
		e.setSpeed(0);
		e.setMaxhp(100000);
		p.addDex(200); // fastest fire, about 4 crits in 10
		v.addDebuff(debuff.诅咒, 300); // the curse: 3 misses in 10
		p.addStr(10);
		Achievement.blood = true; // life steal: 5% of each hit's damage
		// At 1 hp the life steal has room to raise the player's hp on every hit.
		p.setHp(1);
		// Expected damages are truncated to int, the same way the enemy's hp loss is compared
		// below.
		int hit = (int) p.getAttPower(), crit = (int) (p.getAttPower() * p.getCritPower());
		game.touch(ACTION_DOWN, 400, 240);
		boolean hits = false, crits = false, misses = false;
		// The loop stops early once all three outcomes have been seen, or after 250 frames.
		for (int i = 0; i < 250 && !(hits && crits && misses); i++) {
			int hp = e.getHp(), playerHp = p.getHp();
			game.frames(1);
			int lost = hp - e.getHp();
			// Each frame the player gains 5% of the damage dealt, truncated; for example a 30
			// damage hit heals 1 (1.5 truncated).
			assertEquals(playerHp + (int) (lost * 0.05), p.getHp());
			// Any loss other than a plain hit or a crit must be zero; any other value fails the
			// test.
			if (lost == crit)
				assertEquals(Enemy.CRIT, e.indexMissOrCrit);
			else if (lost != hit)
				assertEquals(0, lost);
			hits |= lost == hit;
			crits |= lost == crit;
			// A zero loss counts as a miss only when the enemy also shows the MISS marker.
			misses |= lost == 0 && e.bCriticalhit && e.indexMissOrCrit == Enemy.MISS;
		}
		assertTrue(hits && crits && misses);
	}

	@Test
	public void killsDropExpGoldAndPotionPopups() {
		gameView v = enter(game);
		Player p = v.player[0];
		p.setHp(1);
		boolean gold = false, potion = false;
		// Drops are random, so up to 400 fresh enemies are killed until both gold and a potion
		// have dropped.
		for (int i = 0; i < 400 && !(gold && potion); i++) {
			Enemy e = alone(v, 0, 1, 600, 240);
			int gifts = v.getGifts().size(), gb = p.getGb(), potions = p.getHpAddNum(), hp = p.getHp();
			int exp = p.getExp() + e.getTheExp();
			// Killing with cutHp of the enemy's whole hp returns true and credits the kill's exp
			// at once.
			assertTrue(e.cutHp(e.getHp(), 0));
			assertEquals(exp, p.getExp());
			boolean g = p.getGb() > gb, h = p.getHpAddNum() > potions;
			// Every kill adds one popup, plus one more for gold and one more for a potion.
			assertEquals(gifts + 1 + (g ? 1 : 0) + (h ? 1 : 0), v.getGifts().size());
			// A potion drop raises hp, which starts at 1, and nothing else does here.
			assertEquals(h, p.getHp() > hp);
			gold |= g;
			potion |= h;
		}
		assertTrue(gold && potion);
		game.frames(40);
		// 40 frames (1.2 s) are enough for every popup to expire.
		assertTrue(v.getGifts().isEmpty());
	}

	@Test
	public void meleeEnemiesStrikeAtTheirStopLine() {
		gameView v = enter(game);
		Player p = v.player[0];
		int hp = p.getHp();
		Enemy e = alone(v, 0, 1, 200, 240); // stops at 854*130/800 + speed 2 + 40 = 180
		// Enough frames to walk 20 px at 2 px a frame and start the attack.
		game.frames(11);
		assertEquals(180, e.getX());
		assertEquals(Enemy.ATT, e.getAction());
		assertEquals(hp, p.getHp());
		game.frames(20); // the blow lands as the attack ends
		assertEquals(hp - 10, p.getHp());
		assertEquals(Enemy.STAND, e.getAction());
		game.frames(40);
		// 40 more frames bring no second blow, because the 2000 ms attack delay has not yet run
		// out.
		assertEquals(hp - 10, p.getHp());
		game.frames(30); // the next blow after the attack delay of 2000 ms
		assertEquals(hp - 20, p.getHp());
		assertEquals(180, e.getX());
	}

	@Test
	public void rangedEnemiesShoot() {
		gameView v = enter(game);
		Player p = v.player[0];
		int hp = p.getHp();
		Enemy e = alone(v, Enemy.KINDS_SORCERESS, 1, 539, 240);
		// An attack delay of 0 lets the sorceress shoot as soon as it can, instead of waiting for
		// its table delay.
		e.setAttdely(0);
		for (int i = 0; i < 400 && v.enemyBullets.isEmpty(); i++)
			game.frames(1);
		assertEquals(1, v.enemyBullets.size());
		// The shooter is killed while its shot is in flight; the shot still lands and takes 12 hp.
		e.cutHp(1000, 0);
		for (int i = 0; i < 100 && !v.enemyBullets.isEmpty(); i++)
			game.frames(1);
		assertTrue(v.enemyBullets.isEmpty());
		assertEquals(hp - 12, p.getHp());
	}

	@Test
	public void castersLayDebuffsThatADoubleTapOnTheIconClears() {
		gameView v = enter(game);
		Player p = v.player[0];
		// A very large hp pool keeps the player alive through up to 600 frames of attacks.
		p.setMaxHp(100000);
		p.setHp(100000);
		Enemy e = alone(v, Enemy.KINDS_SORCERESS, 25, 540, 240);
		e.setAttdely(0);
		for (int i = 0; i < 600 && p.getDebuffs().isEmpty(); i++)
			game.frames(1);
		assertEquals(1, p.getDebuffs().size());
		// The first debuff also turns on its teaching flag and shows that tutorial.
		assertTrue(gameLogic.TEACH_DEBUFF && gameView.bShowTeach_debuff);
		e.cutHp(100000, 0);
		// One frame after the kill, before the taps, so the dead caster lays no further debuff.
		game.frames(1);
		// the icon sits right of the blood panel (250 wide)
		game.tap(280, 30).tap(280, 30).frames(1);
		assertTrue(p.getDebuffs().isEmpty());
		// Clearing the debuff also closes its tutorial.
		assertFalse(gameView.bShowTeach_debuff);
	}

	@Test
	public void rageFillsAndASkillButtonPressedSlidAndReleasedCastsAtTheReleasePoint() {
		gameView v = enter(game);
		Player p = v.player[0];
		p.setmMp(990);
		// Seventeen frames of firing push rage from 990 past 1000; this turns into one Mp point
		// and leaves rage below 1000.
		game.touch(ACTION_DOWN, 600, 240).frames(17).touch(ACTION_UP, 600, 240).frames(1);
		assertEquals(1, p.getMp());
		assertTrue(p.getmMp() < 1000);
		game.touch(ACTION_DOWN, 738, 433); // the fire arrow button
		skill fire = v.getSkillforId(gameView.FIREARROW);
		// Pressing the button arms the skill while the finger is held.
		assertTrue(fire.isbSkill());
		// The slide ends at 400,100, so the cast lands there with the same -20 angle as arrow
		// aiming, and the Mp point is spent.
		game.touch(ACTION_MOVE, 500, 300).touch(ACTION_MOVE, 400, 100).touch(ACTION_UP, 400, 100);
		assertTrue(fire.isSkill_realse());
		assertEquals(400, fire.getSx(), 0);
		assertEquals(100, fire.getSy(), 0);
		assertEquals(-20, fire.getAngle(), 0);
		assertEquals(0, p.getMp());
		game.frames(5);
		int volley = 0;
		for (bullet b : v.bullets)
			volley += b.getKinds() == 1 ? 1 : 0;
		// The fire arrow volley is the ten bullets of kind 1 present five frames after the cast.
		assertEquals(10, volley);
	}

	@Test
	public void levelUpsGivePoints() {
		gameView v = enter(game);
		Player p = v.player[0];
		p.setHp(100);
		int maxHp = p.getMaxHp();
		for (int i = 0; i < 10; i++) { // 10 x 1101 exp passes the 11000 of level 0
			Enemy e = alone(v, 0, 1, 600, 240);
			e.cutHp(e.getHp(), 0);
		}
		game.frames(1);
		// Reaching level 1 gives 5 skill points, 10 more max hp and a full heal, and it shows the
		// skill-point tutorial.
		assertEquals(1, p.getCurLevel());
		assertEquals(5, p.getSp());
		assertEquals(maxHp + 10, p.getMaxHp());
		assertEquals(p.getMaxHp(), p.getHp());
		assertTrue(gameView.bShowTeach_sp);
	}

	@Test
	public void theSkillScreenMovesPointsAndLearnsAndLevelsSkillsForGems() {
		gameView v = enter(game);
		Player p = v.player[0];
		p.setSp(2);
		p.setGb(1000);
		int str = p.getStr();
		// The tap at the top right opens the skill screen, and a few frames are stepped before its
		// buttons are tapped.
		game.tap(835, 19);
		skillView sv = game.until(skillView.class, 1);
		game.frames(12);
		game.tap(633, 271).tap(633, 271); // STR +
		assertEquals(str + 2, p.getStr());
		assertEquals(0, p.getSp());
		game.tap(633, 271).tap(723, 271).tap(723, 271).tap(723, 271); // no points left; STR - twice, once too often
		assertEquals(str, p.getStr());
		assertEquals(2, p.getSp());
		game.tap(200, 190); // 冰怒爆: learn for 220
		game.until(skill_sub.class, 1);
		game.frames(6).tap(300, 360).frames(6);
		// Learning costs 220 gems: 1000 - 220 = 780; the level-up below costs 260 more: 780 - 260
		// = 520.
		assertEquals(780, p.getGb());
		assertTrue(v.getSkillforId(gameView.ICEEXPLODE).isbGrasp());
		// Once learned, the skill's button appears in the battle's skill bar.
		assertTrue(v.getButton(v.BOTTON_SKILL2).getVisible());
		game.tap(200, 190).frames(6).tap(300, 360).frames(6); // level it up for 260
		assertEquals(520, p.getGb());
		assertEquals(2, v.getSkillforId(gameView.ICEEXPLODE).getCurLevel());
		game.tap(697, 45); // home asks
		game.until(checkToMenu.class, 1);
		game.tap(gameLogic.LCD_WIDTH * 3 / 4 - 40, 320); // no
		// Answering no to the home question leaves the skill screen on top.
		assertEquals(sv, game.top());
	}

	@Test
	public void thePauseOverlayResumesOrGoesHome() {
		gameView v = enter(game);
		// Ten frames first, so the enemies have moved and their positions can be told apart after
		// the resume.
		game.frames(10);
		String at = where(v);
		game.tap(815, 76);
		game.until(inGamePauseView.class, 1);
		game.frames(20);
		assertEquals(at, where(v)); // the battle stands still
		game.tap(557, 240).frames(11); // resume
		assertEquals(v, game.top());
		game.frames(1);
		// One frame after the resume the enemies move again.
		assertFalse(at.equals(where(v)));
		game.tap(815, 76).frames(11).tap(297, 240); // home
		game.until(mainMenu.class, 450);
		// Going home clears the battle's buttons; up to 450 frames are allowed to reach the main
		// menu.
		assertTrue(v.getBottonArrayList().isEmpty()); // the battle was closed
	}

	@Test
	public void theMuteButtonMutesAndUnmutes() {
		gameView v = enter(game);
		// Each tap toggles music mute and switches the button between frame 1 (muted) and frame 0.
		game.tap(830, 456);
		assertTrue(GameMedia.isMusicMute);
		assertEquals(1, v.getButton(v.BOTTON_MUTE).getIframe());
		game.tap(830, 456);
		assertFalse(GameMedia.isMusicMute);
		assertEquals(0, v.getButton(v.BOTTON_MUTE).getIframe());
	}

	@Test
	public void theArrowButtonCyclesTheUnlockedArrowKinds() {
		gameView v = enter(game);
		Player p = v.player[0];
		// Unlocking both arrow kinds lets the button cycle normal, ice, wind and back to normal.
		v.graspSkill(gameView.ACE_ICE);
		v.graspSkill(gameView.ACE_WIND);
		int speed = p.getAttSpeed();
		game.tap(40, 40);
		assertEquals(Player.ACE_ICE, p.getWeaponKinds());
		game.tap(40, 40);
		assertEquals(Player.ACE_WIND, p.getWeaponKinds());
		assertEquals(speed - 50, p.getAttSpeed()); // wind arrows fly faster
		game.tap(40, 40);
		assertEquals(Player.ACE_NORMAL, p.getWeaponKinds());
	}

	@Test
	public void anAchievementShowsItsBannerAndItsRewardIsSaved() {
		gameView v = enter(game);
		Player p = v.player[0];
		mWeather.SetWeather(2);
		// 99 earlier kills make the next one the 100th, and that achievement's reward of 15 attack
		// power is applied at once.
		p.setKillNum(99);
		float power = p.getAttPower();
		Enemy e = alone(v, 0, 1, 600, 240);
		e.cutHp(e.getHp(), 0); // the 100th kill
		assertEquals(power + 15, p.getAttPower(), 0);
		game.frames(1);
		Bitmap banner = BitmapTool.creatBitmap("achievement/ambg.png");
		// drawn centred, above the skill buttons
		int top = gameLogic.LCD_HEIGHT - banner.getHeight() - 10 - v.bh;
		// One banner pixel at (4,40) is compared with the screen at the banner's drawn place,
		// which is centred across the width and raised by its height, 10 px and the button bar
		// height bh.
		assertEquals(banner.getPixel(4, 40), game.screen.getPixel((gameLogic.LCD_WIDTH - banner.getWidth()) / 2 + 4, top + 40));
		v.achievement.getAchicevement(Achievement.屡战屡败); // the last one is saved too
		// A new Achievement loaded from the saved file shows that both unlocks were written to
		// storage.
		Achievement saved = new Achievement(v);
		assertTrue(GameRecord.loadGame(gameView.SAVE_ACHIEVEMENT, saved));
		assertTrue(saved.isUnlocked(Achievement.奋勇杀敌) && saved.isUnlocked(Achievement.屡战屡败));
	}

	@Test
	public void theLastWaveClearedFinishesTheLevelAndContinueRestoresThePlayer() {
		gameView v = enter(game);
		Player p = v.player[0];
		// Values that differ from the defaults, so after continuing the restored values can be
		// told apart.
		p.setGb(777);
		p.setSp(3);
		v.graspSkill(gameView.ICEEXPLODE);
		// Every live enemy is killed each frame until the state leaves GAMERUNNING, so later waves
		// die as they appear; the limit is 200 frames.
		for (int i = 0; i < 200 && v.getGameEndState() == gameView.GAMERUNNING; i++) {
			for (Enemy e : v.enemy)
				if (e.getHp() > 0)
					e.cutHp(100000, 0);
			game.frames(1);
		}
		assertEquals(gameView.GAMEFINISH, v.getGameEndState());
		// Finishing scene 1 raises the campaign progress to 1 and saves it.
		assertEquals(1, gameLogic.gameCurLevel);
		assertTrue(mainMenu.bSaved);
		// Taken after the finish, so they can be compared once Continue has loaded the save.
		int gb = p.getGb(), sp = p.getSp(), level = p.getCurLevel();
		sceneChooseView chooser = game.until(sceneChooseView.class, 600);
		assertTrue(chooser.getButton(sceneChooseView.S2).getbTouch()); // scene 2 open (it still needs the full version)
		assertFalse(chooser.getButton(sceneChooseView.S3).getbTouch());
		// back, Campaign, Continue, scene 1, its story page's button
		game.tap(814, 20).until(mainMenu.class, 1);
		game.frames(60).tap(190, 175).until(chooseModeView.class, 200);
		game.frames(40).tap(170, 180).until(sceneChooseView.class, 400);
		game.tap(101, 240).until(storyView.class, 1);
		game.tap(427, 415).until(gameView.class, 400);
		// Read again because continuing loads the save into the same view.
		p = v.player[0];
		assertEquals(gb, p.getGb());
		assertEquals(sp, p.getSp());
		assertEquals(level, p.getCurLevel());
		assertTrue(v.getSkillforId(gameView.ICEEXPLODE).isbGrasp());
	}

	@Test
	public void hpRunOutEndsTheBattleAsGameOverSaved() {
		gameView v = enter(game);
		Player p = v.player[0];
		// Cutting all of the player's hp loses the battle at once, within the same call.
		p.cutHp(p.getHp());
		assertTrue(p.isbLose());
		assertEquals(gameView.GAMEOVER, v.getGameEndState());
		assertTrue(mainMenu.bSaved);
		// The saved file loads back into the view, and the loss count is 1.
		assertTrue(GameRecord.loadGame(gameView.SAVE_1, v));
		assertEquals(1, gameData.PLAYER_LOSENUM);
		// Up to 205 frames reach the loading screen, which then leads to the scene chooser.
		loadingView load = game.until(loadingView.class, 205);
		assertTrue(load.getNextComponent() instanceof sceneChooseView);
	}

	@Test
	public void weatherAndScreenShakeRunWhileGameTimeGoesOn() {
		gameView v = enter(game);
		assertEquals(1, mWeather.Weather_Index); // scene 1 rains
		// an enemy shot arriving shakes the screen; the shaken frames keep the canvas scale (2x here)
		v.enemyBullets.add(new enemyBullet(200, 240, 180, 11, 0, v.w2, 138.75f, 240, 5));
		// Doubling cw and ch gives the canvas a scale of 2.
		gameLogic.cw = 2 * gameLogic.LCD_WIDTH;
		gameLogic.ch = 2 * gameLogic.LCD_HEIGHT;
		// scales[0] counts concat calls and scales[1] keeps the smallest x scale seen, starting
		// high at 100.
		final float[] scales = { 0, 100 };
		Canvas canvas = new Canvas(Bitmap.createBitmap(2 * 854, 2 * 480, Bitmap.Config.ARGB_8888)) {
			@Override
			public void concat(Matrix m) {
				super.concat(m);
				float[] f = new float[9];
				getMatrix().getValues(f);
				scales[0]++;
				scales[1] = Math.min(scales[1], f[Matrix.MSCALE_X]);
			}
		};
		long time = mGameLogic.gameTime;
		// The frames are stepped by hand so that the counting canvas is the one drawn on; the
		// looper is not idled here.
		for (int i = 0; i < 30; i++) {
			game.logic.onUpdata();
			game.logic.onDraw(canvas);
			mGameLogic.gameTime += 30;
		}
		// Ten concat calls mean the shake lasted ten frames, and no shaken frame dropped below the
		// 2x scale.
		assertEquals(10, scales[0], 0);
		assertEquals(2, scales[1], 0);
		assertEquals(time + 900, mGameLogic.gameTime);
		// Moves game time on by the rest of 180000 ms, so one frame more ends the rain.
		mGameLogic.gameTime += 180000 - 900;
		game.frames(1);
		assertEquals(2, mWeather.Weather_Index); // rain clears after 180 s of game time
	}
}
