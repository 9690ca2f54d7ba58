/*
 * Shows the full-screen briefing before a battle. It draws a scaled background, a centred icon, a
 * separator line, the story text for the chosen map, and a flashing "进入战场" button. Releasing the
 * button creates a loadingView whose next component is the game view, and adds it as a
 * sub-component.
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

public class storyView extends mComponent {

	gameLogic logic;
	Bitmap bgBitmap;
	mTextUtil textUtil;
	int BUTTON_OK = 0;
	/**
	 * Indexed by mapIndex, so only values 0 to 4 are valid. Any other index throws in onInit.
	 */
	String[] info = { "亡灵军团已经到达肯特拉前线了，我们必须在肯特拉前线阻击亡灵军团。",
			"我们必须把亡灵军团消灭在熔岩要塞。",
			"亡灵军团绕过了熔岩要塞，从细雨滩向我们发起了进攻，为了人类文明的延续，我们不能后退。",
			"这是我们人类文明的最后一道防线，后面就是王都，我们必须击退亡灵。",
			"这是和亡灵的最后决战，为了人类文明的延续，战斗吧。", };
	int cnt = 0;
	Bitmap iconBitmap;
	int mapIndex;

	public storyView(mGameLogic parent, Bitmap bmp, int mapindex) {
		super(parent);
		this.logic = (gameLogic) parent;
		iconBitmap = bmp;
		mapIndex = mapindex;
	}

	@Override
	public void onInit() {
		setViewSize(gameLogic.LCD_WIDTH, gameLogic.LCD_HEIGHT);
		setLocalPostion(0, 0);
		bgBitmap = BitmapTool.creatBitmap("menu/menubg_small.png");

		int bw = 100, bh = 50;
		textUtil = new mTextUtil();
		// The text's top edge matches the y of the separator line drawn in onDraw, which is just
		// below the icon.
		textUtil.InitText(info[mapIndex],
				50, getTop() + 30 + iconBitmap.getHeight() + 50,
				getViewWidth() - 100, 200, 0xffffff, 0xff, 32);

		addButton(new mButton(BUTTON_OK, this, (getLeft())
				+ (getViewWidth()- bw) / 2, getBottom() - bh - 40, bw, bh).setTitle(
				"进入战场", 0, 0, 0xff00000, 36, true));

	}

	@Override
	public void onUpdata() {
		// The title is red on most frames and switches to 0x123456 when cnt is a multiple of 5 (0,
		// 5, 10 and so on), which makes it blink.
		getButton(BUTTON_OK).setTitleColor(0xff0000);
		if (cnt % 5 == 0) {
			getButton(BUTTON_OK).setTitleColor(0x123456);
		}
		cnt++;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		BitmapTool.drawScale(canvas, paint, bgBitmap, getViewWidth(),
				getViewHeight(), (gameLogic.LCD_WIDTH - getViewWidth()) >> 1,
				(gameLogic.LCD_HEIGHT - getViewHeight()) >> 1);
		textUtil.DrawText(canvas);
		// 画一条线
		canvas.drawLine(0, getTop() + 30 + iconBitmap.getHeight() + 50,
				getViewWidth(),
				getTop() + 30 + iconBitmap.getHeight() + 50, paint);
		//画一个 icon
		canvas.drawBitmap(iconBitmap, (getLeft())
				+ (getViewWidth() - iconBitmap.getWidth()) / 2, getTop() + 55,
				paint);
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
	}

	@Override
	public void onClickDown(mButton button) {

	}

	@Override
	public void onClickUp(mButton button) {
		// Runs for any released button, since BUTTON_OK is the only one added.
		loadingView view = new loadingView(getGameLogic());
		view.setNextComponent(logic.getGameView(), true, true);
		logic.addSubComponent(view, true);
	}

	@Override
	public void onClickMove(mButton button) {

	}

	@Override
	public void onMoveIn(mButton button) {

	}

	@Override
	public void onMoveOut(mButton button) {

	}

}
