/*
 * Shows a help panel that opens by growing taller over a few update ticks, shows scrollable help
 * text once fully open, and shrinks shut when the back button is pressed. After closing it removes
 * itself and calls menu.into(). onInit sets the panel size and starts the opening. onUpdata moves
 * cliph toward viewHeight or zero according to bChangeClip, and onDraw stretches the background to
 * the current cliph height. Vertical drags page the text.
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

public class helpView extends mComponent {
	static final int BOTTON_BACK = 0;
	static final int ON=0;
	static final int OFF=1;
int cliph=0;

	mTextUtil helpJTextUtil;

	float starty;
	Bitmap bgBitmap;
	int offsetx;
	int offsety;
	int viewWidth;
	int viewHeight;
	mainMenu menu;
    
	/**
	 * States: -1 before onInit, ON (0) opening, OFF (1) closing, 2 settled. The text is drawn only
	 * in state 2.
	 */
	int bChangeClip=-1;
	public helpView(mGameLogic glogic,mainMenu menu) {
		super(glogic);
		this.menu=menu;
	}

	@Override
	public void onInit() {
		// The division runs before the multiply, e.g. width 800 gives 800/4*3 = 600 and offsetx =
		// (800-600)>>1 = 100.
		viewWidth = gameLogic.LCD_WIDTH / 4 * 3;
		viewHeight = gameLogic.LCD_HEIGHT / 4 * 3;
		offsetx = (gameLogic.LCD_WIDTH - viewWidth) >> 1;
		offsety = (gameLogic.LCD_HEIGHT - viewHeight) >> 1;

		int bw = 60;
		int bh = bw;
		this.addButton(new mButton(BOTTON_BACK, this,
				BitmapTool.creatBitmap("button_retry.png"), null, offsetx
						+ viewWidth - bw - 30, offsety + 30, bw, bh));
// The back button stays hidden until the opening finishes.
getButton(BOTTON_BACK).setVisible(false);
		bgBitmap = BitmapTool.creatBitmap("menuList.png");

		helpJTextUtil = new mTextUtil();
		helpJTextUtil.InitText(Text.HELPTEXT, offsetx + 80, offsety + 60,
				viewWidth / 3 * 2, viewHeight - 100, 0xFFFF00, 255, 24);
bChangeClip=ON;
	}

	@Override
	public void onUpdata() {
		if(bChangeClip==ON)
		{
			if(cliph<viewHeight)
			{
				// Grows by a sixth of viewHeight per tick, e.g. 360 gives 60. When viewHeight is
				// not a multiple of six, cliph can pass viewHeight for one tick before the clamp
				// below.
				cliph+=viewHeight/6;
			}else
			{
				cliph=viewHeight;
				getButton(BOTTON_BACK).setVisible(true);	
				bChangeClip=2;
			}
		}
		
		if(bChangeClip==OFF)
		{
			if(cliph>0)
			{
				cliph-=viewHeight/6;
			}else
			{
				cliph=0;
				// Once fully shut, the panel removes itself and returns control to the menu.
				// Setting state 2 stops this branch from running again on later ticks.
				this.getGameLogic().destroySubComponents(this,true);
				menu.into();
				bChangeClip=2;
			}
		}
		// Recomputed every tick so the panel stays centred vertically while cliph changes.
		offsety=(gameLogic.LCD_HEIGHT - cliph) >> 1;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		BitmapTool.drawScale(canvas, paint, bgBitmap, viewWidth,
				cliph, offsetx, offsety);
		
		if(bChangeClip==2)
		{
			helpJTextUtil.DrawText(canvas);
		}
	}

	@Override
	public void onDestroy() {
		this.bgBitmap = null;
		this.removeAllButton();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Maps touch coordinates from canvas pixels (cw, ch) into the logical LCD_WIDTH by
		// LCD_HEIGHT space.
		float px = Math.round(event.getX()) * gameLogic.LCD_WIDTH
				/ gameLogic.cw;
		float py = Math.round(event.getY()) * gameLogic.LCD_HEIGHT
				/ gameLogic.ch;
		int iAction = event.getAction();
		switch (iAction) {
		case MotionEvent.ACTION_DOWN:
			starty = py;
			
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag longer than one size-32 font height calls PageUp(false) for a downward drag
			// and PageUp(true) for an upward one. Resetting starty means each further such
			// distance turns the page once more.
			if (py - starty > mTextUtil.getFontHeight(32)) {
				helpJTextUtil.PageUp(false);
				starty = py;
			} else {
				if (starty - py > mTextUtil.getFontHeight(32)) {
					helpJTextUtil.PageUp(true);
					starty = py;
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClickDown(mButton botton) {
		if(botton.getId()==BOTTON_BACK)
		{
			// The button is hidden at once so it cannot be pressed again while the panel closes.
			getButton(BOTTON_BACK).setVisible(false);	
			bChangeClip=OFF;
		}
	}

	@Override
	public void onClickUp(mButton botton) {

	}

	@Override
	public void onClickMove(mButton botton) {

	}

	@Override
	public void onMoveIn(mButton botton) {

	}

	@Override
	public void onMoveOut(mButton botton) {

	}

}
