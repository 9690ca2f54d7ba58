/*
 * A centred 320×440 store panel offering three purchases, each a button whose id is also the pay
 * code. Onscreen, the latent and double-experience buttons are hidden once the static bLatent or
 * bDouble flag is set. Any tap stores the button id in the static Index, posts the matching pay
 * request to the activity's handler, then closes the panel. The back button only closes it. The
 * pay code sent matches the PAY_ constant of the same value, since the three pay button ids are 1,
 * 2 and 3.
 */
package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.Random;

import mEngine.BitmapTool;
import mEngine.GameRecord;
import mEngine.mButton;
import mEngine.mComponent;
import mEngine.mGameLogic;

public class Store extends mComponent {
	public static boolean PAY = false;
	public static int PAY_LATENT = 1;
	public static int PAY_DOBULEEXP = 2;
	public static int PAY_GB = 3;
	public static int PAY_FULL = 4;
	public static int PAY_REVIVE = 5;



	public static int BUTTON_PAY_LATENT = 1;
	public static int BUTTON_PAY_DOBULEEXP = 2;
	public static int BUTTON_PAY_GB = 3;
	public static int BUTTON_BACK = 4;
	public static boolean bDouble = false;
	public static boolean bLatent = false;
	public static boolean bFull = false;
	Bitmap bg;
	public static int Index;
	gameLogic logic;

	public Store(mGameLogic logic_) {
		super(logic_);
		logic = (gameLogic) logic_;
		setViewSize(320, 440);
		// Halving the spare width and height centres the panel; on a 480-wide screen the left edge
		// is (480-320)>>1 = 160.
		setLocalPostion(
		// 移到屏幕正中间
				(gameLogic.LCD_WIDTH - getViewWidth()) >> 1,
				(gameLogic.LCD_HEIGHT - getViewHeight()) >> 1);
	}

	@Override
	public void onInit() {
		// Buttons stack in a centred column with a step of (440-150)/4 = 72: latent at top+72, gem
		// purchase at top+2*72+50 = top+194, double experience at top+3*72+100 = top+316.
		int w = 100;
		int h = 50;
		bg = BitmapTool.creatBitmap("menuList.png");

		GameRecord.loadGame(gameView.SAVE_BUY, logic.getGameView().buySave);
		mButton button;
		Bitmap bitmap = BitmapTool.creatBitmap("buy/qianneng.png");
		button = new mButton(BUTTON_PAY_LATENT, this, bitmap, null, getLeft()
				+ ((getViewWidth() - w) / 2), getTop()
				+ ((getViewHeight() - 150) / 4), w, h).setVisible((bLatent == false));
		addButton(button);
		bitmap = BitmapTool.creatBitmap("buy/double.png");
		button = new mButton(BUTTON_PAY_DOBULEEXP, this, bitmap, null,
				getLeft() + ((getViewWidth() - w) / 2), getTop()
						+ ((getViewHeight() - 150) / 4 * 3 +100), w, h).setVisible((bDouble == false));
		addButton(button);
		bitmap = BitmapTool.creatBitmap("buy/buygb.png");
		button = new mButton(BUTTON_PAY_GB, this, bitmap, null, getLeft()
				+ ((getViewWidth() - w) / 2), getTop()
				+ ((getViewHeight() - 150) / 4 * 2 + h), w, h);
		addButton(button);

		bitmap = BitmapTool.creatBitmap("button_retry.png");
		// The back button is a 40-pixel square in the panel's top-right corner.
		w = h = 40;
		button = new mButton(BUTTON_BACK, this, bitmap, null, getRight() - w,
				getTop(), w, h);
		addButton(button);
		System.out.println("==="+(getTop()+((getViewHeight() - 150) / 4)));
	}

	@Override
	public void onUpdata() {

	}

	@Override
	public void onDraw(Canvas canvas, Paint mpaint) {
		BitmapTool.drawScale(canvas, mpaint, bg, getViewWidth(),
				getViewHeight(), getLeft(), getTop());
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onTouchEvent(MotionEvent event) {

	}

	@Override
	public void onMoveIn(mButton botton) {
		
		
	}

	@Override
	public void onMoveOut(mButton botton) {
		
		
	}

	@Override
	public void onClickDown(mButton botton) {
				// Index is static and is read by the posted Runnable when it later runs on the
				// handler, not at tap time.
				Index = botton.getId();
				if (botton.getId() == BUTTON_BACK) {
				} else if (botton.getId() == BUTTON_PAY_DOBULEEXP) {
					logic.getActivity().handler.post(new Runnable() {
						
						@Override
						public void run() {
							// The order id is the item tag plus a random number in 0..99999, for
							// example double4821.
							logic.getActivity().startGfanPay(
									Index,
									"双倍经验",
									"购买后将获得双倍经验",
									10,
									"double"
											+ (new Random()).nextInt(100000));
						}
					});
					
				} else if (botton.getId() == BUTTON_PAY_LATENT) {
					logic.getActivity().handler.post(new Runnable() {
						
						@Override
						public void run() {
							logic.getActivity().startGfanPay(Index, "潜能开发",
									"升级获得技能点增加2", 10,
									"latent" + (new Random()).nextInt(100000));
						}
					});
					
				} else if (botton.getId() == BUTTON_PAY_GB) {
					logic.getActivity().handler.post(new Runnable() {
						
						@Override
						public void run() {
							logic.getActivity().startGfanPay(Index, "宝石购买",
									"购买10000宝石", 1,
									"buygb" + (new Random()).nextInt(100000));
						}
					});
					
				}
			
		// Runs for every button, so the panel closes right after posting a purchase as well as on
		// back.
		getGameLogic().destroySubComponents(this, true);
	}

	@Override
	public void onClickUp(mButton botton) {

	}

	@Override
	public void onClickMove(mButton botton) {

	}

}
