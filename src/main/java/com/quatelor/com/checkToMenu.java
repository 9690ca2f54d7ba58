/*
 * Shows a centred confirmation dialog with a message, a background image and "是"/"否" buttons, and
 * asks whether to go back to the main menu. The constructor sets the size and position, and onInit
 * then places the buttons relative to them. Pressing "是" tears down every sub-component and loads
 * the main menu behind a loading view. Pressing "否" removes only this dialog. Subclasses reuse the
 * layout and drawing and replace the button handling.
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

public class checkToMenu extends mComponent {
    public static int YES = 0;
    public static int NO = 1;
    Bitmap bgBitmap;   //图片
    String info_;   //信息

    /**
     * Half the screen in each direction, offset by a quarter, so the dialog sits centred. For
     * example, on an 800x480 screen it is 400x240 at (200,120).
     */
    public checkToMenu(mGameLogic logic, String info) {
        super(logic);
        //大小
        setViewSize(gameLogic.LCD_WIDTH / 2, gameLogic.LCD_HEIGHT / 2);
        //位置
        setLocalPostion(gameLogic.LCD_WIDTH / 4, gameLogic.LCD_HEIGHT / 4);
        //相关信息
        info_ = info;
    }

    /**
     * The button positions read offsetx, offsety and getRight(), so they depend on the size and
     * position already set in the constructor. Both buttons sit two thirds of the way down the
     * dialog.
     */
    @Override
    public void onInit() {
        //是否回到主菜单 “是”
        addButton(new mButton(YES, this, this.offsetx + 10, this.offsety + this.viewHeight * 2 / 3, 60, 60)
                .setTitle("是", 0, 0, 0xffffff, 28, true));
        //否
        addButton(new mButton(NO, this, this.getRight() - 70, this.offsety + this.viewHeight * 2 / 3, 60, 60)
                .setTitle("否", 0, 0, 0xffffff, 28, true));
        //图片
        bgBitmap = BitmapTool.creatBitmap("menuList.png");
    }

    @Override
    public void onUpdata() {

    }


    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        // The background is scaled to the dialog size, and the message is drawn in the top third.
        BitmapTool.drawScale(canvas, paint, bgBitmap, getViewWidth(), getViewHeight(), getOffsetx(), getOffsety());
        //信息
        mTextUtil.drawLable(info_, canvas, getOffsetx(), getOffsety(), getViewWidth(), getViewHeight() / 3, 0xffffff, 28, true, mTextUtil.getTypeface());
    }

    @Override
    public void onDestroy() {
        bgBitmap = null;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {

    }

    @Override
    public void onClickDown(mButton mbutton) {
        // The whole component tree is destroyed before the loading view is added, so the main menu
        // comes up alone.
        if (mbutton.getId() == YES) {
            getGameLogic().destroyAllSubComponents(true);
            loadingView load = new loadingView(getGameLogic());
            //载场景为主菜单
            load.setNextComponent(new mainMenu(getGameLogic()), true, true);
            getGameLogic().addSubComponent(load, true);
        }
        // Only this dialog is removed, and whatever was underneath carries on.
        if (mbutton.getId() == NO) {
            getGameLogic().destroySubComponents(this, true);
        }

    }

    @Override
    public void onClickUp(mButton mbutton) {

    }

    @Override
    public void onClickMove(mButton mbutton) {

    }

    @Override
    public void onMoveIn(mButton mbutton) {

    }

    @Override
    public void onMoveOut(mButton mbutton) {

    }
}
