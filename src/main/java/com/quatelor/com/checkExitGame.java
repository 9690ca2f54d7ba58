/*
 * A yes/no confirm dialog that ends the whole process on YES and closes itself on NO.
 */
package com.quatelor.com;

import mEngine.mButton;
import mEngine.mGameLogic;

public class checkExitGame extends checkToMenu{

	public checkExitGame(mGameLogic logic, String info) {
		super(logic, info);
	}

	@Override
	public void onClickDown(mButton botton) {
		if(botton.getId() == YES){
			System.exit(0);
		}
		if(botton.getId() == NO){
			getGameLogic().destroySubComponents(this, true);
		}
	}
 

}
