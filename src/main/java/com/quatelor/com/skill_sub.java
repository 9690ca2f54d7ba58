/*
 * Shows a popup for a single skill that opens with a zoom from the screen centre and closes the
 * same way. onInit sizes the popup from the skill button's component. It then chooses between a
 * Back button alone, Back plus Level up, or Back plus Learn. The choice depends on whether the
 * skill is mastered, whether it is below max level, and whether the current player has enough
 * money. bChangeClip drives the animation in onUpdata: 0 grows the popup, 1 shrinks it, and 2
 * leaves it at rest. Buttons stay hidden until the popup is fully open. Every button click starts
 * the close, and the popup removes itself from the game logic once it has shrunk.
 */
package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import mEngine.BitmapTool;
import mEngine.LogShow;
import mEngine.mButton;
import mEngine.mComponent;
import mEngine.mGameLogic;
import mEngine.mTextUtil;

//主要用来显示单个技能的信息，方便及时了解游戏中的信息。
public class skill_sub extends mComponent {

	mTextUtil info;

	/**
	 * cliph and clipw are the current animated size of the popup. They grow from 0 up to
	 * viewHeight and viewWidth.
	 */
	int cliph = 0;
	int clipw = 0;
	final int BUTTON_BACK = 0;
	final int BUTTON_LEVELUP = 1;
	final int BUTTON_LEARN = 2;
	/**
	 * Starts at -1 before onInit runs. After that it is 0 while opening, 1 while closing, and 2
	 * when at rest.
	 */
	int bChangeClip = -1;
	Bitmap bitmap;
	gameLogic gameLogic;
	String skillinfoString = "";
	private mButton skillButton;// 传递进来的技能按钮的信息。

	public skill_sub(mGameLogic parent,mButton skillButton) {
		super(parent);
		this.skillButton=skillButton;
		gameLogic=(com.quatelor.com.gameLogic) parent;
	}

	@Override
	public void onInit() {
		// The division happens before the multiplication. For example, a width of 301 gives 100*2
		// = 200.
		viewWidth = skillButton.getComponent().getViewWidth()/3*2;
		viewHeight = skillButton.getComponent().getViewHeight()/3*2;
		offsetx = (gameLogic.LCD_WIDTH - viewWidth) >> 1;
		offsety = (gameLogic.LCD_HEIGHT - viewHeight) >> 1;
		int bw = 80, bh = 50;

		info = new mTextUtil();

		removeAllButton();
		int x, y;
		// 创建一个返回的按钮。
		Bitmap bmp = BitmapTool.creatBitmap("levelup.png");
		// With a second button present, Back moves to the right. Otherwise it is centred.
		if (gameLogic.getGameView().getSkillforId(skillButton.getLinkid())
				.getCurLevel() < gameLogic.getGameView()
				.getSkillforId(skillButton.getLinkid()).getMaxLevel()) {
			// 未到最高等级且钱够时，返回按钮放在右边，给升级按钮留位置。
			if (gameLogic.getGameView().player[gameLogic.getGameView().playerIndex]
					.getGb()
					>= gameLogic.getGameView()
							.getSkillforId(skillButton.getLinkid())
							.getCostMoney()) {
				// Two buttons, each 80 wide, leave viewWidth-160 of free space, which is split
				// into three equal gaps. For viewWidth 400 the gap is 80, so Level up sits at
				// offsetx+80 and Back at offsetx+240.
				x = offsetx + viewWidth - bw
						- (viewWidth - 160) / 3;
			} else {
				// 钱不够则画在中间
				x = offsetx + (viewWidth - bw) / 2;
			}
		} else {
			// 已是最高等级则画在中间
			x = offsetx + (viewWidth - bw) / 2;
		}
		// Both buttons are placed 10 pixels above the popup's bottom edge.
		y = offsety + viewHeight - bh - 10;
		addButton(new mButton(BUTTON_BACK, this, bmp, null, x, y, bw,
				bh)
				.setTitle("返回", 0, 0, 0x6a5acd, 24, true));
		if(gameLogic.getGameView().getSkillforId(skillButton.getLinkid()).isbGrasp()) 
		{// 说明该技能已经被掌握了
			if (gameLogic.getGameView().getSkillforId(skillButton.getLinkid()).getCurLevel() 
					< gameLogic.getGameView().getSkillforId(skillButton.getLinkid()).getMaxLevel()) {
				System.out.println("gameLogic.getGameView().player[gameLogic.getGameView().playerIndex].getSp()="+gameLogic.getGameView().player[gameLogic.getGameView().playerIndex].getSp());
				if (gameLogic.getGameView().player[gameLogic.getGameView().playerIndex]
						.getGb()
						>= gameLogic.getGameView()
								.getSkillforId(skillButton.getLinkid())
								.getCostMoney()) {// 钱够的话就画一个升级按钮。
					Bitmap bmp2 = BitmapTool.creatBitmap("levelup.png");
					int x2 = offsetx
							+ (viewWidth - 160) / 3;
					int y2 = offsety+viewHeight-bh-10;
					addButton(new mButton(BUTTON_LEVELUP, this, bmp2, null, x2,
							y2, bw, bh)
							.setTitle("升级"+gameLogic.getGameView().getSkillforId(skillButton.getLinkid()).getCurLevel(), 0, 0,0x6a5acd, 24, true));
					// Hidden until the opening animation finishes. onUpdata reveals it.
					getButton(BUTTON_LEVELUP).setVisible(false);
				}
				skillinfoString=gameLogic.getGameView().getSkillforId(skillButton.getLinkid()).getNameString();

			} else {
				skillinfoString=gameLogic.getGameView().getSkillforId(skillButton.getLinkid()).getNameString() + "\n" + "已经达到最高等级。";

			}
		}else{
		     
			// An unmastered skill offers Learn only when the player can afford its cost.
			if (gameLogic.getGameView().player[gameLogic.getGameView().playerIndex].getGb()>= 
			gameLogic.getGameView().getSkillforId(skillButton.getLinkid()).getCostMoney()) 
			{
				Bitmap bmp2 = BitmapTool.creatBitmap("levelup.png");
				int x2 = offsetx+ (viewWidth - 160)/ 3;
				int y2 = offsety+viewHeight-bh-10;
				addButton(new mButton(BUTTON_LEARN, this, bmp2, null, x2,y2, 
						bw, bh).setTitle("学习", 0, 0, 0xffff00, 24, true));
				getButton(BUTTON_LEARN).setVisible(false);
			}
			skillinfoString = gameLogic.getGameView().getSkillforId(skillButton.getLinkid()).getNameString();

		}
		// The offsets used above are the final centred ones. onUpdata then recomputes the offsets
		// from the animated size.
		getButton(BUTTON_BACK).setVisible(false);

		bitmap = BitmapTool.creatBitmap("skillsub.png");
		// The text box is inset 20 pixels on each side and starts one 24-pixel font line below the
		// top.
		info.InitText(skillinfoString, offsetx + 20, offsety + mTextUtil.getFontHeight(24), viewWidth - 40,
				(viewHeight - mTextUtil.getFontHeight(24) - 40), 0xa52a2a, 211, 24);
		// 淡入
		bChangeClip = 0;
	}

	@Override
	public void onUpdata() {
		if (bChangeClip == 0) {// 如果是要淡入那么
			// Grows by a third of the full size per frame. For viewHeight 300 the steps are 100,
			// 200, 300, and the next frame clamps and shows the buttons.
			if (cliph < viewHeight) {// 如果小于整个窗口大小。
				cliph += viewHeight / 3;
				clipw += viewWidth / 3;
			} else {
				cliph = viewHeight;
				clipw = viewWidth;
				getButton(BUTTON_BACK).setVisible(true);
				if (getButton(BUTTON_LEVELUP) != null) {
					if (gameLogic.getGameView().getSkillforId(skillButton.getLinkid()).getCurLevel()
							< gameLogic.getGameView().getSkillforId(skillButton.getLinkid()).getMaxLevel()) {
						getButton(BUTTON_LEVELUP).setVisible(true);
					} else {
						// At max level the button is still shown, but touches are turned off.
						getButton(BUTTON_LEVELUP).setVisible(true);
						getButton(BUTTON_LEVELUP).setbTouch(false);
					}
				}
				if (getButton(BUTTON_LEARN) != null) {
					getButton(BUTTON_LEARN).setVisible(true);
				}
				bChangeClip = 2;
			}
		}

		if (bChangeClip == 1) {
			// For viewHeight 300 it shrinks 300, 200, 100, 0. Once cliph is 30 or less, the popup
			// zeroes out and is destroyed.
			if (cliph > 30) {
				cliph -= viewHeight / 3;
				clipw -= viewWidth / 3;
			} else {
				cliph = 0;
				clipw = 0;
				// 在裁切完成后这个子界面也不需要存在了。应该把它销毁去。
				getGameLogic().destroySubComponents(this, false);
				bChangeClip = 2;
			}
		}

		// Re-centring each frame makes the popup grow and shrink around the screen centre.
		offsety = (gameLogic.LCD_HEIGHT - cliph) >> 1;
		offsetx = (gameLogic.LCD_WIDTH - clipw) >> 1;

	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		BitmapTool.drawScale(canvas, paint,bitmap, clipw, cliph, offsetx, offsety);
		// 淡入完成后再画文字。
		if (bChangeClip == 2) {
			// Text is drawn only at rest, so it does not appear during either animation.
			info.DrawText(canvas);
		}
	}

	@Override
	public void onDestroy() {
		// The background bitmap is recycled here, so onDraw must not run after destruction.
		bitmap.recycle();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
	}

	@Override
	public void onClickDown(mButton button) {
		// Back reacts on press rather than release. It hides all buttons and starts the close.
		if (button == getButton(BUTTON_BACK)) {
			getButton(BUTTON_BACK).setVisible(false);
			if (getButton(BUTTON_LEVELUP) != null) {
				getButton(BUTTON_LEVELUP).setVisible(false);
			}
			if(getButton(BUTTON_LEARN)!=null){
				getButton(BUTTON_LEARN).setVisible(false);
			}
			bChangeClip = 1;
		}

	}

	@Override
	public void onClickUp(mButton button) {
		if (button.getId() == BUTTON_LEARN) {
			// The cost is subtracted by adding its negative. Affordability was checked only in
			// onInit, when the buttons were created.
			gameLogic.getGameView().player[gameLogic.getGameView().playerIndex]
					.addGb(-gameLogic.getGameView()
							.getSkillforId(skillButton.getLinkid()).getCostMoney());
			gameLogic.getGameView().graspSkill(skillButton.getLinkid());
			getButton(BUTTON_BACK).setVisible(false);
			if (getButton(BUTTON_LEVELUP) != null) {
				getButton(BUTTON_LEVELUP).setVisible(false);
			}
			if(getButton(BUTTON_LEARN)!=null){
				getButton(BUTTON_LEARN).setVisible(false);
			}
			bChangeClip = 1;
		}
		LogShow.d("1111111"+button.getId());
		if (button.getId() == BUTTON_LEVELUP) {
			LogShow.d("skill_sub.onClickUp()");
			gameLogic.getGameView().player[gameLogic.getGameView().playerIndex]
					.addGb(-gameLogic.getGameView()
							.getSkillforId(skillButton.getLinkid()).getCostMoney());
			gameLogic.getGameView()
					.getSkillforId(skillButton.getLinkid()).levelUp();
			getButton(BUTTON_BACK).setVisible(false);
			if (getButton(BUTTON_LEVELUP) != null) {
				getButton(BUTTON_LEVELUP).setVisible(false);
			}
			if(getButton(BUTTON_LEARN)!=null){
				getButton(BUTTON_LEARN).setVisible(false);
			}
			bChangeClip = 1;
			
			// For the PUNCTURE skill, the static punctureodds is set to the skill's new
			// damage-times value, truncated to an int.
			if(skillButton.getLinkid()==gameView.PUNCTURE){
				
				gameView.punctureodds=(int)gameLogic.getGameView()
			    .getSkillforId(skillButton.getLinkid()).getDamageTimes();
			}
			LogShow.d("升级技能");
		}
		

	}

	@Override
	public void onClickMove(mButton button) {
	}
	
	public mButton getSkillButton(){
		return skillButton;
	}

	@Override
	public void onMoveIn(mButton button) {
		
	}

	@Override
	public void onMoveOut(mButton button) {
		
	}

}
