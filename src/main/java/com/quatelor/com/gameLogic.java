/*
 * Keeps game-wide progress, mode and tutorial flags as statics. It also owns the single gameView,
 * created on first request. Components are drawn at a fixed LCD_WIDTH x LCD_HEIGHT and scaled to
 * the real surface, and the logo view is the first component shown.
 */
package com.quatelor.com;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import mEngine.mGameLogic;

/**
 * 游戏逻辑：全局状态，唯一的gameView，以LCD_WIDTH x LCD_HEIGHT绘制并缩放到真实画面
 */
public class gameLogic extends mGameLogic {

	public static int gameMode;
	public static final int CAMPAIGN = 0;
	public static final int CHALLENGE = 1;

	public static int gameCurLevel;
	public static int gameDifficulty;
	public static int gameChooseDifficulty;
	public static int gameChooseLevel;

	public static boolean TEACH_ATT;
	public static boolean TEACH_SKILL;
	public static boolean TEACH_SP;
	public static boolean TEACH_DEBUFF;

	public static int currenMusic;

	private gameView gameview;

	public gameLogic(Context context, defendActivity activity) {
		super(context, activity);
		// Until surfaceChanged reports the real size, cw / LCD_WIDTH is 1, so the first frames
		// draw unscaled.
		cw = LCD_WIDTH;
		ch = LCD_HEIGHT;
		setCurrentComponent(new logoView(this), true, true);
	}

	public gameView getGameView() {
		if (gameview == null) {
			gameview = new gameView(this);
		}
		return gameview;
	}

	/** 新游戏：重置已从存档中删除的数据 */
	public void resetGame() {
		gameCurLevel = 0;
		gameDifficulty = 0;
		gameChooseDifficulty = 0;
		gameChooseLevel = 0;
		gameView.challengeLevel = 1;
		Store.bDouble = false;
		Store.bLatent = false;
		Store.bFull = false;
	}

	@Override
	public defendActivity getActivity() {
		return (defendActivity) super.getActivity();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		cw = width;
		ch = height;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// save and restore stop the scale from carrying over to later drawing on the same canvas.
		canvas.save();
		canvas.scale(cw / LCD_WIDTH, ch / LCD_HEIGHT);
		super.onDraw(canvas);
		canvas.restore();
	}
}
