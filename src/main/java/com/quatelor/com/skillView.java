/*
 * Shows a full-screen skill and stat panel that opens by growing vertically from the screen
 * centre, shows the current player's numbers, and lets the player spend skill points. onInit
 * builds every button and both item lists hidden. onUpdata then runs a small state machine in
 * bChangeClip: it grows cliph, reveals the controls, keeps the plus/minus buttons' frames in step
 * with available and added points, and on close shrinks cliph before asking the game logic to
 * destroy this component. onDraw paints the background scaled to cliph, plus the stat column while
 * the skill list is visible, and clicks spend or refund points, open per-skill sub views cached in
 * subView, or swap the equipped arrow kind.
 */
package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;

import mEngine.BitmapTool;
import mEngine.LogShow;
import mEngine.MathFP;
import mEngine.mButton;
import mEngine.mComponent;
import mEngine.mGameLogic;
import mEngine.mList;

/**
 * Each stat read or change in this component targets logic.getGameView().player[playerIndex], the
 * player at the view's playerIndex at the moment of the call.
 */
public class skillView extends mComponent{
	/**
	 * Same object as the constructor's argument, kept with its concrete gameLogic type so
	 * getGameView() can be reached.
	 */
	gameLogic logic;
	public skillView(mGameLogic gl) {	
		super(gl);
		// The cast throws ClassCastException if gl is any other mGameLogic subclass.
		logic = (gameLogic) gl;			
	}
	Bitmap bgBitmap;
	Bitmap skillItemBitmap;
	Bitmap lockBitmap;
	Bitmap admornBitmap;
	Bitmap strbgBitmap;
	/**
	 * Digit frames cut from num/num_level.png into ten equal-width cells in onInit.
	 */
	Bitmap[] levelNum;
	Bitmap andBitmap;
	Bitmap strBitmaps;
	Bitmap gbBitmap;
	Bitmap gbBitmapNum;
	Bitmap[] num2;
	/**
	 * Cache of skill_sub views, one per skill button, built lazily in onClickUp and found again by
	 * getSubView.
	 */
	ArrayList<skill_sub> subView;
	/**
	 * Height in pixels of the visible part of the panel: 0 when closed and viewHeight when fully
	 * open. onUpdata steps it and recomputes offsety from it, and onDraw scales the background to
	 * it.
	 */
	int cliph = 0;
	/**
	 * Animation state: -1 until onInit finishes, 0 while opening, 1 while closing, 2 when idle
	 * (open, or closed with destruction requested). Only state 2 refreshes the point buttons'
	 * frames.
	 */
	int bChangeClip =-1;
	
	/**
	 * Click handlers compare these ids through getId(). Ids 12 to 17 are given to items in both
	 * lists, so handlers that must tell the lists apart compare button objects instead.
	 */
	final int BUTTON_BACK          = 0;
	final int BUTTON_FIRARROW      = 1;
	final int BUTTON_ICEEXPOLDE    = 2;
	final int BUTTON_LIGHT         = 3;
	final int BUTTON_ICEWALL       = 4;
	final int BUTTON_METEOR        = 5;
	final int BUTTON_DEMOLITIONFIST= 6;
	final int BUTTON_POWERUP       = 7;
	final int BUTTON_SPEEDUP       = 8;
	final int BUTTON_CIRTODDSUP    = 9;
	final int BUTTON_CIRTPOWER     = 10;
	final int BUTTON_COHESION      = 11;
	final int BUTTON_PUNCTURE      = 18;
	final int BUTTON_BEATBACK      = 19;
	final int BUTTON_MULTIARROW    = 20;
	final int BUTTON_MPMAX         = 27;
	final int BUTTON_ACE_NORMAL    = 12;
	final int BUTTON_ACE_FIRE      = 13;
	final int BUTTON_ACE_ICE       = 14;
	final int BUTTON_ACE_SOIL      = 15;
	final int BUTTON_ACE_THUNDER   = 16;
	final int BUTTON_ACE_WIND      = 17;
	
	
	final int BUTTON_STR_ADD = 21;
	final int BUTTON_STR_REDUCE = 22;
	final int BUTTON_DEX_ADD = 23;
	final int BUTTON_DEX_REDUCE = 24;
	final int BUTTON_CON_ADD = 25;
	final int BUTTON_CON_REDUCE = 26;
	final int BUTTON_TOMAINMENU   = 28;
	final int BUTTON_STORE   = 29;
	
	/**
	 * Ids of the two mList containers passed to addMList and getMList.
	 */
	final int LIST_SKILL = 0;
	final int LIST_ACE   = 1;

	/**
	 * Id of the LIST_ACE item now wearing admornBitmap as its front image. It starts at the normal
	 * arrow because that item is created with admornBitmap while the others get lockBitmap.
	 */
	int     admornIndex = BUTTON_ACE_NORMAL;
	
	@Override
	public void onInit() {
	// Fixed 800x480 design size, centred by halving the spare screen space; with LCD_WIDTH 854,
	// for instance, offsetx = 54>>1 = 27. The offsety set here is replaced on every update by
	// onUpdata.
	this.viewWidth = 800;
		this.viewHeight = 480;
		offsetx = (gameLogic.LCD_WIDTH-viewWidth)>>1;
		offsety= (gameLogic.LCD_HEIGHT-viewHeight)>>1;

		// bx and by place each skill item's icon inside its 300x80 background.
		int bx = 30;
		int by = 14;
		lockBitmap = BitmapTool.creatBitmap("lock.png");
		admornBitmap  = BitmapTool.creatBitmap("adorn.png");
		subView = new ArrayList<skill_sub>();
		Bitmap bitmap = BitmapTool.creatBitmap("button_retry.png");
		// The back button sits 70 px in from the view's right edge and 30 px down. It starts
		// hidden like the other controls and appears only when the opening animation ends.
		addButton(new mButton(BUTTON_BACK, this, bitmap,null,offsetx+viewWidth-40-30, offsety+30, 40, 40));
		getButton(BUTTON_BACK).setVisible(false);
		
		bgBitmap = BitmapTool.creatBitmap("skillviewbg.png");
		skillItemBitmap = BitmapTool.creatBitmap("skill1itembg.png");
		
		addButton(new mButton(BUTTON_TOMAINMENU, this, BitmapTool.creatBitmap("menu/menu_home.png"),null,offsetx+viewWidth-150, offsety+25, 40, 40).setVisible(false)); 
		addButton(new mButton(BUTTON_STORE, this, BitmapTool.creatBitmap("menu/button_store.png"),null,offsetx+viewWidth-98-30, offsety+viewHeight-40-20, 98, 40).setVisible(false)); 
		
		// Every skill item shares skillItemBitmap as background, carries its own icon and title,
		// and links through setLinkid to the matching gameView constant. These item objects are
		// what onClickUp compares the released button against.
		addMList(new mList(this,LIST_SKILL));
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_FIRARROW, this, skillItemBitmap,BitmapTool.creatBitmap("skill_1.png"), 0,0, 300, 80).setTitle("火箭狂袭", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.FIREARROW));
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_ICEEXPOLDE, this, skillItemBitmap,BitmapTool.creatBitmap("skill_2.png"), 0,0, 300, 80).setTitle("冰怒爆", 0, 10, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.ICEEXPLODE));
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_LIGHT, this, skillItemBitmap,BitmapTool.creatBitmap("skill_10.png"), 0,0, 300, 80).setTitle("神圣之光", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.LIGHT));
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_ICEWALL, this, skillItemBitmap,BitmapTool.creatBitmap("skill_7.png"), 0,0, 300, 80).setTitle("无极冰锥", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.ICEWALL));
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_METEOR, this, skillItemBitmap,BitmapTool.creatBitmap("skill_9.png"), 0,0, 300, 80).setTitle("灭世陨星", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.METEOR));
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_DEMOLITIONFIST, this, skillItemBitmap,BitmapTool.creatBitmap("skill_8.png"), 0,0, 300, 80).setTitle("紫微杀戮", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.DEMOLITIONFIST));
		
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_POWERUP, this, skillItemBitmap,BitmapTool.creatBitmap("skillicon/skill_botton3.png"), 0,0, 300, 80).setTitle("力量觉醒", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.MIGHT));
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_SPEEDUP, this, skillItemBitmap,BitmapTool.creatBitmap("skillicon/skill_botton2.png"), 0,0, 300, 80).setTitle("闪电之速", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.LIGHTINGFURY));
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_CIRTODDSUP, this, skillItemBitmap,BitmapTool.creatBitmap("skillicon/skill_botton4.png"), 0,0, 300, 80).setTitle("弱点侦测", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.WEAKNESS));
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_CIRTPOWER, this, skillItemBitmap,BitmapTool.creatBitmap("skillicon/skill_botton1.png"), 0,0, 300, 80).setTitle("致命伤害", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.DEADLY));
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_COHESION, this, skillItemBitmap,BitmapTool.creatBitmap("skillicon/zhandouyizhi.png"), 0,0, 300, 80).setTitle("战斗意志", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.COHESION));


		getMList(LIST_SKILL).addItem(new mButton(BUTTON_PUNCTURE, this, skillItemBitmap,BitmapTool.creatBitmap("skillicon/chuanci.png"), 0,0, 300, 80).setTitle("穿刺之伤", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.PUNCTURE));
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_BEATBACK, this, skillItemBitmap,BitmapTool.creatBitmap("skillicon/jitui.png"), 0,0, 300, 80).setTitle("击 退", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.BEATBACK));
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_MULTIARROW, this, skillItemBitmap,BitmapTool.creatBitmap("skillicon/multiarrow.png"), 0,0, 300, 80).setTitle("多 重 箭", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.MULTIARROW));
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_MPMAX, this, skillItemBitmap,BitmapTool.creatBitmap("skill_5.png"), 0,0, 300, 80).setTitle("怒气上限", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.MPMAX));
		
		
		// Arrow kinds also appear here as ordinary skill entries, using the same ids as the
		// LIST_ACE items built below.
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_ACE_NORMAL, this, skillItemBitmap,BitmapTool.creatBitmap("ace/aceNormal.png"), 0,0, 300, 80).setTitle("普通箭矢", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.ACE_NORMAL));
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_ACE_ICE, this, skillItemBitmap,BitmapTool.creatBitmap("ace/aceIce.png"), 0,0, 300, 80).setTitle("寒冰箭", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.ACE_ICE));
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_ACE_FIRE, this, skillItemBitmap,BitmapTool.creatBitmap("ace/aceFire.png"), 0,0, 300, 80).setTitle("烈焰箭", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.ACE_FIRE));
        getMList(LIST_SKILL).addItem(new mButton(BUTTON_ACE_WIND, this, skillItemBitmap,BitmapTool.creatBitmap("ace/aceWind.png"), 0,0, 300, 80).setTitle("疾风箭", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.ACE_WIND));
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_ACE_THUNDER, this, skillItemBitmap,BitmapTool.creatBitmap("ace/aceThunder.png"), 0,0, 300, 80).setTitle("落雷箭", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.ACE_THUNDER));
		getMList(LIST_SKILL).addItem(new mButton(BUTTON_ACE_SOIL, this, skillItemBitmap,BitmapTool.creatBitmap("ace/aceSoil.png"),0, 0,300, 80).setTitle("大地箭", 0, 0, skillTextCorol, 32, true).setFtLocalPostion(bx, by).setFtSize(48, 48).setLinkid(gameView.ACE_SOIL));
		
		getMList(LIST_SKILL).setLandSpace(false);
		getMList(LIST_SKILL).setShowNum(4);

		// Placed 15 px inside the view's left side and centred vertically on the screen, so the
		// list's height must be settled by setShowNum before this call.
		getMList(LIST_SKILL).setLocalPostion(getLeft()+15, (gameLogic.LCD_HEIGHT-getMList(LIST_SKILL).getHeight())>>1);
		getMList(LIST_SKILL).setVisiable(false);
		
		// Arrow selector with six 64x64 items. The normal arrow is hidden and carries admornBitmap
		// as its front image; the rest start with lockBitmap.
		addMList(new mList(this,LIST_ACE));
		getMList(LIST_ACE).setLandSpace(true);
		getMList(LIST_ACE).setShowNum(4);
		getMList(LIST_ACE).setVisiable(false);
		getMList(LIST_ACE).addItem(new mButton(BUTTON_ACE_NORMAL, this, BitmapTool.creatBitmap("ace/aceNormal.png"),admornBitmap, 0,0, 64, 64).setTitle("普", 2, 2, 0xFFFFFF, 24, false).setFtLocalPostion(0, 44).setFtSize(64, 20).setVisible(false));
		getMList(LIST_ACE).addItem(new mButton(BUTTON_ACE_FIRE, this, BitmapTool.creatBitmap("ace/aceFire.png"),lockBitmap, 0,0, 64, 64).setTitle("火", 2, 2, 0xFFFFFF, 24, false).setFtLocalPostion(0, 44).setFtSize(64, 20));
		getMList(LIST_ACE).addItem(new mButton(BUTTON_ACE_ICE, this, BitmapTool.creatBitmap("ace/aceIce.png"),lockBitmap, 0,0, 64, 64).setTitle("冰", 2, 2, 0xFFFFFF, 24, false).setFtLocalPostion(0, 44).setFtSize(64, 20));
		getMList(LIST_ACE).addItem(new mButton(BUTTON_ACE_SOIL, this, BitmapTool.creatBitmap("ace/aceSoil.png"),lockBitmap, 0,0, 64, 64).setTitle("土", 2, 2, 0xFFFFFF, 24, false).setFtLocalPostion(0, 44).setFtSize(64, 20));
		getMList(LIST_ACE).addItem(new mButton(BUTTON_ACE_THUNDER, this, BitmapTool.creatBitmap("ace/aceThunder.png"),lockBitmap, 0,0, 64, 64).setTitle("雷", 2, 2, 0xFFFFFF, 24, false).setFtLocalPostion(0, 44).setFtSize(64, 20));
		getMList(LIST_ACE).addItem(new mButton(BUTTON_ACE_WIND, this, BitmapTool.creatBitmap("ace/aceWind.png"),lockBitmap, 0,0, 64, 64).setTitle("风", 2, 2, 0xFFFFFF, 24, false).setFtLocalPostion(0, 44).setFtSize(64, 20));
		
		// Placed at offsetx+400 with its bottom flush with the skill list's bottom, which is why
		// it is positioned only after the skill list is laid out.
		getMList(LIST_ACE).setLocalPostion(offsetx+400, getMList(LIST_SKILL).getBottomPos()-getMList(LIST_ACE).getHeight());
		
		// Two-frame images: frame 0 when the button can act, frame 1 when it cannot or while it is
		// held, as set by onUpdata and the click handlers.
		Bitmap[] res_add    = {BitmapTool.creatBitmap("skillicon/add_1.png")   ,BitmapTool.creatBitmap("skillicon/add_2.png")};
		Bitmap[] res_reduce = {BitmapTool.creatBitmap("skillicon/reduce_1.png"),BitmapTool.creatBitmap("skillicon/reduce_2.png")};
		// Three rows of plus/minus buttons 30 px apart, starting 225 px below the skill list's
		// top. Plus buttons sit at x 590 and minus buttons at x 680 inside the view.
		int h = getMList(LIST_SKILL).getTopPos()+225;
		int adw =32;
		int adh =32;
		addButton(new mButton(BUTTON_STR_ADD, this, res_add,null,offsetx+590, h, adw, adh).setVisible(false).setIframe(0)); 
		addButton(new mButton(BUTTON_STR_REDUCE, this,  res_reduce,null,offsetx+680, h, adw, adh).setVisible(false).setIframe(0)); 
		addButton(new mButton(BUTTON_DEX_ADD, this, res_add,null,offsetx+590, h+30, adw, adh).setVisible(false).setIframe(0)); 
		addButton(new mButton(BUTTON_DEX_REDUCE, this,  res_reduce,null,offsetx+680, h+30, adw, adh).setVisible(false).setIframe(0));
		addButton(new mButton(BUTTON_CON_ADD, this,res_add,null,offsetx+590, h+60, adw, adh).setVisible(false).setIframe(0)); 
		addButton(new mButton(BUTTON_CON_REDUCE, this,  res_reduce,null,offsetx+680, h+60, adw, adh).setVisible(false).setIframe(0)); 
		
		andBitmap = BitmapTool.creatBitmap("num/and.png");
		strBitmaps = BitmapTool.creatBitmap("playerinfo.png");
		strbgBitmap = BitmapTool.creatBitmap("skillicon/strbg.png");
		Bitmap resBitmap = BitmapTool.creatBitmap("num/num_level.png");
		// Splits the strip into ten cells of width/10, so the image must hold ten equal-width
		// digits.
		levelNum = BitmapTool.cellImage(resBitmap, resBitmap.getWidth()/10, resBitmap.getHeight());
		gbBitmap = BitmapTool.creatBitmap("skillicon/gbb.png");
		gbBitmapNum = BitmapTool.creatBitmap("num/bnum.png");
		// Clears pending points; state 0 then starts the opening animation on the next onUpdata.
		resetAddedPoints();
		bChangeClip = 0;
	}
	/**
	 * 加点传输临时变量
	 */
	int addedPoints[] = {0,0,0};
	/**
	 * Zeroes the per-session counters of points added to strength, dexterity and constitution.
	 * Only points counted here can be refunded by the minus buttons.
	 */
	public void resetAddedPoints(){
		addedPoints[0] = 0;//力量临时点
		addedPoints[1] = 0;//敏捷临时点
		addedPoints[2] = 0;//体质临时点
	}
	@Override
	public void onUpdata() {
		// Opening: cliph grows by viewHeight/10 (48 px) per update, so going from 0 to 480 takes
		// ten steps. The eleventh update finds cliph no longer below viewHeight, clamps it and
		// reveals the controls.
		if(bChangeClip==0){
			if(cliph<viewHeight){
				cliph+=viewHeight/10;
			}
			else{
				cliph = viewHeight;
				getButton(this.BUTTON_BACK).setVisible(true);
	            getMList(LIST_SKILL).setVisiable(true);
	            // The store button is shown only when Store.PAY is true.
	            getButton(BUTTON_STORE).setVisible(Store.PAY);
	            getMList(LIST_ACE).setVisiable(false);
	            getButton(BUTTON_TOMAINMENU).setVisible(true);
	            getButton(BUTTON_STR_ADD).setVisible(true);
	            getButton(BUTTON_DEX_ADD).setVisible(true);
	            getButton(BUTTON_CON_ADD).setVisible(true);
	            getButton(BUTTON_STR_REDUCE).setVisible(true);
	            getButton(BUTTON_DEX_REDUCE).setVisible(true);
	            getButton(BUTTON_CON_REDUCE).setVisible(true);
	            // Moving to state 2 makes the reveal run once.
	            bChangeClip = 2;
			}
		}
		// Closing: cliph shrinks by 48 px per update. When it reaches 0 the component is passed to
		// destroySubComponents, and the state leaves 1 so that destruction is requested once.
		if(bChangeClip==1){
			if(cliph>0){
				cliph-=viewHeight/10;
			}else{
				cliph = 0;
				getGameLogic().destroySubComponents(this,true);
				bChangeClip = 2;
			}
		}
		
		// Plus buttons show frame 0 only while the player has skill points left. Each minus button
		// shows frame 0 only while its stat has points added in this session.
		if(bChangeClip==2){
			if(logic.getGameView().player[logic.getGameView().playerIndex].getSp()>0){
				getButton(BUTTON_STR_ADD).setIframe(0);
				getButton(BUTTON_DEX_ADD).setIframe(0);
				getButton(BUTTON_CON_ADD).setIframe(0);
			}else{
				getButton(BUTTON_STR_ADD).setIframe(1);
				getButton(BUTTON_DEX_ADD).setIframe(1);
				getButton(BUTTON_CON_ADD).setIframe(1);
			}
			if(addedPoints[0]>0){
				getButton(BUTTON_STR_REDUCE).setIframe(0);
			}
			else{
				getButton(BUTTON_STR_REDUCE).setIframe(1);
			}
			if(addedPoints[1]>0){
				getButton(BUTTON_DEX_REDUCE).setIframe(0);
			}
			else{
				getButton(BUTTON_DEX_REDUCE).setIframe(1);
			}
			if(addedPoints[2]>0){
				getButton(BUTTON_CON_REDUCE).setIframe(0);
			}
			else{
				getButton(BUTTON_CON_REDUCE).setIframe(1);
			}
		}
	   // Keeps the visible strip vertically centred as cliph changes; e.g. if LCD_HEIGHT were 480
	   // and cliph 48, offsety = 432>>1 = 216.
	   offsety= (gameLogic.LCD_HEIGHT-cliph)>>1;
	}

	/**
	 * Title colour passed to setTitle for every skill list item.
	 */
	int skillTextCorol = 0XFFFFFA;
	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		// The background is scaled to full width but only cliph high, which gives the grow and
		// shrink effect.
		BitmapTool.drawScale(canvas, paint, bgBitmap, viewWidth, cliph,offsetx,offsety);
		// The stat column is drawn only while the skill list is visible, which onUpdata allows
		// only after the opening finishes and the back button turns off.
		if(getMList(LIST_SKILL).isVisiable()){
			int i = 0;
			i = getMList(LIST_SKILL).getHeight()+15;
			int h= getMList(LIST_SKILL).getTopPos()-5;
			// strBitmaps holds the row labels, and values are drawn 20 px to its right, one row
			// per stat. Rows are mostly 32 px apart, with 30 px steps between groups.
			canvas.drawBitmap(strBitmaps, offsetx+400, h, paint);
			int offsetx_num = offsetx+400+strBitmaps.getWidth()+20;
			h += 18;
			BitmapTool.drawNum(canvas, paint, gbBitmapNum, logic.getGameView().player[logic.getGameView().playerIndex].getCurLevel(), offsetx_num, h);
			h += 32;
			BitmapTool.drawNum(canvas, paint, gbBitmapNum, logic.getGameView().player[logic.getGameView().playerIndex].getHp(), offsetx_num, h);
			// For a current/maximum pair, the separator is placed after as many digit widths as
			// the current value has digits, a digit being one tenth of gbBitmapNum's width. For hp
			// 125 on a 200 px strip, the separator starts 3*20 = 60 px right of offsetx_num and
			// the maximum follows after the separator's width.
			canvas.drawBitmap(andBitmap, offsetx_num+MathFP.getNumLenth(logic.getGameView().player[logic.getGameView().playerIndex].getHp())*gbBitmapNum.getWidth()/10, h, paint);
			BitmapTool.drawNum(canvas, paint, gbBitmapNum, logic.getGameView().player[logic.getGameView().playerIndex].getMaxHp(), offsetx_num+MathFP.getNumLenth(logic.getGameView().player[logic.getGameView().playerIndex].getHp())*gbBitmapNum.getWidth()/10+andBitmap.getWidth(), h);
			h += 32;
			BitmapTool.drawNum(canvas, paint, gbBitmapNum, logic.getGameView().player[logic.getGameView().playerIndex].getMp(), offsetx_num, h);
			canvas.drawBitmap(andBitmap, offsetx_num+MathFP.getNumLenth(logic.getGameView().player[logic.getGameView().playerIndex].getMp())*gbBitmapNum.getWidth()/10, h, paint);
			BitmapTool.drawNum(canvas, paint, gbBitmapNum, logic.getGameView().player[logic.getGameView().playerIndex].getMaxMp(), offsetx_num+MathFP.getNumLenth(logic.getGameView().player[logic.getGameView().playerIndex].getMp())*gbBitmapNum.getWidth()/10+andBitmap.getWidth(), h);
			h += 30;
			// Float-valued stats are truncated to int before drawing.
			BitmapTool.drawNum(canvas, paint, gbBitmapNum, (int)logic.getGameView().player[logic.getGameView().playerIndex].getAttPower(), offsetx_num, h);
			h += 32;
			BitmapTool.drawNum(canvas, paint, gbBitmapNum, logic.getGameView().player[logic.getGameView().playerIndex].getSpeedLevel(), offsetx_num, h);
			h += 32;
			BitmapTool.drawNum(canvas, paint, gbBitmapNum, (int)logic.getGameView().player[logic.getGameView().playerIndex].getCritOdds(), offsetx_num, h);
			h += 32;
			BitmapTool.drawNum(canvas, paint, gbBitmapNum, (int)logic.getGameView().player[logic.getGameView().playerIndex].getCritPower(), offsetx_num, h);
			h += 30;
			BitmapTool.drawNum(canvas, paint, gbBitmapNum, logic.getGameView().player[logic.getGameView().playerIndex].getStr(), offsetx_num, h);
			h += 32;
			BitmapTool.drawNum(canvas, paint, gbBitmapNum, logic.getGameView().player[logic.getGameView().playerIndex].getDex(), offsetx_num, h);
			h += 32;
			BitmapTool.drawNum(canvas, paint, gbBitmapNum, logic.getGameView().player[logic.getGameView().playerIndex].getCon(), offsetx_num, h);
			h += 32;
			BitmapTool.drawNum(canvas, paint, gbBitmapNum, logic.getGameView().player[logic.getGameView().playerIndex].getSp(), offsetx_num, h);
			h += 32;
			// The getGb() value goes on the last row: the gbBitmap icon at offsetx+410, and the
			// number 5 px right of the icon and 8 px lower.
			BitmapTool.drawNum(canvas, paint, gbBitmapNum, logic.getGameView().player[logic.getGameView().playerIndex].getGb(), offsetx+410+gbBitmap.getWidth()+5, h+8);
			canvas.drawBitmap(gbBitmap, offsetx+410, h, paint);
		}
		
	}
	
	@Override
	public void onTouchEvent(MotionEvent event) {

	}

	@Override
	public void onClickDown(mButton button) {
		// Back hides every control and switches to state 1, so onUpdata plays the closing
		// animation and then destroys the component.
		if(button==getButton(BUTTON_BACK)){
			getButton(this.BUTTON_STORE).setVisible(false);
			getButton(this.BUTTON_BACK).setVisible(false);
			getMList(LIST_SKILL).setVisiable(false);
			getMList(LIST_ACE).setVisiable(false);
			getButton(BUTTON_TOMAINMENU).setVisible(false);
		   	getButton(BUTTON_STR_ADD).setVisible(false);
		   	getButton(BUTTON_DEX_ADD).setVisible(false);
		   	getButton(BUTTON_CON_ADD).setVisible(false);
		   	getButton(BUTTON_STR_REDUCE).setVisible(false);
		   	getButton(BUTTON_DEX_REDUCE).setVisible(false);
		   	getButton(BUTTON_CON_REDUCE).setVisible(false);
		   	bChangeClip = 1;
		}
		// Plus/minus buttons show frame 1 while pressed, and onClickUp restores frame 0.
		if(button.getId()==BUTTON_STR_ADD||button.getId()==BUTTON_STR_REDUCE
				||button.getId()==BUTTON_DEX_ADD||button.getId()==BUTTON_DEX_REDUCE
				||button.getId()==BUTTON_CON_ADD||button.getId()==BUTTON_CON_REDUCE)
		{
			button.setIframe(1);
			switch(button.getId()){
			// Plus spends one skill point only when one remains and counts it in addedPoints;
			// minus undoes only counted points, so sp plus the counted points stays constant. With
			// sp 2, two STR_ADD presses give sp 0, str +2 and addedPoints[0] 2, and a third press
			// does nothing.
			case BUTTON_STR_ADD:
				if( logic.getGameView().player[logic.getGameView().playerIndex].getSp()>0){
					logic.getGameView().player[logic.getGameView().playerIndex].addSp(-1);
					logic.getGameView().player[logic.getGameView().playerIndex].addStr(1);
					addedPoints[0]++;
				}
				break;
			case BUTTON_STR_REDUCE:
				// Each refund reverses exactly one counted add: the stat drops by one and one
				// skill point comes back.
				if(addedPoints[0]>0){
					addedPoints[0]--;
					logic.getGameView().player[logic.getGameView().playerIndex].addStr(-1);
					logic.getGameView().player[logic.getGameView().playerIndex].addSp(1);
				}
				break;
			case BUTTON_DEX_ADD:
				if( logic.getGameView().player[logic.getGameView().playerIndex].getSp()>0){
					logic.getGameView().player[logic.getGameView().playerIndex].addSp(-1);
					logic.getGameView().player[logic.getGameView().playerIndex].addDex(1);
					addedPoints[1]++;
				}
				break;
			case BUTTON_DEX_REDUCE:
				if(addedPoints[1]>0){
					addedPoints[1]--;
					logic.getGameView().player[logic.getGameView().playerIndex].addDex(-1);
					logic.getGameView().player[logic.getGameView().playerIndex].addSp(1);
				}
				break;
			case BUTTON_CON_ADD:
				if( logic.getGameView().player[logic.getGameView().playerIndex].getSp()>0){
					logic.getGameView().player[logic.getGameView().playerIndex].addSp(-1);
					logic.getGameView().player[logic.getGameView().playerIndex].addCon(1);
					addedPoints[2]++;
				}
				break;
			case BUTTON_CON_REDUCE:
				if(addedPoints[2]>0){
					addedPoints[2]--;
					logic.getGameView().player[logic.getGameView().playerIndex].addCon(-1);
					logic.getGameView().player[logic.getGameView().playerIndex].addSp(1);
				}
				break;
			}
		}
		if(button.getId()==BUTTON_TOMAINMENU){
			// The main menu is not opened directly; a checkToMenu confirmation component is pushed
			// with the warning text.
			getGameLogic().addSubComponent(new checkToMenu(getGameLogic(), "返回主菜单，游戏将无法保存？"), true);
		}
		if(button.getId()==BUTTON_STORE){
			// The store opens as a sub component over this panel.
			getGameLogic().addSubComponent(new Store(getGameLogic()), true);
		}
	}

	@Override
	public void onClickUp(mButton button) {
		// Matching is by object identity against the skill list's items, so a LIST_ACE item
		// sharing an id does not take this branch.
		if(button ==getMList(LIST_SKILL).getItem(BUTTON_FIRARROW)||
				button==getMList(LIST_SKILL).getItem(BUTTON_ICEEXPOLDE)||
				button==getMList(LIST_SKILL).getItem(BUTTON_LIGHT)||
				button==getMList(LIST_SKILL).getItem(BUTTON_DEMOLITIONFIST)||
				button==getMList(LIST_SKILL).getItem(BUTTON_METEOR)||
				button==getMList(LIST_SKILL).getItem(BUTTON_DEMOLITIONFIST)||
				button==getMList(LIST_SKILL).getItem(BUTTON_ICEWALL)||
				button==getMList(LIST_SKILL).getItem(BUTTON_POWERUP)||
				button==getMList(LIST_SKILL).getItem(BUTTON_SPEEDUP)||
				button==getMList(LIST_SKILL).getItem(BUTTON_CIRTODDSUP)||
				button==getMList(LIST_SKILL).getItem(BUTTON_CIRTPOWER)||
				button==getMList(LIST_SKILL).getItem(BUTTON_COHESION)||
				button==getMList(LIST_SKILL).getItem(this.BUTTON_PUNCTURE)||
				button==getMList(LIST_SKILL).getItem(this.BUTTON_BEATBACK)||
				button==getMList(LIST_SKILL).getItem(this.BUTTON_MULTIARROW)||
				button==getMList(LIST_SKILL).getItem(this.BUTTON_MPMAX)||
				button==getMList(LIST_SKILL).getItem(BUTTON_ACE_NORMAL)||
				button==getMList(LIST_SKILL).getItem(BUTTON_ACE_FIRE)||
				button==getMList(LIST_SKILL).getItem(BUTTON_ACE_ICE)||
				button==getMList(LIST_SKILL).getItem(BUTTON_ACE_SOIL)||
				button==getMList(LIST_SKILL).getItem(BUTTON_ACE_THUNDER)||
				button==getMList(LIST_SKILL).getItem(BUTTON_ACE_WIND)
				){
			// Each skill button gets one skill_sub, built on its first release and reused from
			// subView afterwards.
			if(getSubView(button)==null){
				skill_sub sub = new skill_sub(getGameLogic(),button);
				subView.add(sub);
				LogShow.d("第一次构建");
			}
			getGameLogic().addSubComponent(getSubView(button), true);
		}
		else if(button==getMList(LIST_ACE).getItem(BUTTON_ACE_NORMAL)){
			logic.getGameView().player[logic.getGameView().playerIndex].setWeaponKinds(Player.ACE_NORMAL);
			getMList(LIST_ACE).getItem(admornIndex).setBitmap_ft(null);
			admornIndex = button.getId();
			button.setBitmap_ft(admornBitmap);
		}
		else if(button == getMList(LIST_ACE).getItem(BUTTON_ACE_FIRE)){
			logic.getGameView().player[logic.getGameView().playerIndex].setWeaponKinds(Player.ACE_FIRE);
			getMList(LIST_ACE).getItem(admornIndex).setBitmap_ft(null);
			admornIndex = button.getId();
			button.setBitmap_ft(admornBitmap);
		}
		else if(button == getMList(LIST_ACE).getItem(BUTTON_ACE_ICE)){
			logic.getGameView().player[logic.getGameView().playerIndex].setWeaponKinds(Player.ACE_ICE);
			getMList(LIST_ACE).getItem(admornIndex).setBitmap_ft(null);
			admornIndex = button.getId();
			button.setBitmap_ft(admornBitmap);
		}
		else if(button == getMList(LIST_ACE).getItem(BUTTON_ACE_THUNDER)){
			logic.getGameView().player[logic.getGameView().playerIndex].setWeaponKinds(Player.ACE_THUNDER);
			getMList(LIST_ACE).getItem(admornIndex).setBitmap_ft(null);
			admornIndex = button.getId();
			button.setBitmap_ft(admornBitmap);
		}
		else if(button== getMList(LIST_ACE).getItem(BUTTON_ACE_SOIL)){
			logic.getGameView().player[logic.getGameView().playerIndex].setWeaponKinds(Player.ACE_SOIL);
			getMList(LIST_ACE).getItem(admornIndex).setBitmap_ft(null);
			admornIndex = button.getId();
			button.setBitmap_ft(admornBitmap);
		}else if(button == getMList(LIST_ACE).getItem(BUTTON_ACE_WIND)){
			logic.getGameView().player[logic.getGameView().playerIndex].setWeaponKinds(Player.ACE_WIND);
			getMList(LIST_ACE).getItem(admornIndex).setBitmap_ft(null);
			admornIndex = button.getId();
			button.setBitmap_ft(admornBitmap);
		}
		// Release restores the enabled frame; on its next run onUpdata sets frame 1 again if the
		// button cannot act.
		if(button.getId()==BUTTON_STR_ADD||button.getId()==BUTTON_STR_REDUCE||button.getId()==BUTTON_DEX_ADD||button.getId()==BUTTON_DEX_REDUCE||button.getId()==BUTTON_CON_ADD||button.getId()==BUTTON_CON_REDUCE){
		   	button.setIframe(0);
		}
		
	}

	@Override
	public void onClickMove(mButton button) {

	}
	
	/**
	 * Linear search by identity on getSkillButton(). Returns null when no view has been built for
	 * this button yet.
	 */
	public skill_sub getSubView(mButton button){
		skill_sub sub = null;
		for(int i = 0;i<subView.size();i++){
			if(subView.get(i).getSkillButton()==button){
				sub = subView.get(i);
				break;
			}
		}
		return sub;
	}
	
	@Override
	public void onDestroy() {
		// Drops the background and the cached sub views; subView is null from here on.
		bgBitmap = null;
		subView.clear();
		subView = null;
		LogShow.d("销毁SKILLVIEW");
	}
	
	@Override
	public void onMoveIn(mButton button) {

	}

	@Override
	public void onMoveOut(mButton button) {

	}

}
