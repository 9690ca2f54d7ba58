/*
 * Drives the running game through GameDriver frames and screen taps and checks how the revive
 * dialog, the ad banner tap count, the full-version gate and the store react to payment answers.
 * GfanPay answers every order at once with whatever answerPaid last set, so a "yes" made while the
 * answer is false leaves the game as it was. Store flags, defendActivity.AdCnt, the pay answer and
 * the game mode and level are static and shared, so each test leaves them dirty and reset() puts
 * them back after it. Battles start through battle(), and deaths come from die().
 */
package com.quatelor.com;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import gfan.GfanPay;
import mEngine.GameRecord;
import mEngine.mComponent;

/** Revive, the ad banner, the full version and the store through the pay stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayAndAdTest {

	@After
	public void reset() {
		// All of these are statics that outlive a test, so without this a purchase or ad count
		// from one test would leak into the next.
		Store.PAY = false;
		Store.bFull = Store.bDouble = Store.bLatent = false;
		defendActivity.AdCnt = 0;
		GfanPay.answerPaid(false);
		gameLogic.gameMode = gameLogic.CAMPAIGN;
		gameLogic.gameCurLevel = 0;
		mainMenu.newGame = false;
	}

	static GameDriver battle() {
		// Ninety frames carries past the logo, which StartTest shows gives way to the main menu by
		// frame 90; the game view is then shown directly in campaign mode as a new game.
		GameDriver g = new GameDriver().frames(90);
		gameLogic.gameMode = gameLogic.CAMPAIGN;
		mainMenu.newGame = true;
		g.logic.setCurrentComponent(g.logic.getGameView(), true, true);
		return g.frames(5);
	}

	static Player player(GameDriver g) {
		gameView v = g.logic.getGameView();
		return v.player[v.playerIndex];
	}

	/**
	 * Clicks the banner inside the ad container n times; after five taps AdCnt reads 5, so each
	 * tap adds one.
	 */
	static void adTaps(GameDriver g, int n) {
		for (int i = 0; i < n; i++)
			((ViewGroup) g.activity.findViewById(R.id.adcontainer)).getChildAt(0).performClick();
	}

	/** HP would reach 0: the hit that takes the rest. */
	static void die(GameDriver g) {
		// Cutting by the whole current HP brings it to exactly 0, and the one frame lets the game
		// react to the death.
		player(g).cutHp(player(g).getHp());
		g.frames(1);
	}

	static void yes(GameDriver g) {
		g.tap(253, 310).frames(1);
	}

	static void no(GameDriver g) {
		g.tap(600, 310).frames(1);
	}

	static void assertGameOver(GameDriver g) {
		assertTrue(player(g).isbLose());
		assertEquals(gameView.GAMEOVER, g.logic.getGameView().getGameEndState());
		// An empty sub-component list means no dialog is left open over the ended battle.
		assertTrue(g.logic.getSubComponentsArrayList().isEmpty());
	}

	@Test
	public void fiveBannerTapsOfferAFreeReviveAndYesRevivesToFull() {
		GameDriver g = battle();
		adTaps(g, 5);
		assertEquals(5, defendActivity.AdCnt);
		player(g).setHp(10);
		die(g);
		assertTrue(g.top() instanceof checkToRevive);
		// HP still reads 10 after the lethal cut, so the killing hit is held back while the revive
		// dialog waits.
		assertEquals(10, player(g).getHp());
		yes(g);
		assertTrue(g.logic.getSubComponentsArrayList().isEmpty());
		assertEquals(player(g).getMaxHp(), player(g).getHp());
		assertEquals(player(g).getMaxMp(), player(g).getMp());
		// A free revive uses up the ad taps and resets the count to zero.
		assertEquals(0, defendActivity.AdCnt);
		assertFalse(player(g).isbLose());
	}

	@Test
	public void freeReviveNoEndsTheBattleAsGameOver() {
		GameDriver g = battle();
		// Six taps, above the threshold, still earn the offer.
		adTaps(g, 6);
		die(g);
		assertTrue(g.top() instanceof checkToRevive);
		no(g);
		assertGameOver(g);
	}

	@Test
	public void fewerThanFiveBannerTapsTheBattleJustEnds() {
		GameDriver g = battle();
		// Four taps fall one short, so death goes straight to game over with no dialog.
		adTaps(g, 4);
		die(g);
		assertGameOver(g);
	}

	@Test
	public void payingOnReviveAsksFiveCoupons() {
		Store.PAY = true;
		GameDriver g = battle();
		player(g).setHp(10);
		die(g);
		checkToRevive dialog = (checkToRevive) g.top();
		// With PAY on, the dialog's text opens with the coupon price, 5.
		assertTrue(dialog.info_.startsWith("5"));
		yes(g);
		// The answer is still unpaid here, so the same dialog stays up and HP is unchanged.
		assertSame(dialog, g.top());
		assertEquals(10, player(g).getHp());
		GfanPay.answerPaid(true);
		yes(g);
		assertTrue(g.logic.getSubComponentsArrayList().isEmpty());
		assertEquals(player(g).getMaxHp(), player(g).getHp());
		assertEquals(player(g).getMaxMp(), player(g).getMp());
		// After a paid revive a second death offers the dialog again.
		die(g);
		assertTrue(g.top() instanceof checkToRevive);
		no(g);
		assertGameOver(g);
	}

	static void challenge(GameDriver g) {
		// The frames between taps let the menu transitions finish before the next tap lands.
		g.tap(600, 50).frames(15).tap(175, 235).frames(40);
	}

	@Test
	public void payingOnChallengeAsksTheFullVersionThenStartsARandomLevel() {
		Store.PAY = true;
		GameDriver g = new GameDriver();
		g.until(mainMenu.class, 120);
		challenge(g);
		assertTrue(g.top() instanceof checkToFull);
		yes(g);
		// An unpaid answer leaves the full version locked and returns to the main menu.
		assertFalse(Store.bFull);
		assertTrue(g.top() instanceof mainMenu);
		challenge(g);
		GfanPay.answerPaid(true);
		yes(g);
		assertTrue(Store.bFull);
		// Clearing the flag and reloading the SAVE_BUY record proves the purchase was written to
		// storage.
		Store.bFull = false;
		assertTrue(GameRecord.loadGame(gameView.SAVE_BUY, g.logic.getGameView().buySave));
		assertTrue(Store.bFull);
		challenge(g);
		assertSame(g.logic.getGameView(), g.until(gameView.class, 400));
		assertEquals(gameLogic.CHALLENGE, gameLogic.gameMode);
		int level = g.logic.getGameView().gameLevel.getLevel();
		// With the full version bought, challenge mode picks a level somewhere from 1 to 15.
		assertTrue(level >= 1 && level <= 15);
	}

	@Test
	public void sceneTwoOnceUnlockedOpensWithTheFullVersion() {
		Store.PAY = true;
		// Level 1 as the current level makes scene two selectable; without the full version the
		// tap stays on the scene chooser.
		gameLogic.gameCurLevel = 1;
		GameDriver g = new GameDriver().frames(90);
		g.logic.setCurrentComponent(new sceneChooseView(g.logic), true, true);
		g.tap(263, 240).frames(1);
		assertTrue(g.top() instanceof sceneChooseView);
		GfanPay.answerPaid(true);
		g.logic.addSubComponent(new checkToFull(g.logic, ""), true);
		yes(g);
		g.tap(263, 240).frames(1);
		assertTrue(g.top() instanceof storyView);
	}

	@Test
	public void storeItemsEachPayWithTheirOwnId() {
		Store.PAY = true;
		GameDriver g = battle();
		g.tap(830, 15).frames(15);
		skillView skills = (skillView) g.top();
		assertTrue(skills.getButton(skills.BUTTON_STORE).getVisible());
		Player p = player(g);
		int gems = p.getGb();
		// Screen heights of the three store items, used in the order latent, double experience,
		// then 10000 gems, as the paid checks below show.
		int[] items = { 117, 362, 240 };
		for (int y : items) {
			store(g, y);
			// While unpaid, no item changes a flag or the gem count.
			assertFalse(Store.bLatent || Store.bDouble || p.isbLatent() || p.isbDoubleExp());
			assertEquals(gems, p.getGb());
		}
		GfanPay.answerPaid(true);
		store(g, items[0]);
		assertTrue(Store.bLatent && p.isbLatent());
		assertFalse(Store.bDouble || p.isbDoubleExp());
		store(g, items[1]);
		assertTrue(Store.bDouble && p.isbDoubleExp());
		assertEquals(gems, p.getGb());
		store(g, items[2]);
		assertEquals(gems + 10000, p.getGb());
	}

	/** The skill screen's store button, then the item at height y; the store closes. */
	static void store(GameDriver g, int y) {
		// Keeps the skill screen so the test can check that the store closes back onto that same
		// screen.
		mComponent skills = g.top();
		g.tap(750, 440).frames(1);
		assertTrue(g.top() instanceof Store);
		g.tap(427, y).frames(2);
		assertSame(skills, g.top());
	}

	@Test
	public void payAnswersPerPayId() {
		GameDriver g = battle();
		Player p = player(g);
		gameView v = g.logic.getGameView();
		int gems = p.getGb();
		p.setHp(10);
		// Places a revive dialog by hand so the PAY_REVIVE answer below has one to close.
		v.checkToRevive = new checkToRevive(g.logic, "");
		g.logic.addSubComponent(v.checkToRevive, true);
		// Unpaid answers for ids 1 to 5 must change nothing, including not writing the SAVE_BUY
		// record checked below.
		for (int id = 1; id <= 5; id++)
			g.activity.onPayResult(id, false);
		assertFalse(Store.bFull || Store.bDouble || Store.bLatent || p.isbDoubleExp() || p.isbLatent());
		assertEquals(gems, p.getGb());
		assertEquals(10, p.getHp());
		assertSame(v.checkToRevive, g.top());
		assertFalse(GameRecord.loadGame(gameView.SAVE_BUY, v.buySave));

		g.activity.onPayResult(Store.PAY_FULL, true);
		assertTrue(Store.bFull);
		g.activity.onPayResult(Store.PAY_DOBULEEXP, true);
		assertTrue(Store.bDouble && p.isbDoubleExp());
		g.activity.onPayResult(Store.PAY_LATENT, true);
		assertTrue(Store.bLatent && p.isbLatent());
		g.activity.onPayResult(Store.PAY_GB, true);
		assertEquals(gems + 10000, p.getGb());
		g.activity.onPayResult(Store.PAY_REVIVE, true);
		assertTrue(g.logic.getSubComponentsArrayList().isEmpty());
		assertEquals(p.getMaxHp(), p.getHp());
		// Clearing all three flags and reloading shows the three purchases were saved together.
		Store.bFull = Store.bDouble = Store.bLatent = false;
		assertTrue(GameRecord.loadGame(gameView.SAVE_BUY, v.buySave));
		assertTrue(Store.bFull && Store.bDouble && Store.bLatent);
	}
}
