/*
 * A timed buff with a kind (急速, 力量, 弱点 or 致命) and a level 0-2, whose effect value comes from
 * buffResult. Each onUpdata counts the remaining time down, the icon blinks in the last 50 ticks,
 * and getDispose turns true once time runs out.
 */
package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import mEngine.BitmapTool;

public class buff {
	public static final int 急速 = 0;
	public static final int 力量 = 1;
	public static final int 弱点 = 2;
	public static final int 致命 = 3;
	public static int width =60;
	public static int height =60; 
	/**
	 * Indexed [kind][level]; 力量 at level 2 gives 200.
	 */
	public static float[][] buffResult = {{30,60,90},{100,150,200},{50,100,150},{10,20,30}};
	/**buff类型*/
	private int kinds;
	/**buff等级*/
	private int level;
	/**buff小图标*/
	private Bitmap icon;
	/**buff持续时间*/
	private int sustainTime;
	/**buff剩余时间*/
	private int surplusTime;
	/**buff销毁*/
	private boolean  bDispose;
	/**buff闪烁*/
	private boolean  bFlicker;
	/**一个计数工具*/
	private int fCont;
	public buff( int kind,int lev,Bitmap bitmap,int susTime) {
		kinds = kind;
		level = lev;
		icon = bitmap;
		sustainTime = susTime;
		bDispose = false;
		bFlicker = false;
		surplusTime = sustainTime;
		fCont = 4;
	}
	public int getKinds() {
		return kinds;
	}
	public void onUpdata() {
		if(surplusTime >0){
			if(surplusTime <50){
				bFlicker  =true;
			}
			if(bFlicker){
				fCont++;
			}
			surplusTime--;
		}else{
			// Set on the update after surplusTime reaches zero, so a buff of duration N is
			// disposed on update N+1.
			bDispose = true;
		}
	}

	public boolean getDispose(){
		return bDispose;
	}

	public void onDraw(Canvas canvas,int x,int y, Paint mpaint) {
		if(bFlicker ){
			// fCont starts at 4 and reaches 5 on the first blinking update, so the icon shows then
			// and on every fifth update after.
			if(fCont%5 ==0){
				BitmapTool.drawScale(canvas, mpaint, icon,
						width, height, x, y);
			}
		}else{
			
			BitmapTool.drawScale(canvas, mpaint, icon,
					width, height, x, y);
		}
	}
	public float getBuffResult(){
		return buffResult[kinds][level];
	}

}
