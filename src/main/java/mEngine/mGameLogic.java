/*
 * Runs the game on a SurfaceView. Once the surface exists, one background thread loops: it locks
 * the canvas, calls onUpdata and then onDraw unless paused, posts the frame, and sleeps out the
 * rest of each sleepTime slot. Screens are mComponent objects: one current component plus a stack
 * of subcomponents. While any subcomponents exist, only the last-added one gets updates and
 * touches, yet all of them are drawn over the current component. A component switch happens at
 * once or is queued with a delay counted in game time, which advances by sleepTime per unpaused
 * frame.
 */
package mEngine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

/**
 * 游戏逻辑处理 建议：最好不要同时加载多个SubComponent，因为这样会占用大量内存空间
 */
public class mGameLogic extends SurfaceView implements SurfaceHolder.Callback {

    /** 一些全局变量 */

    public static int LCD_WIDTH = 854;
    /**
     * Along with LCD_WIDTH, this is the area passed to the FPS label in onDraw; both are static,
     * so every instance shares them.
     */
    public static int LCD_HEIGHT = 480;

    public static float cw;
    public static float ch;

    /** GameCanvas的环境 */
    private Context mContext;

    // thread
    private myThread mythread;
    /**
     * Written by onDestroy and read by the frame thread on each pass; volatile makes the write
     * visible there, and the loop stops after the frame in progress.
     */
    private volatile boolean bExit = false;// 是否退出游戏
    /**
     * A paused frame also leaves gameTime unchanged, so delayed component switches wait out the
     * pause.
     */
    private boolean bPause = false;// 是否游戏暂停
    /**
     * Guards gameStart so the thread, which Java cannot start twice, starts only on the first
     * surfaceCreated.
     */
    private boolean bStart = false;// 是否已经开始游戏
    private boolean showFps = false;// 是否显示FPS

    /** Paint */
    private Paint mPaint;

    /** 游戏已经启动的时间总和 */
    public static long gameTime;

    /** 当前组件 */
    private mComponent currentComponent;

    /** 待销毁的组件 */
    private mComponent desComponent;

    /** 延时设定的目标组件 */
    private mComponent targetCurComponent;

    /**
     * Together with targetBdes, these are the flags saved by the delayed setCurrentComponent and
     * passed on when the switch fires.
     */
    private boolean targetbInit = false;

    private boolean targetBdes = false;

    /**
     * The delay in game-time milliseconds, compared in onUpdata against gameTime minus
     * targetSetTime.
     */
    private int delayTimes;

    /** 延时设定时的游戏时间 */
    private long targetSetTime;

    /** 子组件集 */
    private ArrayList<mComponent> subComponentsArrayList;

    private mActivity activity;

    /**
     * 构造方法
     */
    public mGameLogic(Context context, mActivity _activity) {
        super(context);

        SurfaceHolder surfaceHolder = this.getHolder();
        // Registers this view for surface callbacks, so surfaceCreated starts the frame thread and
        // no frame runs before a surface exists.
        surfaceHolder.addCallback(this);
        // 初始化Paint
        mPaint = new Paint();

        // 初始化thread
        setMythread(new myThread(surfaceHolder, this));

        subComponentsArrayList = new ArrayList<mComponent>();

        bExit = false;
        setbPause(false);

        // gameTime is static, so building a new instance resets the clock for every reader.
        gameTime = 0;
        setmContext(context);

        setActivity(_activity);
    }

    /**
     * 设定当前组件
     * 
     * @param _cComponent
     *            要设定的组件
     * @param bInit
     *            是否初始化该组件
     * @param bDestroy
     *            是否销毁前一个组件
     */
    public void setCurrentComponent(mComponent _cComponent, boolean bInit, boolean bDestroy) {

        // With no current component, the new one simply becomes current and bDestroy is ignored.
        if (currentComponent == null) {
            if (bInit) {
                _cComponent.onInit();
            }
            currentComponent = _cComponent;
        } else {
            // Passing the component that is already current does nothing, not even onInit.
            if (currentComponent != _cComponent) {
                if (bDestroy) {
                    // The new component is initialized and made current before the old one's
                    // onDestroy runs, so both are alive during onInit; desComponent keeps the old
                    // one for that call.
                    desComponent = currentComponent;
                }
                if (bInit) {
                    _cComponent.onInit();
                }
                currentComponent = _cComponent;
                if (bDestroy) {
                    desComponent.onDestroy();
                }
            }
        }
    }

    /**
     * 设定当前组件
     * 
     * @param _cComponent
     *            要设定的组件
     * @param bInit
     *            是否初始化该组件
     * @param bDestroy
     *            是否销毁前一个组件
     * @param delayTime
     *            延时毫秒数
     */
    public void setCurrentComponent(mComponent _cComponent, boolean bInit, boolean bDestroy,
            int delayTime) {
        // This overload records the target, the flags and the game time; onUpdata switches to the
        // target as the three-argument call does, on the first frame once the delay has passed. A
        // later call replaces a target still waiting.
        targetCurComponent = _cComponent;
        delayTimes = delayTime;
        targetSetTime = gameTime;
        targetbInit = bInit;
        targetBdes = bDestroy;

    }

    /**
     * 获取当前GameComponent
     * 
     * @return : 当前GameComponent
     */
    public mComponent getCurrentComponent() {
        return currentComponent;
    }

    /**
     * 创建一个组件 备注：当有子组件加入时，当前组件及所有其他组件都完全不刷新
     * 
     * @param subComponent子组件
     * @param bInit子组件是否初始化
     */
    public void addSubComponent(mComponent subComponent, boolean bInit) {
        if (bInit) {
            subComponent.onInit();
        }
        getSubComponentsArrayList().add(subComponent);
    }

    /**
     * 设置游戏运行帧数
     * 
     * @param fps
     */
    public void setMaxFps(int fps) {
        // Integer division: fps 60 gives 16 ms, so the loop aims at about 62 frames a second, and
        // fps 0 throws ArithmeticException.
        getMythread().sleepTime = 1000 / fps;
    }

    /**
     * 游戏初始化时调用
     */
    public void onCreate() {

    }

    /**
     * 游戏中每一帧都会调用
     */
    public void onUpdata() {

        // The target is cleared before switching, so a delayed call made from inside onInit or
        // onDestroy during the switch is kept rather than wiped. Example: with sleepTime 30 and a
        // delay of 100, the elapsed value steps by 30 per unpaused frame, and the switch fires
        // when it first reaches 120.
        if (targetCurComponent != null && gameTime - targetSetTime >= delayTimes) {
            mComponent target = targetCurComponent;
            targetCurComponent = null;
            setCurrentComponent(target, targetbInit, targetBdes);
        }
        // Only the last-added subcomponent updates; the current component and any lower
        // subcomponents stay frozen while the list is non-empty.
        if (getSubComponentsArrayList().isEmpty()) {
            if (currentComponent != null) {
                currentComponent.onUpdata();
            }
        } else {
            getSubComponentsArrayList().get(getSubComponentsArrayList().size() - 1).onUpdata();
        }

    }

    /**
     * 游戏中每一帧都会调用
     */
    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        if (currentComponent != null) {
            currentComponent.draw(canvas);
        }

        // 绘制所有子组件
        if (!getSubComponentsArrayList().isEmpty()) {
            // Drawn in insertion order, so later subcomponents paint over earlier ones and over
            // the current component.
            for (int i = 0; i < getSubComponentsArrayList().size(); i++) {
                getSubComponentsArrayList().get(i).draw(canvas);
            }
        }

        if (isShowFps()) {
            mTextUtil.drawLable("FPS:" + getMythread().fps, canvas, 30, 10, LCD_WIDTH, LCD_HEIGHT,
                    0xFFFF00, 32, false, mTextUtil.getTypeface());
        }
        canvas.restore();
    }

    /**
     * 游戏结束时调用
     */
    public void onDestroy() {
        // The thread is not joined, and gameStart will not start it again, so after this the view
        // produces no more frames.
        bExit = true;
    }

    /**
     * 获取游戏启动后的总时间
     * 
     * @return : 启动后的总时间
     */
    public static long getGameTime() {
        // Counts sleepTime per unpaused frame, not wall time: a frame that takes 50 ms with
        // sleepTime 30 still adds only 30.
        return gameTime;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        gameStart();
    }

    public void gameStart() {
        if (bStart == false) {
            bStart = true;
            this.getMythread().start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    // ==============
    // 线程
    class myThread extends Thread {
        mGameLogic logic;
        /**
         * Set each frame with integer math: 1000/sleepTime when the frame finished early, else
         * 1000 divided by the frame's own duration. For example, a 40 ms frame with sleepTime 30
         * gives 25.
         */
        public float fps = 0;// 保存当前fps
        long sleepTime = 30;// 睡眠时间，默认FPS=1000/30 约等于33帧
        SurfaceHolder surfaceHolder;

        public myThread(SurfaceHolder surfaceHolder, mGameLogic logic) {
            this.surfaceHolder = surfaceHolder;
            this.logic = logic;
        }

        @Override
        public void run() {
            while (bExit == false) {
                Canvas canvas = null;
                try {
                    synchronized (surfaceHolder) {
                        // Timing starts before lockCanvas, so time spent waiting for a canvas
                        // counts toward the frame's duration.
                        long fpsTime = System.currentTimeMillis();
                        canvas = surfaceHolder.lockCanvas();
                        // When paused, update and draw are skipped and gameTime holds still, but
                        // the canvas is still locked and posted and the slot is still slept out.
                        if (bPause == false) {
                            mGameLogic.this.onUpdata();
                            this.logic.onDraw(canvas);
                            /** 计入游戏已经启动的时间总和 */
                            gameTime += sleepTime;
                        }

                        fpsTime = System.currentTimeMillis() - fpsTime;
                        if (fpsTime < sleepTime) {
                            try {
                                // Sleeps for the rest of the slot; an interrupt cuts the sleep
                                // short and is ignored.
                                Thread.sleep(sleepTime - fpsTime);
                            } catch (Exception e) {

                            }
                            fps = 1000 / sleepTime;
                        } else {
                            fps = 1000 / fpsTime;
                        }

                    }
                } catch (Exception e) {
                    LogShow.e("frame failed: " + e);
                } finally {
                    // The canvas is posted in finally, so the surface is released even when update
                    // or draw throws. Exceptions are logged, and the loop continues.
                    if (canvas != null) {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches go only to the topmost subcomponent when one exists, otherwise to the current
        // component. Returning true consumes every event. They are handled under the frame's lock,
        // so no frame sees the lists that a touch changes half changed.
        synchronized (getMythread().surfaceHolder) {
            if (getSubComponentsArrayList().isEmpty()) {
                if (currentComponent != null) {
                    currentComponent.TouchEvent(event);
                }
            } else {
                getSubComponentsArrayList().get(getSubComponentsArrayList().size() - 1)
                        .TouchEvent(event);
            }
        }

        return true;
    }

    /**
     * Returns the live list, so changes made through it decide which subcomponent receives updates
     * and touches.
     */
    public ArrayList<mComponent> getSubComponentsArrayList() {
        return subComponentsArrayList;
    }

    /**
     * Removes the first entry equal to the argument. If the component is absent, onDestroy still
     * runs when bDestroy is true.
     */
    public void destroySubComponents(mComponent _mComponent, boolean bDestroy) {
        if (bDestroy) {
            _mComponent.onDestroy();
        }
        subComponentsArrayList.remove(_mComponent);
    }

    /**
     * Calls onDestroy on each entry in insertion order before clearing, after which the current
     * component is again the one updated and touched.
     */
    public void destroyAllSubComponents(boolean bDestroy) {
        if (bDestroy) {
            for (int i = 0; i < subComponentsArrayList.size(); i++) {
                subComponentsArrayList.get(i).onDestroy();
            }
        }
        subComponentsArrayList.clear();
    }

    public void setbPause(boolean bPause) {
        this.bPause = bPause;
    }

    public boolean isbPause() {
        return bPause;
    }

    public void ShowFps(boolean showFps) {
        this.showFps = showFps;
    }

    public boolean isShowFps() {
        return showFps;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setMythread(myThread mythread) {
        this.mythread = mythread;
    }

    public myThread getMythread() {
        return mythread;
    }

    public void setActivity(mActivity activity) {
        this.activity = activity;
    }

    public mActivity getActivity() {
        return activity;
    }
}
