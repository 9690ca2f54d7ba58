/*
 * A projectile that moves each update along its angle and dies when it leaves a 100-pixel margin
 * around the screen or its optional lifetime ends. Constructors differ in image (none, one bitmap
 * or animation frames) and in whether a target point is set; with a target, getTarget turns true
 * once the bullet has travelled as far as the target lies from the start. Hits use a small box at
 * the bullet's head, or a fixed rect set through setCollwRect.
 */
package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

import mEngine.BitmapTool;
import mEngine.LogShow;
import mEngine.MathFP;

public class bullet {
	/**子弹X坐标，子弹Y坐标*/
	private float x,y;
	/**子弹当前帧*/
	private int iframe;
	/**子弹帧下标*/
	private int m_iframe;
	/**子弹运动角度*/
	private float degree;
	/**射击的目标点*/
	private float tx,ty;
	/**射击的起始点*/
	private float sx,sy;
	/**子弹速度*/
	private float speed;
	/**子弹死亡*/
	private boolean bDeath;
	/**子弹类型*/
	private int kinds;
	/**子弹武器*/
	private Bitmap weapon;
	private Bitmap[] weapons;
	/**目标点达到*/
	private boolean bTarget=true;
	/**尾部*/
	private float cx,cy;
	/**碰撞大小*/
	private Rect rect;
	/**是否有安全范围碰撞*/
	private boolean bcollidesRect = false;
	/**
	 * Head point from the previous update, used to count a hit only on entry.
	 */
	private float _cx,_cy;
	private boolean bCanCollides = true;
	/**子弹存在的时间*/
	private int survivalTime;
	int cnt = 0;
	/**创造一个无图像的子弹*/
	public bullet(float px,float py,float degree,float speed,int kind) {
		x = px;
		y = py;
		this.degree = degree;
		this.speed = speed;
		bDeath = false;
		kinds = kind;
		// -1 means no lifetime limit; setSurvivalTime enables the countdown.
		survivalTime = -1;
	}
	/**创造一个无动画的子弹*/
	public bullet(float px,float py,float degree,float speed,int kind,Bitmap bitmap){
		x = px;
		y = py;
		this.degree = degree;
		this.speed = speed;
		bDeath = false;
		kinds = kind;
		weapon = bitmap;
		survivalTime = -1;
	}
	/**创造一个无动画有目标的子弹*/
	public bullet(float px,float py,float degree,float speed,int kind,Bitmap bitmap,float ttx,float tty){
		x = px;
		y = py;
		tx = ttx;
		ty = tty;
		sx = x;
		sy = y;
		this.degree = degree;
		this.speed = speed;
		bDeath = false;
		kinds = kind;
		weapon = bitmap;
		iframe =0;
		m_iframe =0;
		bTarget = false;
		survivalTime = -1;
	}
	/**创造一个有动画的子弹*/
	public bullet(float px,float py,float degree,float speed,int kind,Bitmap[] bitmaps){
		x = px;
		y = py;
		this.degree = degree;
		this.speed = speed;
		bDeath = false;
		kinds = kind;
		weapons = bitmaps;
		iframe =0;
		m_iframe =0;
		survivalTime = -1;
	}
	/**创造一个有动画有目标的子弹*/
	public bullet(float px,float py,float degree,float speed,int kind,Bitmap[] bitmaps,float ttx,float tty){
		x = px;
		y = py;
		tx = ttx;
		ty = tty;
		sx = x;
		sy = y;
		this.degree = degree;
		this.speed = speed;
		bDeath = false;
		kinds = kind;
		weapons = bitmaps;
		iframe =0;
		m_iframe =0;
		bTarget = false;
		survivalTime = -1;
	}
	public void setCollwRect(Rect rect){
		this.rect = rect;
		bcollidesRect = true;
	}
	public boolean getTarget() {
		return bTarget;
	}
	public float getX() {
		return x;
	}
	public float getY() {
		return y;
	}
	public void setFrame(int frame) {
		iframe = frame;
	}
	public int getFrame() {
		return iframe;
	}
	public boolean getDeath() {
		return bDeath;
	}
	public float getTX() {
		return tx;
	}
	public float getTY() {
		return ty;
	}
	public void onDraw(Canvas canvas, Paint mpaint) {
		if(weapon != null){
			BitmapTool.drawRotate(canvas, mpaint, weapon, x, y, degree);
		}
		if(weapons != null){
			// Frames advance once per draw call and wrap to 0, so the animation speed follows the
			// draw rate.
			BitmapTool.drawRotate(canvas, mpaint, weapons[cnt], x, y, degree);
			if(cnt <weapons.length-1){
				cnt++;
			}else{
				cnt = 0;
			}
		}
	}
	public void onUpdata() {
		// With survivalTime 3 the bullet dies on the fourth update, after counting 3, 2, 1 down to
		// 0.
		if(survivalTime != -1){
			if(survivalTime > 0){
				survivalTime--;
			}else{
				bDeath = true;
			}
		}
		if(x<gameLogic.LCD_WIDTH+100 && x>-100f && y>-100f && y<gameLogic.LCD_HEIGHT+100){
			x += MathFP.cos(degree, speed);
			y += MathFP.sin(degree, speed);
			if(weapon != null){
			_cx = cx;
			_cy = cy;
			// The head point lies half the bitmap's width ahead along the angle, or 20 pixels
			// ahead when there is no bitmap.
			cx  =x +MathFP.cos(degree, weapon.getWidth()/2);
			cy	=y +MathFP.sin(degree, weapon.getWidth()/2);
			}else{
				_cx = cx;
				_cy = cy;
				cx  =x +MathFP.cos(degree, 20);
				cy	=y +MathFP.sin(degree, 20);
			}
		}else{
			bDeath = true;
		}
		if(!bTarget){
			// Compares the distance travelled from the start with the start-to-target distance, so
			// passing beside the target also counts.
			if(BitmapTool.distance2D(x, y, sx, sy) >= BitmapTool.distance2D(sx, sy, tx, ty)){
				bTarget = true;
			}
		}
	}
	public boolean collidesWith(Enemy enemy){
		if(bCanCollides){
			if(!bcollidesRect){
				// A hit counts only when the previous head box (20×6 centred on _cx,_cy) was clear
				// and the current one overlaps, so one enemy is not struck on every frame while
				// the bullet passes through it.
				if(!enemy.collidesWith((int)_cx-10, (int)_cy-3, 20, 6)){//新的碰撞
					if(enemy.collidesWith((int)cx-10, (int)cy-3, 20, 6)){
						if(getKinds()==buff.急速){
							if(gameView.puncturegrasp){
								// roll is 0..999 and a roll at or below punctureodds pierces, so
								// punctureodds 200 lets about 201 in 1000 hits pass through alive.
								int roll = (new Random()).nextInt(1000);
								if(roll>gameView.punctureodds){
									LogShow.d("正常攻击");
									bDeath = true;
									return true;
								}else{
									LogShow.d("穿刺攻击了");
									return true;
								}
							}else{
								bDeath = true;
								return true;
							}
						
						
						}else if(getKinds() == buff.力量){
							// 力量 bullets always pierce.
							return true;
						}else{
							bDeath = true;
							return true;
						}
					}
				}
			}else{
				// Uses the rect given to setCollwRect.
				if(enemy.collidesWith(rect.left,rect.top,rect.right-rect.left,rect.bottom-rect.top)){
					bDeath = true;
					return true;
				}
			}
		}
		return false;
	}
	public int getKinds() {
		return kinds;
	}
	public void toDeath() {
		bDeath = true;
	}
	public bullet setbCanCollides(boolean bCanCollides) {
		this.bCanCollides = bCanCollides;
		return this;
	}
	public boolean isbCanCollides() {
		return bCanCollides;
	}
	public int getSurvivalTime() {
		return survivalTime;
	}
	public bullet setSurvivalTime(int survivalTime) {
		this.survivalTime = survivalTime;
		return this;
	}
	
}
