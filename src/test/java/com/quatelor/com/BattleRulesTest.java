package com.quatelor.com;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static com.quatelor.com.BattleTest.alone;
import static com.quatelor.com.BattleTest.enter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import mEngine.GameRecord;

/** The rules the battle's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleRulesTest {

	GameDriver game;

	@Before
	public void start() {
		// Game state lives in statics such as gameLogic's, so BattleTest.reset runs before and
		// after each test.
		BattleTest.reset();
		game = new GameDriver();
	}

	@After
	public void resetStatics() {
		BattleTest.reset();
	}

	@Test
	public void wavesFollowTheLevelFileAndTheLastClearedEndsTheLevel() {
		gameView v = enter(game);
		GameLevel level = v.gameLevel;
		assertEquals(3, level.getMaxWave()); // lev1.xml
		// Cleared so the next wave's enemies are the only ones in the list.
		v.enemy.clear();
		assertTrue(level.nextWave());
		assertEquals(4, v.enemy.size());
		Enemy e = v.enemy.get(0); // kinds 0, row 3, col 0, level 1
		assertEquals(854, e.getX());
		assertEquals(215, e.getY());
		// An elite has double hp, so the check allows for either.
		assertEquals(120 * (e.isbElite() ? 2 : 1), e.getMaxhp());
		assertEquals(10, e.getAttpower());
		v.enemy.clear();
		assertTrue(level.nextWave());
		Enemy caster = v.enemy.get(3);
		assertEquals(Enemy.KINDS_SORCERESS, caster.getKind());
		assertTrue(caster.isbLong());
		assertEquals(3, caster.getAttpos());
		v.enemy.clear();
		game.frames(1); // no wave left: the level is finished, progress 0 -> 1
		assertEquals(gameView.GAMEFINISH, v.getGameEndState());
		assertEquals(1, gameLogic.gameCurLevel);
		// replaying an earlier scene moves no progress but gives achievement 16
		v.setGameEndState(gameView.GAMERUNNING);
		v.gameFinish();
		assertEquals(1, gameLogic.gameCurLevel);
		assertTrue(v.achievement.isUnlocked(Achievement.救世主));
		// finishing the 5th scene gives achievement 14; the 15th level is the last
		v.setGameEndState(gameView.GAMERUNNING);
		// gameCurLevel equal to gameChooseLevel marks the newest scene, so finishing it moves
		// progress on.
		gameLogic.gameCurLevel = gameLogic.gameChooseLevel = 5;
		v.gameFinish();
		assertEquals(6, gameLogic.gameCurLevel);
		assertTrue(v.achievement.isUnlocked(Achievement.勇士));
		v.setGameEndState(gameView.GAMERUNNING);
		gameLogic.gameCurLevel = gameLogic.gameChooseLevel = 14;
		v.gameFinish();
		assertEquals(14, gameLogic.gameCurLevel);
	}

	@Test
	public void theCampaignLevelIsTheSceneAndFiveADifficulty() {
		gameLogic.gameChooseLevel = 7; // scene 3 on difficulty 1
		gameView v = enter(game);
		// getLevel is gameChooseLevel + 1: choice 7 plays lev8.xml.
		assertEquals(8, v.gameLevel.getLevel());
		assertEquals(5, v.gameLevel.getMaxWave()); // lev8.xml
	}

	@Test
	public void damageFollowsStrengthLevelBuffsAndDebuffs() {
		gameView v = enter(game);
		Player p = v.player[0];
		p.init(10, 10, 10);
		assertEquals(60, p.getAttPower(), 0); // 10 base + 10 a level from level 0 + 4 a point of STR
		assertEquals(1.8f, p.getCritPower(), 0.001); // 1.5 + 0.03 a point of STR
		assertEquals(440, p.getAttSpeed()); // 500 - 3 a point of DEX - 30
		p.getBuffs().add(new buff(buff.力量, 2, v.buff_s2, 300));
		p.getBuffs().add(new buff(buff.致命, 0, v.buff_s4, 300));
		v.addDebuff(debuff.虚弱, 300);
		v.addDebuff(debuff.迟缓, 300);
		// Buffs and debuffs multiply: 力量 gives x1.2 and 虚弱 x0.7.
		assertEquals(60 * 1.2f * 0.7f, p.getAttPower(), 0.001);
		assertEquals(1.8f * 1.1f, p.getCritPower(), 0.001);
		// 迟缓 slows 440 to 510.
		assertEquals(510, p.getAttSpeed());
		p.addDex(200);
		assertEquals(60, p.getAttSpeed()); // never faster than 60 ms
		// A level-1 kind-0 enemy has 120 hp: 100 leaves 20, and the next 50 kills it, returning
		// true.
		Enemy e = alone(v, 0, 1, 600, 240);
		assertFalse(e.cutHp(100, 0));
		assertEquals(20, e.getHp());
		assertTrue(e.cutHp(50, 0));
		assertEquals(0, e.getHp());
		assertEquals(1, p.getKillNum());
		// the backlash debuff: plain hits cost the player half their damage, skill hits nothing
		v.addDebuff(debuff.反噬, 300);
		game.frames(1);
		int hp = p.getHp();
		alone(v, 0, 1, 600, 240).cutHp(40, 0);
		assertEquals(hp - 20, p.getHp());
		alone(v, 0, 1, 600, 240).cutHp(40, 1);
		assertEquals(hp - 20, p.getHp());
	}

	@Test
	public void theIceWallFreezesWhatIsInItsReachAndHitsForItsPower() {
		gameView v = enter(game);
		Player p = v.player[0];
		v.graspSkill(gameView.ICEWALL); // its button comes next to fire arrow's
		// The ice wall costs 2 rage; the check below expects all of it spent.
		p.setMp(2);
		Enemy e = alone(v, 0, 1, 600, 240);
		e.setMaxhp(10000);
		// Dragging from the skill button to the target releases the skill there.
		game.touch(ACTION_DOWN, 661, 433).touch(ACTION_UP, 600, 240);
		assertEquals(0, p.getMp());
		// Waits at most 100 frames, so a failed freeze makes the test fail rather than hang.
		for (int i = 0; i < 100 && !e.isbIce(); i++)
			game.frames(1);
		assertEquals(10000 - (int) (p.getAttPower() * 4), e.getHp()); // 400% at level 1
		for (int i = 0; i < 200 && e.isbIce(); i++)
			game.frames(1);
		// Once thawed, the enemy is neither frozen nor under a skill.
		assertFalse(e.isbIce() || e.isbSkill());
	}

	/** A shot of the kind, its tip moved once onto the enemy's centre. */
	static bullet onto(Enemy e, int kind) {
		bullet b = new bullet(e.getX() - 20, e.getY(), 0, 0, kind);
		b.onUpdata();
		return b;
	}

	@Test
	public void aDeadEnemyTakesNoFurtherHits() {
		gameView v = enter(game);
		Player p = v.player[0];
		v.graspSkill(gameView.ICEEXPLODE);
		// two shots in one frame on a corpse dog, which dies at once
		Enemy dog = alone(v, Enemy.KINDS_CORPSEDOG, 1, 600, 240);
		dog.setMaxhp(1);
		// Cleared so only the shots added here are checked.
		v.bullets.clear();
		v.bullets.add(onto(dog, 2));
		v.bullets.add(onto(dog, 2));
		// Both shots land in one onCollides, yet the kill counts once.
		dog.onCollides();
		assertEquals(1, p.getKillNum());
		// a frozen skeleton killed by the flame, then hit again while it falls
		Enemy frozen = alone(v, 0, 1, 600, 240);
		frozen.setMaxhp(1);
		frozen.setbIce(true);
		v.bullets.clear();
		v.bullets.add(onto(frozen, 2));
		frozen.onCollides();
		assertEquals(Enemy.DEATH, frozen.getAction());
		// A second shot on the falling body adds no kill.
		v.bullets.set(0, onto(frozen, 2));
		frozen.onCollides();
		assertEquals(2, p.getKillNum());
		// The frozen kill also counts as an ice kill.
		assertEquals(1, p.getIceKillNum());
	}

	@Test
	public void aSafeRangeShotHitsWhatIsInItsRect() {
		gameView v = enter(game);
		Enemy e = alone(v, 0, 1, 600, 240);
		bullet b = new bullet(0, 0, 0, 0, 0);
		// A 5 px rect inside the frame's top-left corner hits. The rect decides the hit, not the
		// bullet at 0, 0.
		b.setCollwRect(new Rect(e.getFrameLeftPos(), e.getFrameTopPos(), e.getFrameLeftPos() + 5, e.getFrameTopPos() + 5));
		assertTrue(b.collidesWith(e));
		b = new bullet(0, 0, 0, 0, 0);
		b.setCollwRect(new Rect(0, 0, 50, 50));
		assertFalse(b.collidesWith(e));
	}

	@Test
	public void expAndGoldDependOnTheLevelGap() {
		gameView v = enter(game);
		Player p = v.player[0];
		Enemy e = alone(v, 0, 10, 600, 240); // exp 25000, fight level 4
		// Far from the enemy's level, in either direction, the exp drops to 1.
		int[][] expAt = { { 10, 25001 }, { 13, 27501 }, { 20, 1 }, { 0, 1 } }; // player level / 2.5 - 4
		for (int[] c : expAt) {
			p.setLevel(c[0]);
			assertEquals(c[1], e.getTheExp());
		}
		// Odds are 150 up to player level 10 and 50 from level 11.
		int[][] goldOddsAt = { { 10, 150 }, { 9, 150 }, { 11, 50 }, { 16, 50 } };
		for (int[] c : goldOddsAt) {
			p.setLevel(c[0]);
			assertEquals(c[1], e.getTheGBV());
		}
		assertEquals(3, e.getTheGB()); // 6 levels apart: the base 3 only
		p.setLevel(10);
		p.setbDoubleExp(true);
		e.setbElite(true);
		e.cutHp(100000, 0);
		// Double exp and elite each double it: 4 x 25001.
		assertEquals(4 * 25001, p.getExp());
	}

	@Test
	public void eachLevelCostsItsTableExpAndGivesPointsUpToTheTopLevel() {
		gameView v = enter(game);
		Player p = v.player[0];
		p.setbLatent(true); // the bought bonus: 7 points a level, not 5
		// Level 1 costs 11001 exp and level 2 costs 23001; exp spent on a level is gone.
		p.addExp(11001);
		game.frames(1);
		assertEquals(1, p.getCurLevel());
		assertEquals(7, p.getSp());
		assertEquals(0, p.getExp());
		p.addExp(23000);
		game.frames(1);
		assertEquals(1, p.getCurLevel());
		p.addExp(1);
		game.frames(1);
		assertEquals(2, p.getCurLevel());
		assertEquals(14, p.getSp());
		// 24 is the top level (a Challenge enemy is one above, and the enemy table ends at 25)
		p.setLevel(23);
		// Even huge gains stop at level 24.
		p.addExp(2000001);
		game.frames(1);
		p.addExp(5000000);
		game.frames(2);
		assertEquals(24, p.getCurLevel());
	}

	@Test
	public void aDebuffGoesByADoubleTapWithin600msOrWhenItRunsOut() {
		gameView v = enter(game);
		Player p = v.player[0];
		v.addDebuff(debuff.迟缓, 300);
		v.addDebuff(debuff.迟缓, 300); // the same kind again replaces it
		assertEquals(1, p.getDebuffs().size());
		game.frames(1);
		// At 30 ms a frame, 21 frames make 630 ms. That is past the 600 ms window, so the second
		// tap starts a new pair.
		game.tap(280, 30).frames(21).tap(280, 30).frames(1); // 630 ms apart: a new first tap
		assertEquals(1, p.getDebuffs().size());
		game.tap(400, 30).frames(1); // beside the icon
		assertEquals(1, p.getDebuffs().size());
		// The tap beside the icon does not break the pair, so this second tap on the icon removes
		// the debuff.
		game.tap(280, 30).frames(1);
		assertTrue(p.getDebuffs().isEmpty());
		// the seal locks the skill buttons while it lasts, 300 updates
		v.addDebuff(debuff.封印, 300);
		p.setMp(3);
		// 738, 433 is fire arrow's button.
		game.touch(ACTION_DOWN, 738, 433).touch(ACTION_UP, 738, 433);
		assertFalse(v.getSkillforId(gameView.FIREARROW).isSkill_realse());
		// The seal is still there after 300 updates and goes on the 301st.
		game.frames(300);
		assertEquals(1, p.getDebuffs().size());
		game.frames(1);
		assertTrue(p.getDebuffs().isEmpty());
	}

	@Test
	public void skillsCostTheirListedGemsAndRage() {
		gameView v = enter(game);
		Player p = v.player[0];
		skill light = v.getSkillforId(gameView.LIGHT);
		int[] price = { 320, 360, 520 }; // to learn, then for levels 2 and 3
		int[] rage = { 2, 2, 3 };
		for (int i = 0; i < 3; i++) {
			assertEquals(price[i], light.getCostMoney());
			if (i == 0)
				light.Grasp();
			else
				assertTrue(light.levelUp());
			assertEquals(rage[i], light.getNeedMp());
		}
		// Level 3 is the top; a further levelUp is refused.
		assertFalse(light.levelUp());
		// with fewer gems than the price the detail popup offers no learning
		p.setGb(300);
		game.tap(835, 19).frames(12).tap(200, 390).frames(6); // 无极冰锥, 700
		// With 300 against a price of 700, the popup has no button 2.
		assertNull(game.until(skill_sub.class, 1).getButton(2));
		// fire arrow at level 4 needs 2 rage: 1 does not arm the button, 2 are spent on release
		skill fire = v.getSkillforId(gameView.FIREARROW);
		fire.setCurLevel(4);
		// Popups are closed so the touches reach the battle.
		game.logic.destroyAllSubComponents(true);
		p.setMp(1);
		game.touch(ACTION_DOWN, 738, 433);
		// With 1 rage of the 2 needed, pressing does not arm the skill.
		assertFalse(fire.isbSkill());
		game.touch(ACTION_UP, 738, 433);
		p.setMp(2);
		game.touch(ACTION_DOWN, 738, 433).touch(ACTION_UP, 400, 200);
		assertTrue(fire.isSkill_realse());
		assertEquals(0, p.getMp());
	}

	@Test
	public void theSaveRoundTripRestoresThePlayerOnContinue() {
		gameView v = enter(game);
		Player p = v.player[0];
		p.addStr(3);
		p.addCon(2);
		p.setGb(4321);
		p.setSp(6);
		p.setKillNum(55);
		p.addExp(1234);
		p.addBase_critOdds(5);
		v.graspSkill(gameView.LIGHTINGFURY);
		v.getSkillforId(gameView.LIGHTINGFURY).levelUp();
		v.getSkillforId(gameView.LIGHTINGFURY).levelUp();
		v.graspSkill(gameView.MULTIARROW);
		v.getSkillforId(gameView.MULTIARROW).levelUp();
		v.graspSkill(gameView.MPMAX);
		v.achievement.getAchicevement(Achievement.元素掌控者); // saves the player and the achievements
		gameLogic.TEACH_SKILL = true;
		// The teach flags live in their own save, written separately.
		GameRecord.saveGame(gameView.SAVE_TEACH, v.teachSave);
		String was = p.getStr() + " " + p.getDex() + " " + p.getCon() + " " + p.getMaxHp() + " " + p.getGb() + " "
				+ p.getSp() + " " + p.getKillNum() + " " + p.getExp() + " " + p.getCritOdds() + " " + p.getAttPower();
		// Clearing these statics shows the load brings them back from file.
		gameData.PLAYER_GB = gameData.PLAYER_STR = gameData.LIGHTINGFURY_LV = 0;
		Achievement.bAllMagic = gameLogic.TEACH_SKILL = false;
		// the app again: Continue loads the save, the battle starts from it
		GameDriver again = new GameDriver();
		gameView w = again.logic.getGameView();
		// Continue in the main menu works the same way: load SAVE_1 and mark it not a new game.
		mainMenu.bSaved = GameRecord.loadGame(gameView.SAVE_1, w);
		mainMenu.newGame = false;
		again.logic.setCurrentComponent(w, true, true);
		Player q = w.player[0];
		assertEquals(was, q.getStr() + " " + q.getDex() + " " + q.getCon() + " " + q.getMaxHp() + " " + q.getGb() + " "
				+ q.getSp() + " " + q.getKillNum() + " " + q.getExp() + " " + q.getCritOdds() + " " + q.getAttPower());
		assertEquals(3, w.getSkillforId(gameView.LIGHTINGFURY).getCurLevel());
		assertEquals(3, q.getWeaponNum());
		assertEquals(4, q.getMaxMp());
		assertTrue(w.achievement.isUnlocked(Achievement.元素掌控者) && Achievement.bAllMagic);
		assertTrue(gameLogic.TEACH_SKILL);
	}
}
