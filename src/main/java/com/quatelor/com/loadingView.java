/*
 * Shows a transition screen: a star-shaped clip grows and turns from the screen centre to reveal a
 * background. At full size it shows a random tip and counts ticks. At full size it also calls the
 * next component's onInit, at most once. After 300 ticks at full size it removes itself, makes the
 * next component current and notifies the listener. setNextComponent must be called before the
 * loader runs.
 */
package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.Random;

import mEngine.BitmapTool;
import mEngine.GameMedia;
import mEngine.LogShow;
import mEngine.mButton;
import mEngine.mComponent;
import mEngine.mGameLogic;
import mEngine.mTextUtil;

public class loadingView extends mComponent{

	private Bitmap bgBitmap;
	private int cx;
	private int cy;
	private int cr;
	private int maxCr;
	private int degr;
	private boolean bComplete=false;
	private loadListener listener;
	private mComponent nextComponent;
	private boolean m_init;
	private boolean m_des;
	Bitmap	help;
	
	String[] tips={"合理的使用技能非常重要","冰爆攻击冰冻状态下的敌人会出现高伤害","升级技能的时候一定要注意消耗的怒气值"
	,"成就会提供很可观的奖励","出现负面状态的时候要尽快双击去除","每次升级可以获得5点属性点哦","合理的搭配技能是过关的关键"
	,"技能的可以有效的杀伤敌人","点击左上角可以切换箭矢属性","点击5次广告可以获得1次免费复活机会","点击广告后可以一段时间内关闭广告哦","控制怒气的消耗量是过关的关键"};
			
	 private int loadCnt;
	 mTextUtil info;
	gameLogic logic;
	public loadingView(mGameLogic logic) {
		super(logic);
		this.logic=(gameLogic)logic;
	}

	@Override
	public void onInit() {
		 cx= gameLogic.LCD_WIDTH/2 ;
		 cy= gameLogic.LCD_HEIGHT/2;
		 // Twice the longer screen side, so the star covers the whole screen whatever its
		 // rotation.
		 maxCr = gameLogic.LCD_WIDTH >gameLogic.LCD_HEIGHT ?  gameLogic.LCD_WIDTH*2 : gameLogic.LCD_HEIGHT*2;
		 cr=10;
		degr=0;
		loadCnt=0;
		bgBitmap = BitmapTool.creatBitmap("loadbg.png");
		bComplete=false;
		help=BitmapTool.creatBitmap("chooseview/dhelp.png");
		GameMedia.pauseMusic();
		info= new mTextUtil();
		info.InitText(tips[new Random().nextInt(tips.length)], offsetx + 80, offsety
				+  this.viewHeight / 2, viewWidth / 3 * 2, viewHeight, 0xFFFF00, 255, 30);
	}

	@Override
	public void onUpdata() {
		if(cr<maxCr)
		{
			// Grows 60 and turns 30 degrees per tick, e.g. on an 800x480 screen maxCr is 1600 and
			// 10+60*27 = 1630 passes it after 27 ticks, then gets clamped.
			cr+=60;
			degr+=30;
		}else
		{
			cr=maxCr;
			loadCnt++;
			if(m_init)
			{
				// Clearing m_init here means the later setCurrentComponent call gets false for its
				// init flag.
				nextComponent.onInit();
              m_init=false;
              
			}
		}
		// Counts only the ticks after the star reached full size.
		if(loadCnt>=300)
		{
			getGameLogic().destroySubComponents(this,true);
			if(nextComponent!=null)
			{
				getGameLogic().setCurrentComponent(nextComponent, m_init, m_des);
				if(listener!=null)
				{
					listener.endofLoad(nextComponent);
				}
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		canvas.save();
		canvas.clipPath(sixSstar.getTrianglePath(cx, cy, cr, degr));
		BitmapTool.drawScale(canvas, paint, bgBitmap, gameLogic.LCD_WIDTH, gameLogic.LCD_HEIGHT, 0, 0);
		canvas.restore();
		// The tip appears only once the star fully covers the screen.
		if(cr==maxCr)info.DrawText(canvas);

		
	}

	@Override
	public void onDestroy() {
		bgBitmap=null;
		LogShow.d("loadingView.onDestroy()");
	}

	@Override
	public void onTouchEvent(MotionEvent event) {

	}

	@Override
	public void onClickDown(mButton botton) {

	}

	@Override
	public void onClickUp(mButton botton) {

	}

	@Override
	public void onClickMove(mButton botton) {

	}
	/**
	 * With init true, this loader calls the component's onInit itself. The des flag is passed on
	 * to setCurrentComponent.
	 */
	public void setNextComponent(mComponent com,boolean init,boolean des)
	{
	m_init=init;
	m_des=des;
	nextComponent=com;
	}
 
	public mComponent getNextComponent()
	{
	return nextComponent;
	}
	
	public void setLoadListener(loadListener listener)
	{
		this.listener=listener;
	}
	@Override
	public void onMoveIn(mButton botton) {
		
	}
	@Override
	public void onMoveOut(mButton botton) {
		
	}
	
}
