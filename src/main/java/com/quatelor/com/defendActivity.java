/*
 * Starts the game by placing the game logic view and an ad banner in the layout. It applies each
 * paid purchase to the store flags and to the current player, then saves the buy record. It also
 * counts ad clicks and turns the Back and Menu keys into in-game dialogs.
 */
package com.quatelor.com;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;

import ad.AdBanner;
import gfan.GfanPay;
import mEngine.GameRecord;
import mEngine.mActivity;

/**
 * 启动Activity：创建游戏逻辑，广告条，支付结果处理，返回键与菜单键
 */
public class defendActivity extends mActivity implements GfanPay.PayListener, AdBanner.AdListener {
	/** 广告点击次数 */
	public static int AdCnt = 0;
	public Handler handler = new Handler();
	gameLogic gamelogic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		gamelogic = new gameLogic(this, this);
		// logic is the base activity's field, and its onPause and onResume pause and resume this
		// game through it.
		logic = gamelogic;
		((ViewGroup) findViewById(R.id.game)).addView(gamelogic, 0);
		((ViewGroup) findViewById(R.id.adcontainer)).addView(new AdBanner(this, this));
	}

	public void startGfanPay(int payId, String name, String desc, int price, String orderId) {
		GfanPay.pay(payId, name, desc, price, orderId, this);
	}

	@Override
	public void onPayResult(int payId, boolean paid) {
		// An unpaid result changes nothing and saves nothing.
		if (!paid)
			return;
		gameView view = gamelogic.getGameView();
		if (payId == Store.PAY_FULL) {
			Store.bFull = true;
		} else if (payId == Store.PAY_DOBULEEXP) {
			Store.bDouble = true;
			// Both the store flag and the current player's own flag are set, so the bonus works in
			// this battle at once.
			view.player[view.playerIndex].setbDoubleExp(true);
		} else if (payId == Store.PAY_LATENT) {
			Store.bLatent = true;
			view.player[view.playerIndex].setbLatent(true);
		} else if (payId == Store.PAY_GB) {
			view.player[view.playerIndex].setGb(view.player[view.playerIndex].getGb() + 10000);
		} else if (payId == Store.PAY_REVIVE) {
			// The revive dialog is removed before the player is revived.
			gamelogic.destroySubComponents(view.checkToRevive, true);
			view.player[view.playerIndex].revive();
		}
		// Every paid result ends by writing the buy record, even one whose id matches no branch.
		GameRecord.saveGame(gameView.SAVE_BUY, view.buySave);
	}

	@Override
	public void onAdClick() {
		AdCnt++;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			gamelogic.addSubComponent(new checkExitGame(gamelogic, getString(R.string.ask_exit_title)), true);
			// Returning true stops the system from closing the activity; the exit dialog decides
			// instead.
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			gamelogic.addSubComponent(new setView(gamelogic), true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
