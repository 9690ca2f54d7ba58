/*
 * Draws a pause overlay with home and resume buttons behind a background that grows open and
 * shrinks shut in tenths of its height, like the help panel. Home removes the overlay and loads a
 * new main menu through a loadingView. Resume hides both buttons and starts the shrink, and the
 * overlay removes itself once it is fully shut.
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

public class inGamePauseView extends mComponent 
{
	int BUTTON_HOME=0;
	int BUTTON_RESUME=1;
	Bitmap bgBitmap;
	int offsetx;
	int offsety;
	int viewWidth;
	int viewHeight;
	gameLogic logic;

	int cliph=0;
	/**
	 * States: -1 before onInit, 0 opening, 1 closing, 2 settled.
	 */
	int bChangeClip=-1;
	public inGamePauseView(mGameLogic logic) {
		super(logic);
		this.logic = (gameLogic) logic;
	}

	@Override
	public void onInit() {
		viewWidth=gameLogic.LCD_WIDTH/4*3;
		viewHeight=gameLogic.LCD_HEIGHT/4*3;
		offsetx = (gameLogic.LCD_WIDTH - viewWidth)>>1;
		offsety =  (gameLogic.LCD_HEIGHT - viewHeight) >>1;
		
		int bw = 160;
		int bh = bw;
		// Both buttons are centred vertically, each placed 50 px to one side of the screen's
		// middle.
		this.addButton(new mButton(BUTTON_HOME, this,
				BitmapTool.creatBitmap("button_home.png"), null, gameLogic.LCD_WIDTH / 2 - bw - 50, 
				(gameLogic.LCD_HEIGHT - bh) >> 1, bw, bh));
		
		this.addButton(new mButton(BUTTON_RESUME, this,BitmapTool.creatBitmap("button_resume.png"), null, 
				gameLogic.LCD_WIDTH / 2 + 50, 
				(gameLogic.LCD_HEIGHT - bh) >> 1, bw, bh));
	bgBitmap=BitmapTool.creatBitmap("menuList.png");
	bChangeClip=0;
	}

	@Override
	public void onUpdata() {
		if(bChangeClip==0)
		{
			if(cliph<viewHeight)
			{
				// Steps by a tenth of viewHeight, e.g. 480 gives 48, so opening takes about ten
				// ticks.
				cliph+=viewHeight/10;
			}else
			{
				cliph=viewHeight;
				getButton(BUTTON_HOME).setVisible(true);
				getButton(BUTTON_RESUME).setVisible(true);
				bChangeClip=2;
			}
		}
		
		if(bChangeClip==1)
		{
			if(cliph>0)
			{
				cliph-=viewHeight/10;
			}else
			{
				cliph=0;
				// Unlike the help panel, no callback runs after closing, so control goes back to
				// whatever component remains.
				this.getGameLogic().destroySubComponents(this,true);
				bChangeClip=2;
			}
		}
		
		
		
		offsety=(gameLogic.LCD_HEIGHT - cliph) >> 1;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		BitmapTool.drawScale(canvas, paint, bgBitmap, viewWidth,
				cliph, offsetx, offsety);
	}

	@Override
	public void onDestroy() {
		bgBitmap=null;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {

	}

	@Override
	public void onClickDown(mButton botton) {
		if(botton.getId()==BUTTON_HOME)
		{
			this.getGameLogic().destroySubComponents(this, true);
			// The loader receives the new menu with both init and destroy flags set to true. The
			// menu becomes current only when the loader finishes.
			loadingView load = new loadingView(getGameLogic());
			load.setNextComponent(new mainMenu(getGameLogic()), true, true);
			this.getGameLogic().addSubComponent(load, true);
		}
		if(botton.getId()==BUTTON_RESUME)
		{
			getButton(BUTTON_HOME).setVisible(false);
			getButton(BUTTON_RESUME).setVisible(false);
			bChangeClip=1;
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
