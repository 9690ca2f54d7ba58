/*
 * Sound settings pop-up: a panel three quarters of the screen in each dimension, centred, that
 * unrolls vertically from its middle, then shows a back button and a sound toggle. On back it
 * rolls up again and removes itself. bChangeClip and cliph drive the open and close steps in
 * onUpdata.
 */
package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import mEngine.BitmapTool;
import mEngine.GameMedia;
import mEngine.mButton;
import mEngine.mComponent;
import mEngine.mGameLogic;

public class setView extends mComponent {

	static final int BOTTON_BACK = 0;
	static final int BOTTON_SET = 1;

	static final int ON = 0;
	static final int OFF = 1;

	Bitmap bgBitmap;

	int offsetx;
	int offsety;
	int viewWidth;
	int viewHeight;

	int cliph = 0;
	/**
	 * -1 until onInit runs, so neither animation branch acts before then.
	 */
	int bChangeClip = -1;

	public setView(mGameLogic logic) {
		super(logic);
	}

	@Override
	public void onInit() {
		viewWidth = gameLogic.LCD_WIDTH / 4 * 3;
		viewHeight = gameLogic.LCD_HEIGHT / 4 * 3;
		offsetx = (gameLogic.LCD_WIDTH - viewWidth) >> 1;
		offsety = (gameLogic.LCD_HEIGHT - viewHeight) >> 1;

		int bw = 60;
		int bh = 60;
		Bitmap[] res = {BitmapTool.creatBitmap("button_sound_on.png"),
				BitmapTool.creatBitmap("button_sound_off.png") };
		addButton(new mButton(BOTTON_BACK, this, BitmapTool
				.creatBitmap("button_retry.png"), null, offsetx + viewWidth
				- bw - 30, offsety + 30, bw, bh));
		// Both buttons are placed against the fully opened panel, since offsety still holds the
		// full-height offset here; onUpdata later reuses offsety for the drawn height.
		addButton(new mButton(BOTTON_SET, this, res, null, offsetx
				+ (viewWidth - 120) / 2, offsety + (viewHeight - 120) / 2, 120,
				120));

		getButton(BOTTON_SET).setVisible(false).setIframe(GameMedia.isMusicMute?OFF:ON);
		getButton(BOTTON_BACK).setVisible(false);
		bgBitmap = BitmapTool.creatBitmap("menuList.png");
		
		bChangeClip = 0;
	}

	@Override
	public void onUpdata() {
		// 0: opening animation, 1: closing animation, 2: idle
		if (bChangeClip == 0) {
			if (cliph < viewHeight) {
				// The height grows by a sixth per frame, and the buttons appear only on the frame
				// after it reaches full size. With viewHeight = 360 that is six growth frames and
				// then a seventh that shows the buttons.
				cliph += viewHeight / 6;
			} else {
				cliph = viewHeight;
				getButton(BOTTON_BACK).setVisible(true);
				getButton(BOTTON_SET).setVisible(true);
				bChangeClip = 2;
			}
		}

		if (bChangeClip == 1) {
			if (cliph > 0) {
				cliph -= viewHeight / 6;
			} else {
				cliph = 0;
				// Once fully rolled up, the panel removes itself through destroySubComponents.
				getGameLogic().destroySubComponents(this, true);
				bChangeClip = 2;
			}
		}
		// This keeps the drawn panel vertically centred at its current height.
		offsety = (gameLogic.LCD_HEIGHT - cliph) >> 1;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		BitmapTool.drawScale(canvas, paint, bgBitmap, viewWidth, cliph,
				offsetx, offsety);
	}

	@Override
	public void onDestroy() {
		bgBitmap = null;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {

	}

	@Override
	public void onClickDown(mButton botton) {
		// Closing starts on press rather than release, and both buttons are hidden before the
		// roll-up begins.
		if (botton.getId() == BOTTON_BACK) {
			getButton(BOTTON_SET).setVisible(false);
			getButton(BOTTON_BACK).setVisible(false);
			
			bChangeClip = 1;
		}
		if(botton.getId() == BOTTON_SET){
			// Frame 0 shows the sound-on image and frame 1 the sound-off one. A press flips it and
			// mutes or unmutes music and sound effects together.
			if(botton.getIframe() == ON){
				botton.setIframe(OFF);
				GameMedia.muteMusic(true);
				GameMedia.muteSound(true);
			}else{
				botton.setIframe(ON);
				GameMedia.muteMusic(false);
				GameMedia.muteSound(false);
			}
		}

	}

	@Override
	public void onClickUp(mButton botton) {

	}

	@Override
	public void onClickMove(mButton botton) {

	}

	@Override
	public void onMoveIn(mButton button) {

	}

	@Override
	public void onMoveOut(mButton button) {

	}

}
