/*
 * Holds one timed debuff with an icon. Its kind indexes the shared debuffResult table of effect
 * values. onUpdata counts the remaining time down once per update, starts flickering below 50, and
 * marks the debuff disposed at zero. onDraw records the position the icon was drawn at, so onClik
 * can hit-test a double tap within 600 units of game time. That tap removes the debuff early and
 * clears the debuff tutorial flag.
 */
package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import mEngine.BitmapTool;

public class debuff {
    public static final int 虚弱 = 0;
    public static final int 迟缓 = 1;
    public static final int 诅咒 = 2;
    public static final int 封印 = 3;
    public static final int 混乱 = 4;
    public static final int 反馈 = 5;
    public static final int 反噬 = 6;
    public static int width = 60;
    public static int height = 60;
    public static int FANKUI_MP = 150;
    public static float FANSHI_HP =0.5f;
    //debuff效果值，按种类下标取值
    public static float[] debuffResult={0.3f,70f,0.5f,1f, 1f};
    private int x;
    private int y;
    private boolean bDispose;
    private boolean bFlicker;  //buff是否闪烁
    private int sustainTime;    //持续时间
    private int surplusTime;    //剩余时间
    private int kinds;          //种类
    private Bitmap icon;        //图标
    /**
     * Game time of the first tap in a pending double tap. Zero means no tap is pending.
     */
    private long firstClikTime = 0;
    private int fCont;//闪烁计数

    /**
     * fCont starts at 4, so the first flicker increment makes it 5 and the icon is drawn on that
     * first flicker frame.
     */
    public debuff(int kind ,Bitmap iconImage,int susTime){
        kinds = kind;
        icon = iconImage;
        sustainTime = susTime;
        bDispose = false;
        bFlicker = false;
        surplusTime = sustainTime;
        fCont = 4;
    }

    public  int getKinds(){
        return kinds;
    }

    public void onUpdata(){
        if(surplusTime > 0){
            // The check runs before the decrement. With susTime 60, flicker begins on the update
            // that sees 49, and the debuff is disposed on the update after the count reaches 0.
            if(surplusTime < 50){   //剩余时间不足50时开始闪烁
                bFlicker = true;
            }
            if(bFlicker){
                fCont++;
            }
            surplusTime--;
        }
        else {
            bDispose = true;
        }
    }

    public boolean getDispose(){
        return bDispose;
    }

    //debuff显示位置 传入 X 和 Y 进行赋值
    public void onDraw(Canvas canvas,int drawX,int drawY,Paint paint){
            // The position is stored here because onClik hit-tests against the last drawn
            // rectangle.
            setX(drawX);
            setY(drawY);
        if(bFlicker){   //出现闪烁时每5帧绘制一次
            // While flickering, the icon is drawn on only one update in five.
            if( fCont%5==0){
                BitmapTool.drawScale(canvas,paint,icon , width ,height, x ,y );
            }
        }
        else {
            BitmapTool.drawScale(canvas,paint,icon , width ,height, x ,y );
        }
    }

    public boolean onClik(float x,float y){
        boolean result = true;
        // The result is true for any tap inside the icon of a live debuff, including the first tap
        // of a double tap.
        if(!getDispose() &&  x>= this.x && x <= this.x+width && y >= this.y && y <= this.y+height){
            if(getFirstClikTime() == 0){
                setFirstClikTime(gameLogic.getGameTime());
            }
            else{
                // A second tap within 600 of the first disposes the debuff. A slower second tap
                // becomes the new first tap.
                if(gameLogic.getGameTime() - getFirstClikTime() <= 600) {
                    //debuff消除
                    this.bDispose = true;
                    setFirstClikTime(0);
                    //将教程状态设为false 防止再现
                    gameView.bShowTeach_debuff = false;
                }
                else{
                    setFirstClikTime(gameLogic.getGameTime());
                }
            }
        }
        else{
            result = false;
        }
        return result;
    }

    public float getdeBuffResult(){
        return debuffResult[kinds];
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getX() {
        return x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getY() {
        return y;
    }

    public void setFirstClikTime(long firstClikTime) {
        this.firstClikTime = firstClikTime;
    }
    public long getFirstClikTime() {
        return firstClikTime;
    }
}
