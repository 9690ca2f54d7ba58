/*
 * Reuses the confirmation dialog as a revive prompt for the current player. When Store.PAY is set,
 * "是" starts a payment and leaves the dialog open. Otherwise it closes the dialog, revives the
 * player and resets defendActivity.AdCnt. "否" closes the dialog and makes the player lose.
 */
package com.quatelor.com;

import java.util.Random;

import mEngine.mButton;
import mEngine.mGameLogic;

public class checkToRevive extends checkToMenu {
    gameLogic logic;
    public checkToRevive(mGameLogic gameLogic,String info) {
        super(gameLogic,info);
        // The downcast requires the logic to be a gameLogic. Any other mGameLogic throws
        // ClassCastException here.
        logic = (gameLogic) gameLogic;
    }

    @Override
    public void onClickDown(mButton mbutton) {
        if( mbutton.getId() == YES ){
            if( Store.PAY ){
                // The order tag gets a random suffix from 0 to 99999. The dialog is not destroyed
                // on this path.
                logic.getActivity().startGfanPay(Store.PAY_REVIVE, "原地复活","原地满状态复活",5,"revive" + (new Random()).nextInt(100000));
            }
            else{
                getGameLogic().destroySubComponents(this, true);
                // The player is picked from the game view's player array by its current
                // playerIndex.
                logic.getGameView().player[logic.getGameView().playerIndex].revive();
                defendActivity.AdCnt = 0;
            }
        }
            if(mbutton.getId() == NO ){
                getGameLogic().destroySubComponents(this, true);
                logic.getGameView().player[logic.getGameView().playerIndex].lose();

        }

    }
}
