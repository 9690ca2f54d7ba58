/*
 * Unlocks numbered achievements, grants each one's stat or currency reward to the current player,
 * and shows an icon banner for a fixed number of frames. getAchicevement sets the bitmaps and the
 * countdown that onDraw then reads and decrements each frame. Until it is first called, showTime
 * is 0, so nothing is drawn and the unloaded bitmaps are never touched. The unlock flags and three
 * static magic/blood flags are persisted through GameSave, and writefile and loadfile must keep
 * the same field order.
 */
package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import mEngine.BitmapTool;
import mEngine.GameRecord;
import mEngine.GameSave;

/**
 * Tracks unlocked achievements, shows a banner for the latest one and grants its reward.
 * Achievement IDs 1 to 20 index both reStrings and unlocked; slot 0 holds no achievement.
 */
public class Achievement implements GameSave{
	public static final int 奋勇杀敌 = 1;
	public static final int 无人能挡 = 2;
	public static final int 无可匹敌 = 3;
	public static final int 初临危险 = 4;
	public static final int 血牛 = 5;
	public static final int 魔法宗师 = 6;
	public static final int 魔法学徒 = 7;
	public static final int 魔法研究者 = 8;
	public static final int 魔法掌控者 = 9;
	public static final int 常胜将军 = 10;
	public static final int 百战百胜 = 11;
	public static final int 弱爆了 = 12;
	public static final int 精英屠戮者 = 13;
	public static final int 勇士=14;
	public static final int 英雄=15;
	public static final int 救世主=16;
	public static final int 穷鬼=17;
	public static final int 浴血者=18;
	public static final int 元素掌控者=19;
	public static final int 屡战屡败=20;
	static int LEI = 0;
	/**
	 * Static, so every instance and any other code reading them share one value; they are saved
	 * and restored along with the unlock flags.
	 */
	public static boolean blood =false;
	public static boolean bIceMagic = false,bAllMagic=false;
	private Bitmap bgBitmap;
	private Bitmap iconBitmap;
	public String[] reStrings ={"",
			"achievement/fenyongshadi.png",
			"achievement/wurennengdang.png",
			"achievement/wukepidi.png",
			"achievement/chulinweixian.png",
			"achievement/xueniu.png",
			"achievement/mofazhongshi.png",
			"achievement/mofaxuetu.png",
			"achievement/mofayanjiuzhe.png",
			"achievement/mofazhangkongzhe.png",
			"achievement/changshengjiangjun.png",
			"achievement/baizhanbaisheng.png",
			"achievement/ruobaole.png",
			"achievement/jingyingtuluzhe.png",
			"achievement/yongshi.png",
			"achievement/yingxiong.png",
			"achievement/jiushizhu.png",
			"achievement/qionggui.png",
			"achievement/yuxuezhe.png",
			"achievement/yuansuzhangkongzhe.png",
			"achievement/lvzhanlvbai.png"};
	/**
	 * Sized 21 so that ID 20 fits; slot 0 is never saved or loaded.
	 */
	private boolean[] unlocked =new boolean[21];
	gameView view;
	/**
	 * Frames left for the banner: a positive value counts down, 0 hides it, and -1 keeps it on
	 * screen without counting down.
	 */
	private int showTime = 0;
	public Achievement(gameView gv) {
		view=gv;
	}
	public void onDraw(Canvas canvas, Paint paint) {
		if (showTime ==-1||showTime >0) {
			// The banner is centred horizontally, with >>1 halving the spare width. Its bottom
			// edge sits 10 px plus the skill button's height above the screen bottom; for example,
			// with a screen height of 480, a bitmap of 60 and a button of 80, y = 480 - 60 - 10 -
			// 80 = 330.
			canvas.drawBitmap(bgBitmap,
					(gameLogic.LCD_WIDTH - bgBitmap.getWidth()) >> 1,
					(gameLogic.LCD_HEIGHT - bgBitmap.getHeight() - 10)
							- view.getButton(view.BOTTON_SKILL1).getHeight(), paint);
			// Same formula as the background, so the icon shares its centre and bottom line.
			canvas.drawBitmap(iconBitmap,
					(gameLogic.LCD_WIDTH - iconBitmap.getWidth()) >> 1,
					(gameLogic.LCD_HEIGHT - iconBitmap.getHeight() - 10)
							- view.getButton(view.BOTTON_SKILL1).getHeight(), paint);
			// At 120 frames from getAchicevement, the banner disappears after 120 draws.
			if(showTime>0)showTime--;
		}
	}
	/**
	 * k must be in 1..20. k = 0 loads an empty path, and a larger k overruns reStrings. The unlocked flag
	 * is not checked here, so a repeated call for the same k grants the reward again.
	 */
	public void getAchicevement(int k){
		// The background is loaded once and reused; only the icon changes per achievement.
		if (bgBitmap == null) {
			bgBitmap=BitmapTool.creatBitmap("achievement/ambg.png");
		}
		iconBitmap=null;
		iconBitmap=BitmapTool.creatBitmap(reStrings[k]);
		// A new unlock restarts the countdown even if a banner is still showing.
		showTime=120;
		unlocked[k]=true;
		switch (k) {
		case 奋勇杀敌:
			view.player[view.playerIndex].addBase_attPower(15);
			break;
		case 无人能挡:
			view.player[view.playerIndex].addBase_critOdds(5);
			break;
		case 无可匹敌:
			view.player[view.playerIndex].addAttSpeed(50);
			view.player[view.playerIndex].addBase_critPower(0.2f);
			break;
		case 初临危险:
			// This reward refills HP and MP to their current maximums instead of raising a stat.
			view.player[view.playerIndex].setHp(view.player[view.playerIndex].getMaxHp());
			view.player[view.playerIndex].setMp(view.player[view.playerIndex].getMaxMp());
			break;
		case 血牛:
			view.player[view.playerIndex].addCon(10);
			break;
		case 魔法宗师:
			view.player[view.playerIndex].addMaxMp(1);
			break;
		case 魔法学徒:
			view.player[view.playerIndex].addGather_base(10);
			break;
		case 魔法研究者:
			// These cases set static flags instead of changing the player; the effect depends on
			// code that reads them.
			bIceMagic=true;
			break;
		case 魔法掌控者:
			view.player[view.playerIndex].addGb(1000);
			break;
		case 常胜将军:
			view.player[view.playerIndex].addGb(2000);
			break;
		case 百战百胜:
			view.player[view.playerIndex].addGb(5000);
			break;
		case 弱爆了:
			view.player[view.playerIndex].addSp(10);
			break;
		case 精英屠戮者:
			view.player[view.playerIndex].addSp(10);
			break;
		case 勇士:
			view.player[view.playerIndex].addSp(5);
			break;
		case 英雄:
			view.player[view.playerIndex].addSp(10);
			break;
		case 救世主:
			view.player[view.playerIndex].addSp(20);
			break;
		case 穷鬼:
			view.player[view.playerIndex].addGb(1000);
			break; 
		case 浴血者:
			blood=true;
			break;
		case 元素掌控者:
			bAllMagic=true;
			break;
		default:
			break;
		}
		// Both the player (now holding the reward) and the unlock flags are saved right away, so a
		// restart keeps them consistent.
		GameRecord.saveGame(gameView.SAVE_1, view);
		GameRecord.saveGame(gameView.SAVE_ACHIEVEMENT, this);
	}

	public boolean isUnlocked(int k){
		// k outside 0 to 20 throws ArrayIndexOutOfBoundsException.
		return unlocked[k];
	}
	@Override
	public void writefile(ObjectOutputStream oos) throws Exception {
		// Writes 20 flags for IDs 1 to 20, then the three static flags; changing the array length
		// changes the saved layout that loadfile expects.
		for(int i=1;i<unlocked.length;i++){
			oos.writeBoolean(unlocked[i]);
		}
		oos.writeBoolean(bAllMagic);
		oos.writeBoolean(bIceMagic);
		oos.writeBoolean(blood);
	}

	@Override
	public void loadfile(ObjectInputStream ois) throws Exception {
		// The reads mirror writefile exactly: the unlocked flags first, then bAllMagic, bIceMagic
		// and blood.
		for(int i=1;i<unlocked.length;i++){
			unlocked[i]=ois.readBoolean();
		}
		bAllMagic=ois.readBoolean();
		bIceMagic=ois.readBoolean();
		blood=ois.readBoolean();
	}

}
