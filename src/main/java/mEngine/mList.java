/*
 * A clipped, draggable strip of mButton items, laid out in one row when landSpace is true and in
 * one column otherwise. onUpdata places each button from x, y, the scroll offset and the item size
 * plus spacing. It also sets w and h to fit showNum items and listWidth to the content length.
 * onTouchEvent sorts touches inside the rect: a short, still press goes to every button as a tap,
 * while a drag moves the offset within limits.
 */
package mEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.quatelor.com.gameLogic;

import java.util.ArrayList;

/**
 * 
 * 列表控件-横屏或者竖屏
 */
public class mList {
    private int id;
    private int x;
    private int y;
    private int w;
    private int h;// 列表宽高和屏幕最左上角之间的间距
    private int spacew = 20,
            spaceh = 20;// 列表横屏时横向距离，竖屏时竖向距离
    private boolean isVisiable;
    private int showNum = 5;// 列表显示个数
    /**
     * The scroll offset along the list's axis, starting at the spacing; the offset on the other
     * axis stays at its initial value unless set.
     */
    private int offsetx;
    private int offsety;
    long startTime = 0;
    int listWidth;// 列表总宽/列表总高
    private ArrayList<mButton> list;
    float startx, starty;
    private Bitmap bgBitmap;// 列表背景
    private boolean landSpace;// 横纵列表控制
    /**
     * The offsets saved at ACTION_DOWN; a drag adds the finger's travel to these.
     */
    private int tempOffsetx;
    private int tempOffsety;

    public mList(mComponent component, int id) {
        list = new ArrayList<mButton>();
        landSpace = false;

        setVisiable(true);
        this.id = id;
        init();
    }

    /**
     * 
     * @param component
     * @param id
     * @param x 列表x坐标
     * @param y 列表y坐标
     * @param w 列表宽度
     * @param h 列表高度
     */
    public mList(mComponent component, int id, int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;

        list = new ArrayList<mButton>();
        landSpace = false;
        setVisiable(true);
        this.id = id;
        init();
    }

    public void init() {
        // The first item starts one gap in from the list's edge, which is also the upper bound a
        // drag allows.
        offsetx = spacew;
        offsety = spaceh;
    }

    public int getCount() {
        return list.size();
    }

    /**
     * 添加item
     */
    public boolean addItem(mButton mitem) {

        // Rejects an item whose id is already in the list, returning false and leaving the list
        // unchanged.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == mitem.getId()) {
                return false;
            }
        }

        list.add(mitem);
        return true;

    }

    public boolean addItem(int positionid, mButton mitem) {

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == mitem.getId()) {
                return false;
            }
        }

        // A position past the current size throws IndexOutOfBoundsException from ArrayList.
        list.add(positionid, mitem);
        return true;

    }

    /**
     * Matches by reference, so it returns its argument when that exact button is in the list, and
     * null otherwise.
     */
    public mButton getItem(mButton mitem) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == mitem) {
                return list.get(i);
            }
        }
        return null;
    }

    public mButton getItem(int mid) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == mid) {
                return list.get(i);
            }
        }
        return null;
    }

    public void onUpdata() {
        // w and h are rewritten from the items on every call, so setSize values hold only while
        // the list is empty; each pass overwrites them, leaving the last item's size in effect.
        // Landscape example: items 100 wide with spacew 20 and showNum 5 give w = 120*5+20 = 620.
        // Eight such items give listWidth 960 and x positions x+offsetx, then +120, +240 and so
        // on.
        listWidth = 0;
        if (isLandSpace()) {
            for (int i = 0; i < list.size(); i++) {
                h = list.get(i).getHeight() + spaceh * 2;
                w = (list.get(i).getWidth() + spacew) * showNum + spacew;

                list.get(i).setLocalPostion(
                        ((list.get(i).getWidth() + spacew) * i) + x + offsetx, y + offsety);

                listWidth += list.get(i).getWidth() + spacew;
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                w = list.get(i).getWidth() + spacew * 2;
                h = (list.get(i).getHeight() + spaceh) * showNum + spaceh;

                list.get(i).setLocalPostion(x + offsetx,
                        ((list.get(i).getHeight() + spaceh) * i) + y + offsety);
                listWidth += list.get(i).getHeight() + spaceh;
            }
        }
    }

    /**
     * 列表绘制
     * 
     * @param canvas
     */
    public void onDraw(Canvas canvas) {
        if (!isVisiable)
            return;
        canvas.save();
        Paint mPaint = new Paint();
        // Clipping hides buttons that scrolling has placed outside the rect.
        canvas.clipRect(x, y, x + w, y + h);
        if (getBgBitmap() != null) {
            BitmapTool.drawScale(canvas, mPaint, getBgBitmap(), w, h, x, y);
        }

        for (int i = 0; i < list.size(); i++) {
            list.get(i).onDraw(canvas);
        }
        canvas.restore();
    }

    /**
     * 列表触摸事件
     * 
     * @param e
     */
    public void onTouchEvent(MotionEvent e) {
        if (!isVisiable)
            return;
        // The raw point is rescaled by ratios read from gameLogic before the bounds test. Points
        // outside the rect are dropped, with edges counted as inside, even for an UP or MOVE of a
        // gesture that began inside.
        float px = Math.round(e.getX()) * gameLogic.LCD_WIDTH / gameLogic.cw;
        float py = Math.round(e.getY()) * gameLogic.LCD_HEIGHT / gameLogic.ch;
        int eventAction = e.getAction();

        if (px < x || px > x + w || py < y || py > y + h) {
            return;
        }
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                starty = py;

                startx = px;
                tempOffsetx = offsetx;
                tempOffsety = offsety;
                startTime = System.currentTimeMillis();

                break;
            case MotionEvent.ACTION_UP:
                // A tap lasts under 200 ms and travels under 10 units on each axis; every button
                // then receives the same event, not only the one under the point.
                if ((System.currentTimeMillis() - startTime < 200) && Math.abs(py - starty) < 10
                        && Math.abs(px - startx) < 10) {
                    // 点击事件

                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).onTouchEvent(e);
                    }

                    LogShow.d("快速点击");
                }
                break;
            case MotionEvent.ACTION_MOVE:

                if (isLandSpace()) {
                    offsetx = (int) (tempOffsetx + px - startx);
                    // The offset is clamped between w minus listWidth and spacew. With w 620 and
                    // listWidth 960 the range is -340 to 20; at -340 the eighth item spans x+500
                    // to x+600, leaving the trailing gap before the clip edge. Content that fits
                    // stays pinned at spacew. Buttons move only when onUpdata next runs.
                    if (offsetx > spacew) {
                        offsetx = spacew;
                    }
                    LogShow.d("h==" + w + " listw=" + listWidth + " offsety" + offsetx);

                    if (w - listWidth < 0) {
                        if (offsetx < (w - listWidth)) {
                            offsetx = (w - listWidth);
                        }
                    } else {
                        offsetx = spacew;
                    }

                } else {
                    // The same clamp on the vertical axis, using h and spaceh.
                    offsety = (int) (tempOffsety + py - starty);
                    if (offsety > spaceh) {
                        offsety = spaceh;
                    }
                    LogShow.d("h==" + h + " listw=" + listWidth + " offsety" + offsety);
                    if (h - listWidth < 0) {
                        if (offsety < (h - listWidth)) {
                            offsety = (h - listWidth);
                        }
                    } else {
                        offsety = spaceh;
                    }
                }

                break;

            default:
                break;
        }
    }

    public void setLandSpace(boolean landSpace) {
        this.landSpace = landSpace;
    }

    public boolean isLandSpace() {
        return landSpace;
    }

    /** 设置列表绝对位置 */
    public mList setLocalPostion(int posX, int posY) {
        this.x = posX;
        this.y = posY;

        // Lays out the items at once, so the buttons follow the new position.
        onUpdata();
        return this;
    }

    /** 获取列表x坐标 */
    public int getX() {
        return this.x;
    }

    /** 获取列表y坐标 */
    public int getY() {
        return this.y;
    }

    /** 设置列表宽高 */
    public mList setSize(int w, int h) {
        this.w = w;
        this.h = h;
        return this;
    }

    /** 获取列表宽度 */
    public int getWidth() {
        // Runs onUpdata first, so the value reflects the current items; getRightPos and
        // getBottomPos also trigger a layout through these getters.
        onUpdata();
        return this.w;
    }

    /** 获取列表高度 */
    public int getHeight() {
        onUpdata();
        return this.h;
    }

    /** 获取边界值 */
    public int getLeftPos() {
        return getX();
    }

    public int getRightPos() {
        return getX() + getWidth();
    }

    public int getTopPos() {
        return getY();
    }

    public int getBottomPos() {
        return getY() + getHeight();
    }

    public void setOffsetx(int offsetx) {
        this.offsetx = offsetx;
    }

    public int getOffsetx() {
        return offsetx;
    }

    public void setOffsety(int offsety) {
        this.offsety = offsety;
    }

    public int getOffsety() {
        return offsety;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setVisiable(boolean isVisiable) {
        this.isVisiable = isVisiable;
    }

    public boolean isVisiable() {
        return isVisiable;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    public void setBgBitmap(Bitmap bgBitmap) {
        this.bgBitmap = bgBitmap;
    }
}
