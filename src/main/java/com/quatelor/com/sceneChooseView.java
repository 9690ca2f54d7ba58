/*
 * Campaign scene picker with three difficulty buttons along the top, five scene buttons in a row
 * across the middle and a back button in the top-right corner. One progress counter,
 * gameLogic.gameCurLevel, drives it: divided by 5 it gives the highest unlocked difficulty, and
 * its remainder gives how many scenes of that difficulty are open. Choosing a difficulty locks or
 * unlocks the scene buttons. Choosing an open scene stores the chosen level and replaces this
 * component with a storyView, while back returns to a new mainMenu.
 */
package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import mEngine.BitmapTool;
import mEngine.mButton;
import mEngine.mComponent;
import mEngine.mGameLogic;
import mEngine.mTextUtil;

public class sceneChooseView extends mComponent {
	gameLogic logic;
	/**
	 * INDEX hands out consecutive ids: S1 to S6 are 0 to 5, BACK is 6 and the difficulty buttons
	 * are 7 to 9. The scene ids double as the scene number within a difficulty, which the unlock
	 * checks and the level formula in onClickUp rely on.
	 */
	static int INDEX = 0;
	static int S1 = INDEX++;
	static int S2 = INDEX++;
	static int S3 = INDEX++;
	static int S4 = INDEX++;
	static int S5 = INDEX++;
	static int S6 = INDEX++;
	static int BACK = INDEX++;
	static int BUTTON_NORMAL = INDEX++;
	static int BUTTON_NIGHTMARE = INDEX++;
	static int BUTTON_HELL = INDEX++;

	Bitmap bgBitmap;
	Bitmap lineBitmap;
	Bitmap lockBitmap;

	Bitmap[] text;
	Bitmap[] buttonbgBitmap;

	public static boolean bDemo = false;

	public sceneChooseView(mGameLogic logic) {
		super(logic);
		this.logic = (gameLogic) logic;
	}

	@Override
	public void onInit() {
		// Five slots of width W/7 with six gaps of W/21 fill the screen width. For W = 840, w =
		// 120 and space = 40, so slots start at 40, 200, 360, 520 and 680, and the last ends 40 px
		// from the right edge. h is a sixth of the height, and bposy centres the row.
		int w = gameLogic.LCD_WIDTH / 7;
		int h = gameLogic.LCD_HEIGHT * 2 / 12;
		int space = (int) (gameLogic.LCD_WIDTH / 21.0);
		int bposy = (gameLogic.LCD_HEIGHT - h) >> 1;
		bgBitmap = BitmapTool.creatBitmap("menu/menubg_small.png");
		lineBitmap = BitmapTool.creatBitmap("chooseview/chooseline.png");
		lockBitmap = BitmapTool.creatBitmap("chooseview/lockicon.png");

		// For example, gameCurLevel = 7 gives difficulty 1, so normal and nightmare are shown and
		// the selection starts on nightmare.
		gameLogic.gameDifficulty = gameLogic.gameCurLevel / 5;

		gameLogic.gameChooseDifficulty = gameLogic.gameDifficulty;

		buttonbgBitmap = new Bitmap[2];
		buttonbgBitmap[0] = BitmapTool.creatBitmap("menu/itembg.png");
		buttonbgBitmap[1] = BitmapTool.creatBitmap("menu/itembg_1.png");

		// The difficulty labels come from a sheet cut into 40 x 20 cells; cells 0 to 2 are used.
		text = BitmapTool.cellImage(
				BitmapTool.creatBitmap("chooseview/difficult.png"), 40, 20);

		// The difficulty buttons are two thirds the size of the menu item background and sit side
		// by side from x = 20, y = 30; frame 1 marks the current choice.
		int bw = (buttonbgBitmap[0].getWidth() * 2) / 3;
		int bh = (buttonbgBitmap[0].getHeight() * 2) / 3;
		addButton(new mButton(BUTTON_NORMAL, this, buttonbgBitmap, text[0], 20,
				30, bw, bh).setftScale(0.6f).setIframe((
				gameLogic.gameChooseDifficulty == 0) ? 1 : 0));
		addButton(new mButton(BUTTON_NIGHTMARE, this, buttonbgBitmap, text[1],
				bw + 20, 30, bw, bh).setVisible(gameLogic.gameDifficulty >= 1)
				.setftScale(0.6f)
				.setIframe((gameLogic.gameChooseDifficulty == 1) ? 1 : 0));
		addButton(new mButton(BUTTON_HELL, this, buttonbgBitmap, text[2],
				bw * 2 + 20, 30, bw, bh)
				.setVisible(gameLogic.gameDifficulty >= 2).setftScale(0.6f)
				.setIframe((gameLogic.gameChooseDifficulty == 2) ? 1 : 0));

		// A scene is open when its id is at most this remainder, so S1 is always open. With
		// gameCurLevel = 7 the remainder is 2, which opens S1 to S3; S4 and S5 get the lock
		// overlay and have touch disabled.
		int curlevel = gameLogic.gameCurLevel % 5;
		

		System.out.println("s1===" + S1);
		addButton(new mButton(S1, this, BitmapTool.creatBitmap("scene/s5.png"),
				(curlevel >= S1) ? lineBitmap : lockBitmap, space, bposy, w, h)
				.setbTouch(curlevel >= S1));
		addButton(new mButton(S2, this, BitmapTool.creatBitmap("scene/s2.png"),
				(curlevel >= S2) ? lineBitmap : lockBitmap, space + w + space,
				bposy, w, h).setbTouch(curlevel >= S2));
		addButton(new mButton(S3, this, BitmapTool.creatBitmap("scene/s1.png"),
				(curlevel >= S3) ? lineBitmap : lockBitmap, space
						+ (w + space) * 2, bposy, w, h).setbTouch(curlevel >= S3));
		addButton(new mButton(S4, this, BitmapTool.creatBitmap("scene/s3.png"),
				(curlevel >= S4) ? lineBitmap : lockBitmap, space
						+ (w + space) * 3, bposy, w, h).setbTouch(curlevel >= S4));
		addButton(new mButton(S5, this, BitmapTool.creatBitmap("scene/s4.png"),
				(curlevel >= S5) ? lineBitmap : lockBitmap, space
						+ (w + space) * 4, bposy, w, h).setbTouch(curlevel >= S5));
		addButton(new mButton(BACK, this, BitmapTool
				.creatBitmap("button_retry.png"), null,
				gameLogic.LCD_WIDTH - 60, 0, 40, 40));
	}

	@Override
	public void onUpdata() {

	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		canvas.drawColor(Color.BLACK);
		BitmapTool.drawScale(canvas, paint, bgBitmap, gameLogic.LCD_WIDTH,
				gameLogic.LCD_HEIGHT, 0, 0);
		// The title is drawn twice, the second copy shifted 2 px right and down in another colour,
		// so one copy shadows the other.
		mTextUtil.drawLable("选择战役", canvas, 0, 0, gameLogic.LCD_WIDTH,
				gameLogic.LCD_HEIGHT / 3, 0xf12345, 32, true,
				mTextUtil.getTypeface());
		mTextUtil.drawLable("选择战役", canvas, 2, 2, gameLogic.LCD_WIDTH,
				gameLogic.LCD_HEIGHT / 3, 0xf0000, 32, true,
				mTextUtil.getTypeface());
	}

	@Override
	public void onDestroy() {
		// Recycled bitmaps cannot be drawn again, so the scene overlays and the difficulty
		// handlers that reuse lineBitmap and lockBitmap must not run after this.
		bgBitmap.recycle();
		bgBitmap = null;
		lineBitmap.recycle();
		lineBitmap = null;
		lockBitmap.recycle();
		lockBitmap = null;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {

	}

	@Override
	public void onClickDown(mButton botton) {

	}

	@Override
	public void onClickUp(mButton botton) {
		if (botton.getId() == S1 || botton.getId() == S2
				|| botton.getId() == S3 || botton.getId() == S4
				|| botton.getId() == S5 || botton.getId() == S6) {
			// The second scene opens only when both Store.PAY and Store.bFull are set; otherwise
			// the click does nothing.
			if (botton.getId() == S2) {
				if (Store.PAY && Store.bFull) {
					storyView sView = new storyView(getGameLogic(),
							botton.getBitmap_bg(), botton.getId());
					getGameLogic().setCurrentComponent(sView, true, true);
					gameLogic.gameChooseLevel = botton.getId()
							+ gameLogic.gameChooseDifficulty * 5;
				}
			} else {
				storyView sView = new storyView(getGameLogic(),
						botton.getBitmap_bg(), botton.getId());
				getGameLogic().setCurrentComponent(sView, true, true);
				// The level index is the scene id plus five per difficulty: S3 (id 2) on nightmare
				// (1) gives 2 + 5 = 7.
				gameLogic.gameChooseLevel = botton.getId()
						+ gameLogic.gameChooseDifficulty * 5;
			}
		}
		if (botton.getId() == BACK) {
			getGameLogic().setCurrentComponent(new mainMenu(getGameLogic()),
					true, true);
		}
		if (botton.getId() == BUTTON_NORMAL) {

			gameLogic.gameChooseDifficulty = 0;
			// A difficulty below the unlocked one has been passed, so all five scenes open; at the
			// unlocked difficulty the remainder of gameCurLevel decides, as in onInit. With
			// gameCurLevel = 7, normal opens every scene while nightmare opens S1 to S3.
			if (gameLogic.gameChooseDifficulty < gameLogic.gameDifficulty) {
				getButton(S1).setBitmap_ft(lineBitmap).setbTouch(true);
				getButton(S2).setBitmap_ft(lineBitmap).setbTouch(true);
				getButton(S3).setBitmap_ft(lineBitmap).setbTouch(true);
				getButton(S4).setBitmap_ft(lineBitmap).setbTouch(true);
				getButton(S5).setBitmap_ft(lineBitmap).setbTouch(true);
			} else {
				int curlevel = gameLogic.gameCurLevel % 5;
				getButton(S1).setBitmap_ft(
						(curlevel >= S1) ? lineBitmap : lockBitmap)
						.setbTouch(curlevel >= S1);
				getButton(S2).setBitmap_ft(
						(curlevel >= S2) ? lineBitmap : lockBitmap)
						.setbTouch(curlevel >= S2);
				getButton(S3).setBitmap_ft(
						(curlevel >= S3) ? lineBitmap : lockBitmap)
						.setbTouch(curlevel >= S3);
				getButton(S4).setBitmap_ft(
						(curlevel >= S4) ? lineBitmap : lockBitmap)
						.setbTouch(curlevel >= S4);
				getButton(S5).setBitmap_ft(
						(curlevel >= S5) ? lineBitmap : lockBitmap)
						.setbTouch(curlevel >= S5);
			}

			// Radio-style selection: the clicked difficulty shows frame 1 and the other two are
			// reset to frame 0.
			botton.setIframe(1);
			getButton(BUTTON_NIGHTMARE).setIframe(0);
			getButton(BUTTON_HELL).setIframe(0);
		}

		if (botton.getId() == BUTTON_NIGHTMARE) {

			gameLogic.gameChooseDifficulty = 1;
			if (gameLogic.gameChooseDifficulty < gameLogic.gameDifficulty) {
				getButton(S1).setBitmap_ft(lineBitmap).setbTouch(true);
				getButton(S2).setBitmap_ft(lineBitmap).setbTouch(true);
				getButton(S3).setBitmap_ft(lineBitmap).setbTouch(true);
				getButton(S4).setBitmap_ft(lineBitmap).setbTouch(true);
				getButton(S5).setBitmap_ft(lineBitmap).setbTouch(true);
			} else {
				int curlevel = gameLogic.gameCurLevel % 5;
				getButton(S1).setBitmap_ft(
						(curlevel >= S1) ? lineBitmap : lockBitmap)
						.setbTouch(curlevel >= S1);
				getButton(S2).setBitmap_ft(
						(curlevel >= S2) ? lineBitmap : lockBitmap)
						.setbTouch(curlevel >= S2);
				getButton(S3).setBitmap_ft(
						(curlevel >= S3) ? lineBitmap : lockBitmap)
						.setbTouch(curlevel >= S3);
				getButton(S4).setBitmap_ft(
						(curlevel >= S4) ? lineBitmap : lockBitmap)
						.setbTouch(curlevel >= S4);
				getButton(S5).setBitmap_ft(
						(curlevel >= S5) ? lineBitmap : lockBitmap)
						.setbTouch(curlevel >= S5);
			}

			botton.setIframe(1);
			getButton(BUTTON_NORMAL).setIframe(0);
			getButton(BUTTON_HELL).setIframe(0);
		}

		if (botton.getId() == BUTTON_HELL) {
			// Hell has no branch for a passed difficulty, so here the scenes are always locked by
			// the remainder of gameCurLevel.
			gameLogic.gameChooseDifficulty = 2;
			int curlevel = gameLogic.gameCurLevel % 5;
			getButton(S1).setBitmap_ft(
					(curlevel >= S1) ? lineBitmap : lockBitmap).setbTouch(
					curlevel >= S1);
			getButton(S2).setBitmap_ft(
					(curlevel >= S2) ? lineBitmap : lockBitmap).setbTouch(
					curlevel >= S2);
			getButton(S3).setBitmap_ft(
					(curlevel >= S3) ? lineBitmap : lockBitmap).setbTouch(
					curlevel >= S3);
			getButton(S4).setBitmap_ft(
					(curlevel >= S4) ? lineBitmap : lockBitmap).setbTouch(
					curlevel >= S4);
			getButton(S5).setBitmap_ft(
					(curlevel >= S5) ? lineBitmap : lockBitmap).setbTouch(
					curlevel >= S5);
			botton.setIframe(1);
			getButton(BUTTON_NORMAL).setIframe(0);
			getButton(BUTTON_NIGHTMARE).setIframe(0);
		}
	}

	@Override
	public void onClickMove(mButton botton) {

	}

	@Override
	public void onMoveIn(mButton button) {

	}

	@Override
	public void onMoveOut(mButton button) {

	}

}
