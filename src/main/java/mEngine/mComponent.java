/*
 * Provides an abstract base for a screen region that owns lists of mButton and mList children and
 * routes drawing and touch to them. draw renders the subclass's own content clipped to the
 * viewport, then updates and draws lists and then buttons, unclipped and in insertion order.
 * TouchEvent gives the event to every list, then to buttons until one consumes it, and only then
 * to the subclass. Buttons call back into the five onClick/onMove methods, so a subclass receives
 * button events through those methods.
 */
package mEngine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.quatelor.com.gameLogic;

import java.util.ArrayList;

public abstract class mComponent {

	public boolean bpressed;
	private ArrayList<mButton> bottonArrayList = new ArrayList<mButton>();
	private ArrayList<mList> list = new ArrayList<mList>();
	private boolean isVisible = true;
	private mGameLogic myLogic;
	/**
	 * Viewport in logical screen coordinates; the constructor defaults it to the full screen at
	 * the origin.
	 */
	protected int offsetx, offsety, viewWidth, viewHeight;

	public abstract void onDraw(Canvas canvas, Paint paint);

	public abstract void onTouchEvent(MotionEvent event);

	public abstract void onDestroy();

	public abstract void onInit();

	public abstract void onUpdata();

	public abstract void onClickDown(mButton botton);

	public abstract void onClickMove(mButton botton);

	public abstract void onClickUp(mButton botton);

	public abstract void onMoveIn(mButton botton);

	public abstract void onMoveOut(mButton botton);

	public mGameLogic getGameLogic() {
		return myLogic;
	}

	public mComponent(mGameLogic mylogic) {
		this.myLogic = mylogic;
		isVisible = true;
		offsetx = 0;
		offsety = 0;
		viewWidth = gameLogic.LCD_WIDTH;
		viewHeight = gameLogic.LCD_HEIGHT;
	}

	public void setVisible(boolean v) {
		isVisible = v;
	}

	public boolean getVisible() {
		return isVisible;
	}

	/**
	 * Every list sees every event, but only the first button that returns false consumes it; in
	 * that case the subclass's onTouchEvent is skipped and false is returned.
	 */
	public boolean TouchEvent(MotionEvent event) {
		for (int i = 0; i < list.size(); i++) {

			list.get(i).onTouchEvent(event);
		}
		for (int i = 0; i < getBottonArrayList().size(); i++) {
			if (!getBottonArrayList().get(i).onTouchEvent(event)) {
				// a button consumed the event
				return false;
			}
		}
		onTouchEvent(event);
		return true;
	}

	public void draw(Canvas canvas) {

		if (!isVisible)
			return;

		// The clip applies only to the subclass's onDraw; restore comes before the children, so
		// lists and buttons are drawn outside the clip and on top.
		canvas.save();
		Paint paint = new Paint();
		canvas.clipRect(offsetx, offsety, offsetx + viewWidth, offsety
				+ viewHeight);
		onDraw(canvas, paint);
		canvas.restore();
		for (int i = 0; i < list.size(); i++) {
			list.get(i).onUpdata();
			list.get(i).onDraw(canvas);
		}
		for (int i = 0; i < getBottonArrayList().size(); i++) {
			// Each child is updated immediately before it is drawn, once per draw call.
			getBottonArrayList().get(i).onUpdata();
			getBottonArrayList().get(i).onDraw(canvas);
		}
	}

	/**
	 * Button ids stay unique: a second button with an existing id is rejected and false is
	 * returned.
	 */
	public boolean addButton(mButton botton) {
		// 防止重复添加
		for (int i = 0; i < getBottonArrayList().size(); i++) {
			if (getBottonArrayList().get(i).getId() == botton.getId())
				return false;
		}
		getBottonArrayList().add(botton);
		return true;
	}

	public boolean addMList(mList mlist) {
		// 防止重复添加
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == mlist.getId()) {
				LogShow.d("id相等了");
				return false;
			}
		}
		LogShow.d("增加LIST");
		list.add(mlist);
		return true;
	}

	/**
	 * Returns the first list with the id, or null if none matches.
	 */
	public mList getMList(int id) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == id) {
				return list.get(i);
			}
		}
		return null;
	}

	/**
	 * Matches by identity, so it returns its argument only when that exact object is registered;
	 * otherwise it returns null.
	 */
	public mList getMList(mList mlist) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) == mlist) {
				return list.get(i);
			}
		}
		return null;
	}

	public void removeMList(mList mlist) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) == mlist) {
				list.remove(i);
				return;
			}
		}
	}

	public void removeMList(int id) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == id) {
				list.remove(i);
				return;
			}
		}
	}

	public void removeAllMList() {
		list.clear();
	}

	public mButton getButton(int id) {
		for (int i = 0; i < getBottonArrayList().size(); i++) {

			if (getBottonArrayList().get(i).getId() == id) {
				return getBottonArrayList().get(i);
			}
		}
		// A missing id is logged and null is returned, so callers must check before chaining.
		LogShow.e("id:" + id + "button not exist");
		return null;
	}

	/**
	 * Removes only the first button with the id.
	 */
	public void removeButton(int id) {
		for (int i = 0; i < getBottonArrayList().size(); i++) {

			if (getBottonArrayList().get(i).getId() == id) {
				getBottonArrayList().remove(getBottonArrayList().get(i));
				return;
			}
		}
	}

	public void removeButton(mButton mb) {
		getBottonArrayList().remove(mb);
	}

	public void removeAllButton() {
		getBottonArrayList().clear();
	}

	public mComponent setLocalPostion(int x, int y) {
		offsetx = x;
		offsety = y;
		return this;
	}

	public int getOffsetx() {
		return offsetx;
	}

	public int getOffsety() {
		return offsety;
	}

	public int getViewWidth() {
		return viewWidth;
	}

	public int getViewHeight() {
		return viewHeight;
	}

	public int getBottom() {
		return offsety + viewHeight;
	}

	public int getTop() {
		return offsety;
	}

	public int getLeft() {
		return offsetx;
	}

	public int getRight() {
		return offsetx + viewWidth;
	}

	// 设置组件可视大小
	public mComponent setViewSize(int w, int h) {
		viewWidth = w;
		viewHeight = h;
		return this;
	}

	/**
	 * Replaces the whole button list without the duplicate-id check that addButton applies.
	 */
	public void setBottonArrayList(ArrayList<mButton> bottonArrayList) {
		this.bottonArrayList = bottonArrayList;
	}

	public ArrayList<mButton> getBottonArrayList() {
		return bottonArrayList;
	}

}
