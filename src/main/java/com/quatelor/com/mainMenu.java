/*
 * Main menu screen: it draws a full-screen background and a column of menu buttons that start
 * off-screen to the left, and moves them with a small state machine. into() slides every button
 * right to x = 100. A click on an entry records the choice in select and calls out(), which slides
 * the buttons back left one after another. When the last button finishes leaving, onUpdata opens
 * the view for that choice as a sub-component and sets the state to NAN, which stops all movement.
 */
package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import mEngine.BitmapTool;
import mEngine.GameMedia;
import mEngine.GameRecord;
import mEngine.mButton;
import mEngine.mComponent;
import mEngine.mGameLogic;

public class mainMenu extends mComponent {
	/**
	 * Set from GameRecord.loadGame when the challenge entry restores the first save slot; cleared
	 * on each onInit.
	 */
	public static boolean bSaved = false;
	public static boolean newGame = false;

	private static int SELECT_NAN = -1;
	private static int CAMPAIGN = 0;
	private static int CHALLENGE = 1;
	private static int ABOUT = 2;
	private static int HELP = 3;
	private static int EXIT = 4;

	public static int GAMESTATE_CHOOSE = 1;
	public static int GAMESTATE_INGAME = 2;

	public static int NAN = 0;
	public static int INTO = 1;
	public static int OUT = 2;

	/**
	 * Two background frames per button: frame 1 is selected while a button is pressed or the
	 * pointer is over it, frame 0 otherwise.
	 */
	Bitmap[] item_bg = new Bitmap[2];
	Bitmap[] itemText;
	Bitmap menuBg;

	public int gameState = 0;

	gameLogic logic;

	int xx = 0;
	int cnt = 0;
	private int state = NAN;
	/**
	 * Id of the entry chosen by the last click-up; read only when the slide-out finishes.
	 */
	private int select = SELECT_NAN;

	public mainMenu(mGameLogic logic) {
		super(logic);
		this.logic = (gameLogic) logic;
	}

	@Override
	public void onInit() {

		item_bg[0] = BitmapTool.creatBitmap("menu/itembg.png");
		item_bg[1] = BitmapTool.creatBitmap("menu/itembg_1.png");
		Bitmap res = BitmapTool.creatBitmap("menu/itemText.png");
		// The text sheet is cut into eight equal-height strips; indices 0, 1, 4, 5 and 6 label the
		// five buttons.
		itemText = BitmapTool.cellImage(res, res.getWidth(),
				res.getHeight() / 8);
		menuBg = BitmapTool.creatBitmap("menu/menubg_1.jpg");
		bSaved = false;
		newGame = false;

		int itemw = item_bg[0].getWidth();
		int itemh = item_bg[0].getHeight();

		// Each button starts 40 px further left and itemh + 10 lower than the one above, so x runs
		// -190, -230, -270, -310, -350 and the lower buttons arrive later during slide-in.
		int offsetx_item = -150;
		int offsety_item = 150;
		offsetx_item -= 40;
		addButton(new mButton(CAMPAIGN, this, item_bg, itemText[0],
				offsetx_item, offsety_item, itemw, itemh));
		offsetx_item -= 40;
		offsety_item += itemh + 10;
		addButton(new mButton(CHALLENGE, this, item_bg, itemText[1],
				offsetx_item, offsety_item, itemw, itemh));
		offsetx_item -= 40;
		offsety_item += itemh + 10;
		addButton(new mButton(ABOUT, this, item_bg, itemText[4], offsetx_item,
				offsety_item, itemw, itemh));
		offsetx_item -= 40;
		offsety_item += itemh + 10;
		addButton(new mButton(HELP, this, item_bg, itemText[5], offsetx_item,
				offsety_item, itemw, itemh));
		offsetx_item -= 40;
		offsety_item += itemh + 10;
		// This entry is hidden and onClickUp has no case for its id, but as the last list element
		// it still moves with the others, and its arrival off-screen triggers the selected action.
		addButton(new mButton(EXIT, this, item_bg, itemText[6], offsetx_item,
				offsety_item, itemw, itemh).setVisible(false));

		into();

		GameMedia.playMusic("mid/MainMenu.ogg", true, true);
	}

	int frameCnt = 0;

	@Override
	public void onUpdata() {
		// Slide-in: each frame every button moves 20 px right until x reaches 100. A step may pass
		// 100 once, and the else branch then pins it to 100. From -190 the top button takes 15
		// steps; from -350 the lowest takes 23.
		if (getState() == INTO) {
			for (int i = 0; i < getBottonArrayList().size(); i++) {
				int bposx = getBottonArrayList().get(i).getPosx();
				if (bposx < 100) {
					bposx += 20;
					getBottonArrayList().get(i)
							.setLocalPostion(bposx,
									getBottonArrayList().get(i).getPosy());
				} else {
					getBottonArrayList().get(i).setLocalPostion(100,
							getBottonArrayList().get(i).getPosy());
				}
			}
		} else if (getState() == OUT) {
			// buttons slide out one after another; the last one triggers the selected action
			for (int i = 0; i < getBottonArrayList().size(); i++) {
				// Button i starts moving once cnt reaches i, so each button trails the one above
				// it; cnt is advanced by the frameCnt counter below.
				if (cnt >= i || cnt >= getBottonArrayList().size()) {
					// The off-screen target is -150 - i * 40, from -150 for the top button down to
					// -310 for the fifth; a 20 px step may overshoot once before the else branch
					// clamps it.
					int bposx = getBottonArrayList().get(i).getPosx();
					if (bposx > -150 - i * 40) {
						bposx -= 20;
						getBottonArrayList().get(i)
								.setLocalPostion(bposx,
										getBottonArrayList().get(i).getPosy());
					} else {
						getBottonArrayList()
								.get(i)
								.setLocalPostion(-150 - i * 40,
										getBottonArrayList().get(i).getPosy());
						// Only the last list entry dispatches the action, so the view opens after
						// every button has left. With five buttons the last one starts moving on
						// frame 9 and, from x = 100, takes 21 moves plus one clamping frame to
						// settle at -310.
						if (i == getBottonArrayList().size() - 1) {
							if (select == CAMPAIGN) {
								gameLogic.gameMode = gameLogic.CAMPAIGN;
								chooseModeView chooseView = new chooseModeView(
										getGameLogic(), this);
								getGameLogic().addSubComponent(chooseView, true);
							} else if (select == ABOUT) {
								aboutView abView = new aboutView(
										getGameLogic(), this);
								getGameLogic().addSubComponent(abView, true);
							} else if (select == HELP) {
								helpView helpview = new helpView(
										getGameLogic(), this);
								getGameLogic().addSubComponent(helpview, true);
							} else if (select == CHALLENGE) {
								// Only when Store.PAY is set does this entry open anything. With
								// Store.bFull it restores the first save slot into the game view
								// and adds a loading view that moves on to that game view;
								// otherwise it adds a checkToFull sub-component.
								if (Store.PAY) {
									if (Store.bFull) {
										gameLogic.gameMode = gameLogic.CHALLENGE;
										bSaved = GameRecord
												.loadGame(
														gameView.SAVE_1,
														logic.getGameView());
										loadingView loading = new loadingView(
												getGameLogic());
										loading.setNextComponent(
												logic.getGameView(), true,
												true);
										logic.addSubComponent(
												loading, true);
									} else {
										logic.addSubComponent(
														new checkToFull(
																logic, "40机锋券开通完整版"),
														true);
									}

								}
							}
							// NAN stops both animation branches, so the buttons stay off-screen
							// until into() runs again.
							state = NAN;
						}
					}
					// frameCnt counts frames only while the newest started button is moving, and
					// cnt advances every second frame. Each button therefore starts two frames
					// after the one above. Once cnt passes the last index no button matches, and
					// cnt stops growing.
					if (cnt == i) {
						frameCnt++;
					}
				}
			}

			if (frameCnt == 2) {
				frameCnt = 0;
				cnt++;
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		BitmapTool.drawScale(canvas, paint, menuBg, gameLogic.LCD_WIDTH,
				gameLogic.LCD_HEIGHT, 0, 0);
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Each touch delivered here restarts the slide-in from the buttons' current positions.
		into();
	}

	@Override
	public void onClickDown(mButton botton) {
		botton.setIframe(1);
	}

	@Override
	public void onClickUp(mButton botton) {
		// The pressed frame is cleared on every button first, because onClickDown or onMoveIn may
		// have highlighted a different one.
		for (int i = 0; i < getBottonArrayList().size(); i++) {
			getBottonArrayList().get(i).setIframe(0);
		}
		if (botton.getId() == CAMPAIGN) {
			out();
			select = CAMPAIGN;
		}
		if (botton.getId() == CHALLENGE) {
			// The challenge entry is ignored while sceneChooseView.bDemo is set.
			if (!sceneChooseView.bDemo) {
				out();
				select = CHALLENGE;
			}
		}
		if (botton.getId() == ABOUT) {
			out();
			select = ABOUT;
		}
		if (botton.getId() == HELP) {
			out();
			select = HELP;
		}
	}

	public void out() {
		state = OUT;
		cnt = 0;
		frameCnt = 0;
	}

	public void into() {
		state = INTO;
		cnt = 0;
		frameCnt = 0;
	}

	@Override
	public void onClickMove(mButton botton) {

	}

	@Override
	public void onMoveIn(mButton button) {
		button.setIframe(1);
	}

	@Override
	public void onMoveOut(mButton button) {
		button.setIframe(0);
	}

	/**
	 * Unlike into() and out(), this leaves frameCnt as it is.
	 */
	public void setState(int state) {
		cnt = 0;
		this.state = state;
	}

	public int getState() {
		return state;
	}

}
