/*
 * A yes/no dialog offering the full version: YES sends a pay request with code Store.PAY_FULL,
 * amount 40 and a random order id, and either answer closes the dialog.
 */
package com.quatelor.com;

import java.util.Random;

import mEngine.mButton;
import mEngine.mGameLogic;

public class checkToFull extends checkToMenu {
	gameLogic logic;

	public checkToFull(mGameLogic logic, String info) {
		super(logic, info);
		this.logic = (gameLogic) logic;
	}

	@Override
	public void onClickDown(mButton botton) {
		if (botton.getId() == YES) {
			logic.getActivity().startGfanPay(Store.PAY_FULL, "购买完整版",
					"购买完整版游戏", 40,
					"full" + (new Random()).nextInt(100000));
			getGameLogic().destroySubComponents(this, true);
		}
		if (botton.getId() == NO) {
			getGameLogic().destroySubComponents(this, true);
		}
	}

}
