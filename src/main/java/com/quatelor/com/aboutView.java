/*
 * An about panel three quarters of the screen that grows open from the centre, shows the about
 * text, and shrinks shut when its back button is tapped. bChangeClip drives the animation: ON
 * grows the clip each update, OFF shrinks it, and 2 marks it settled; -1 before onInit means no
 * animation. Closing ends by destroying the panel and returning to the menu through menu.into().
 */
package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import mEngine.BitmapTool;
import mEngine.mButton;
import mEngine.mComponent;
import mEngine.mGameLogic;
import mEngine.mTextUtil;

public class aboutView extends mComponent {
	Bitmap bgBitmap;
	mTextUtil aboutJTextUtil;
	static final int BOTTON_BACK = 0;
	static final int ON = 0;
	static final int OFF = 1;
	int cliph = 0;
	int clipw = 0;
	int bChangeClip = -1;
	mainMenu menu;

	public aboutView(mGameLogic logic, mainMenu menu_) {
		super(logic);
		menu = menu_;
	}

	@Override
	public void onInit() {
		viewWidth = gameLogic.LCD_WIDTH / 4 * 3;
		viewHeight = gameLogic.LCD_HEIGHT / 4 * 3;
		offsetx = (gameLogic.LCD_WIDTH - viewWidth) >> 1;
		offsety = (gameLogic.LCD_HEIGHT - viewHeight) >> 1;
		mButton button;
		int w = 60;
		int h = 60;
		button = new mButton(BOTTON_BACK, this,
				BitmapTool.creatBitmap("button_retry.png"), null, offsetx
						+ viewWidth - w - 30, offsety + 30, w, h);
		addButton(button);
		// Hidden until the opening animation completes in onUpdata.
		getButton(BOTTON_BACK).setVisible(false);
		bgBitmap = BitmapTool.creatBitmap("menuList.png");
		aboutJTextUtil = new mTextUtil();
		aboutJTextUtil.InitText(Text.ABOUTTEXT, offsetx + 80, offsety + 60,
				(viewWidth / 3 * 2), viewHeight, 0xFFFF00, 255, 24);
		bChangeClip = ON;
	}

	@Override
	public void onUpdata() {

		if (bChangeClip == ON) {
			// Each update adds a sixth; with viewHeight 360 the clip reaches 360 after six steps,
			// and the seventh clamps it and shows the button. Overshoot from integer steps is
			// clamped the same way.
			if (cliph < viewHeight) {
				cliph += viewHeight / 6;
				clipw += viewWidth / 6;
			} else {
				cliph = viewHeight;
				clipw = viewWidth;
				getButton(BOTTON_BACK).setVisible(true);
				// 2：展开或收起已完成
				bChangeClip = 2;
			}
		}
		if (bChangeClip == OFF) {
			if (cliph > 0) {
				cliph -= viewHeight / 6;
				clipw -= viewWidth / 6;
			} else {
				cliph = 0;
				clipw = 0;
				getGameLogic().destroySubComponents(this, true);
				menu.into();
				bChangeClip = 2;
			}
		}
		// Recomputed every update so the growing or shrinking rectangle stays centred.
		offsety = (gameLogic.LCD_HEIGHT - cliph) >> 1;
		offsetx = (gameLogic.LCD_WIDTH - clipw) >> 1;
	}

	@Override
	public void onDraw(Canvas canvas, Paint mpaint) {
		BitmapTool.drawScale(canvas, mpaint, bgBitmap, clipw, cliph, offsetx,
				offsety);
		// Text is drawn only when settled open; while closing the state is OFF.
		if (bChangeClip == 2)
			aboutJTextUtil.DrawText(canvas);

	}

	@Override
	public void onDestroy() {
		bgBitmap = null;
		removeAllButton();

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

		if (botton.getId() == BOTTON_BACK) {
			getButton(BOTTON_BACK).setVisible(false);
			bChangeClip = OFF;
		}

	}

	@Override
	public void onClickUp(mButton botton) {

	}

	@Override
	public void onClickMove(mButton botton) {

	}

}
