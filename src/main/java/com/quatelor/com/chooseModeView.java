/*
 * Slides a column of mode buttons in from the left and, once one is released, slides them back out
 * before acting on the choice. The buttons are "new game", "continue" and "back", and "continue"
 * is added only when a save loads. onClickUp records the choice and prepares game data, then calls
 * out(). onUpdata animates each frame and, after the last button is off screen, hands over to a
 * loading view or just returns. It then destroys this view and calls menu.into() on the owning
 * main menu. The state flag picks between the slide-in and the staggered slide-out, and cnt and
 * frameCnt pace the stagger.
 */
package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import mEngine.BitmapTool;
import mEngine.GameRecord;
import mEngine.mButton;
import mEngine.mComponent;
import mEngine.mGameLogic;

public class chooseModeView extends mComponent{
    /**
     * These are values for select, which records which button started the slide-out.
     */
    private static int SELECT_NAN = -1;
    private static int NEWGAME = 0;
    private static int CONTINUE = 1;
    private static int BACK = 2;
    /**
     * Animation states. NAN (0) and OUT both fall into the slide-out branch of onUpdata, and only
     * INTO slides in.
     */
    public static int NAN = 0;
    public static int INTO = 1;
    public static int OUT = 2;
    Bitmap[] item_bg = new Bitmap[2] ;
    Bitmap [] itemText;
    Bitmap  menuBg;
    /**
     * The index of the button allowed to start sliding out. It goes up by one every two updates.
     */
    int cnt = 0; //动画循环变量
    private int state = NAN;
    int frameCnt = 0;
    gameLogic logic;
    mainMenu menu;
    private int select = SELECT_NAN;
    public chooseModeView(mGameLogic gameLogic,mainMenu mMenu) {
        super(gameLogic);
        logic = (gameLogic)gameLogic;
        menu = mMenu;
    }

    @Override
    public void onInit() {

        // A 200-pixel-wide strip down the left edge of the screen, at the origin.
        setViewSize( 200, gameLogic.LCD_HEIGHT );
        setLocalPostion( 0, 0);
        item_bg[0] = BitmapTool.creatBitmap("menu/itembg.png");
        item_bg[1] = BitmapTool.creatBitmap("menu/itembg_1.png");
        Bitmap res = BitmapTool.creatBitmap("menu/itemText.png");
        // The text sheet is cut into 8 equal rows. Rows 2, 3 and 7 are used as the labels for new
        // game, continue and back.
        itemText = BitmapTool.cellImage(res, res.getWidth(),res.getHeight()/8);
        menuBg = BitmapTool.creatBitmap("menubg.png");
        int itemw = item_bg[0].getWidth();
        int itemh = item_bg[0].getHeight();
        // The first button starts at x = -190 and each later one 40 pixels further left, so they
        // arrive in a diagonal stagger.
        int x=-150;
        int y=100;
        x -= 40;
        //加入newgame
        addButton(new mButton(NEWGAME,this,item_bg,itemText[2],x,y,itemw,itemh));
        //有存档时加入continue
        if(GameRecord.loadGame(gameView.SAVE_1,logic.getGameView())) {
            x -= 40; y+=itemh+10;
            addButton(new mButton(CONTINUE, this, item_bg, itemText[3], x, y, itemw, itemh));
        }
        x -= 40; y+=itemh+10;
        addButton(new mButton(BACK, this, item_bg, itemText[7], x, y,itemw, itemh));
        // The slide-in starts as soon as the buttons exist.
        into();
    }

    @Override
    public void onUpdata() {
        if(state==INTO){
            for(int i=0;i<getBottonArrayList().size();i++){
                //贴图沿x轴移动 +20
                int x = getBottonArrayList().get(i).getPosx();
                // Each update moves a button 20 pixels right until it reaches 100. From -190 it is
                // at 90 after 14 updates and 110 after the 15th, and the 16th clamps it to 100.
                if(x<100){
                    x += 20;
                    //设置顶点位置
                    getBottonArrayList().get(i).setLocalPostion( x, getBottonArrayList().get(i).getPosy() );
                }
                else
                {
                    getBottonArrayList().get(i).setLocalPostion( 100, getBottonArrayList().get(i).getPosy() );
                }
            }
        }
        else {
            // Button i only starts moving once cnt reaches i, so the buttons leave one after
            // another.
            for (int i = 0; i < getBottonArrayList().size(); i++) {
                //若cnt大于等于该数组下标或大于数组大小时向左移动
                if (cnt >= i || cnt >= getBottonArrayList().size()) {
                    //贴图沿x轴移动 -20
                    int x = getBottonArrayList().get(i).getPosx();
                    // The off-screen rest position for button i is -150 - 40*i.
                    if (x > -150 -i*40 ) {
                        x -= 20;
                        //设置顶点位置
                        getBottonArrayList().get(i).setLocalPostion(x, getBottonArrayList().get(i).getPosy());
                    } else {
                        getBottonArrayList().get(i).setLocalPostion(-150 -i*40, getBottonArrayList().get(i).getPosy());
                        // The choice is acted on only when the last button has reached its rest
                        // position. With BACK, no branch matches, so the view simply closes.
                        if (i == (getBottonArrayList().size() - 1)) {
                            //newGame
                            if (select == NEWGAME) {
                                logic.resetGame();
                                //转入sceneChoose
                                loadingView load = new loadingView(getGameLogic());
                                //进入关卡选择界面
                                sceneChooseView sChooseView =new sceneChooseView(getGameLogic());
                                load.setNextComponent(sChooseView, true, true);
                                // The loading view is initialised by hand before it is added with
                                // false.
                                load.onInit();
                                getGameLogic().addSubComponent(load, false);
                            }
                            //continue
                            else if (select == CONTINUE) {
                                // If the loaded GAMESTATE is anything other than GAMEFINISH, the
                                // player goes to level choice. Otherwise the loading view goes
                                // straight to the game view.
                                if(gameData.GAMESTATE != gameView.GAMEFINISH) {
                                    //转入sceneChoose
                                    loadingView load = new loadingView(getGameLogic());
                                    //进入关卡选择界面
                                    sceneChooseView sChooseView =new sceneChooseView(getGameLogic());
                                    load.setNextComponent(sChooseView, true, true);
                                    load.onInit();
                                    getGameLogic().addSubComponent(load, false);
                                }
                                else{
                                    loadingView load = new loadingView(getGameLogic());
                                    //进入游戏界面
                                    load.setNextComponent(logic.getGameView(), true, true);
                                    load.onInit();
                                    getGameLogic().addSubComponent(load, false);
                                }
                            }
                            //销毁该界面
                            getGameLogic().destroySubComponents(this, true);
                            menu.into();
                            state = NAN;
                        }
                    }
                }
                //每两帧进行循环变量自增
                if (cnt == i) {
                    frameCnt++;
                }
            }
            // Every two counted updates the next button is released. Button 1, for example, starts
            // moving on the third update after out().
            if (frameCnt == 2) {
                frameCnt = 0;
                cnt++;
            }
        }
    }

    //贴出去贴图函数
    public void out(){
        state = OUT;
        cnt = 0;
        frameCnt = 0;
    }
    //贴入函数
    public void into(){
        state = INTO;
        cnt = 0;
        frameCnt = 0;
    }
    @Override
    public void onDraw(Canvas canvas, Paint paint) {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onTouchEvent(MotionEvent event) {

    }

    @Override
    public void onClickDown(mButton mbutton) {
        //将锚点坐标赋给按钮frame即可实现按钮图片更改
        mbutton.setIframe(1);
    }

    @Override
    public void onClickUp(mButton mbutton) {
        if( mbutton.getId() == NEWGAME ){
            //newgame和logic中对游戏数据进行初始化
            out();
            // A new game deletes the main save, the achievement save and the purchase save, and
            // resets the level and difficulty to 0.
            mainMenu.newGame = true;
            GameRecord.deleteData(gameView.SAVE_1);
            GameRecord.deleteData(gameView.SAVE_ACHIEVEMENT);
            GameRecord.deleteData(gameView.SAVE_BUY);
            select = NEWGAME;
            gameLogic.gameCurLevel = 0;
            gameLogic.gameDifficulty = 0;
            mainMenu.bSaved = false;
        }
        if( mbutton.getId() == CONTINUE ){
            //结束本界面，转到gameview进行游戏数据设定
            out();
            mainMenu.newGame = false;
            // The save is loaded again here so that gameData is filled before the difficulty and
            // level are copied from it below.
            mainMenu.bSaved = GameRecord.loadGame(gameView.SAVE_1,logic.getGameView());

            select = CONTINUE;
            //取游戏数据中的难度和关卡
            gameLogic.gameDifficulty = gameData.GAMEDIFFCULT;
            gameLogic.gameCurLevel = gameData.GAMELEVEL;
        }
        // Back only slides out. The update loop then closes this view without loading anything.
        if( mbutton.getId() == BACK ){
            out();
            select = BACK;
        }
    }

    @Override
    public void onClickMove(mButton mbutton) {

    }

    @Override
    public void onMoveIn(mButton mbutton) {
        //实现nomal图片更改
        mbutton.setIframe(1);
    }

    @Override
    public void onMoveOut(mButton mbutton) {
        mbutton.setIframe(0);
    }
}
