package mEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * play animator
 */
public class mAction implements frameListener {
	private boolean bStart = false;
	private int x;
	private int y;
	Bitmap[] bitmaps;
	private mFrame[] frames;
	private int loop;
	private float scale;
	private int cIndex;
	private actionListener listener;
	private int id; // action id
	private int mark;
	private boolean isVisible;
	

	/**
	 * creat a default animatior
	 * @param x x position of the center
	 * @param y y position of the center
	 * @param id action id
	 */
	public mAction(int x, int y, int id) {
		this.x = x;
		this.y = y;
		this.id=id;
		bitmaps = new Bitmap[0];
		frames = new mFrame[bitmaps.length];
		for (int i = 0; i < bitmaps.length; i++) {
			frames[i] = new mFrame(i, x, y);
			frames[i].setListener(this);
		}
		bStart = false;
		setLoop(1);
		cIndex = 0;
		setScale(1f);
		isVisible=true;
	}

	/**
	 * creat a animator 
	 * @param x x position of the center
	 * @param y y position of the center
	 * @param bitmaps  animator resource bitmap array
	 * @param id action id
	 */
	public mAction(int x, int y, Bitmap[] bitmaps,int id) {
		// One mFrame per bitmap, so frame index and bitmap index always match.
		this.x = x;
		this.y = y;
		this.id=id;
		frames = new mFrame[bitmaps.length];
		for (int i = 0; i < bitmaps.length; i++) {
			frames[i] = new mFrame(i, x, y);
			frames[i].setListener(this);
		}
		this.bitmaps = bitmaps;
		bStart = false;
		setLoop(1);
		cIndex = 0;
		setScale(1f);
		isVisible=true;
	}

	/**
	 * set x ,y postion
	 * @param x x position of the center
	 * @param y y position of the center
	 */
	public mAction setLocPostion(int x, int y) {
		this.x = x;
		this.y = y;
		for (int i = 0; i < frames.length; i++) {
			frames[i].setLocPostion(x, y);
			frames[i].setListener(this);
		}
		return this;
	}

	/**
	 * Also makes the animation visible again, undoing setVisible(false).
	 */
	public mAction startAction() {
		bStart = true;
		isVisible=true;
		return this;
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	/**
	 * Drawn centred on x, y: the top-left is the centre minus half the scaled size, so a 100 px
	 * wide bitmap at scale 2 at x 300 starts at 200.
	 */
	public void onDraw(Canvas canvas, Paint paint) {
		if (bStart&&isVisible) {
			BitmapTool.drawScale(
					canvas,
					paint,
					bitmaps[cIndex],
					bitmaps[cIndex].getWidth() * (frames[cIndex].getScale()),
					bitmaps[cIndex].getHeight() * (frames[cIndex].getScale()),
					(int) (x - bitmaps[cIndex].getWidth()
							* (frames[cIndex].getScale()) / 2.0f),
					(int) (y - bitmaps[cIndex].getHeight()
							* (frames[cIndex].getScale()) / 2.0f));
		}
		// Frames still advance while invisible, so hiding keeps the timing running.
		if (bStart)
			frames[cIndex].onUpdata();
	}

	@Override
	public void endOfmFrame(mFrame frame) {
		// Steps to the next bitmap until the last frame ends; then the loop count decides.
		if (frame.getIndex() < frames.length - 1) {
			cIndex++;
		} else {
			// A loop of -1 repeats forever, and listeners get -1 as marks.
			if (getLoop() == -1) {
				cIndex = 0;
				if (listener != null) {
					listener.endofLoopAction(this,getLoop());
				}
			} else if (getLoop() - 1 > 0) {
				loop--;
				cIndex = 0;
				if (listener != null) {
					listener.endofLoopAction(this,getLoop());
				}
			} else {
				cIndex = 0;
				bStart = false;
				if (listener != null) {
					listener.endOfAction(this);
				}
			}
		}
	}

	public mAction setListener(actionListener listener) {
		this.listener = listener;
		return this;
	}


	/**
	 * Read only when the last frame ends, so changing it mid-play affects the current run.
	 */
	public mAction setLoop(int loop) {
		this.loop = loop;
		return this;
	}
	public int getLoop(){
		return this.loop;
	}

	public mAction setScale(float scale) {
		this.scale = scale;
		for (int i = 0; i < frames.length; i++) {
			frames[i].setScale(scale);
		}
		return this;
	}

	/**
	 * set frame delay time
	 * @param index  frame index
	 * @param delay the delay time
	 */
	public mAction setFrameDelay(int index, int delay) {
		// An index outside the frames is ignored without error.
		if (index >= 0 && index < frames.length) {
		frames[index].setDelayCnt(delay);
		}
		return this;
	}
	/**
	 * set  all frame delay time
	 * @param delay the delay time
	 */
	public mAction setFrameDelay(int delay) {
		for (int i = 0; i <frames.length; i++) {
			frames[i].setDelayCnt(delay);
		}

		return this;
	}
	
	public void setId(int id){
		this.id=id;
	}
	
	public int getId(){
		return this.id;
	}

	public int getMark() {
		return mark;
	}

	public mAction setMark(int mark) {
		this.mark = mark;
		return this;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public mAction setVisible(boolean isVisible) {
		this.isVisible = isVisible;
		return this;
	}

}
