/*
 * Plays one action of an AnimationData at a time. update moves to the next frame once the action's
 * delay has passed, then loops or counts down plays and tells the listener when a limited play
 * ends. paint draws the current frame centred, and the frame bounds give a box for hit tests.
 */
package mEngine;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A sprite playing the actions of an AnimationData, drawn centred on x, y.
 */
public class Animation {
	private AnimationData data;
	private int x, y;
	private int action, frame, cnt;
	/** plays left; -1 loops, 0 done (holds the last frame) */
	private int times;
	private boolean visible;
	private mAnimationListener listener;

	public Animation(AnimationData data) {
		init(data);
	}

	/**
	 * Swapping the data restarts the sprite at action 0, looping.
	 */
	public void init(AnimationData data) {
		this.data = data;
		setAction(0);
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setAction(int action) {
		setAction(action, -1);
	}

	public void setAction(int action, int times) {
		this.action = action;
		this.times = times;
		// A new action starts again at its first frame with a fresh delay count.
		frame = 0;
		cnt = 0;
	}

	public int getAction() {
		return action;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setListener(mAnimationListener listener) {
		this.listener = listener;
	}

	public void update(boolean play) {
		// cnt++ counts calls: with a delay of 2, calls one and two return and the frame moves on
		// the third.
		if (!play || cnt++ < data.delays[action])
			return;
		cnt = 0;
		if (frame < data.frames[action].length - 1)
			frame++;
		else if (times < 0 || times > 1) {
			// With times 3 the action plays three times: it restarts twice, then ends.
			if (times > 1)
				times--;
			frame = 0;
		} else if (times == 1) {
			// times becomes 0, so later updates hold the last frame and the listener fires only
			// once.
			times = 0;
			if (listener != null)
				listener.endofAnimation(this);
		}
	}

	public void paint(Canvas canvas, Paint paint, int x, int y) {
		// The x and y given here may differ from the stored position; only the bounds methods use
		// the stored one.
		if (visible)
			canvas.drawBitmap(data.frames[action][frame], x - data.frameW / 2, y - data.frameH / 2, paint);
	}

	public int getFrameTopPos() {
		return y - data.frameH / 2;
	}

	public int getFrameBottomPos() {
		return getFrameTopPos() + data.frameH;
	}

	public int getFrameLeftPos() {
		return x - data.frameW / 2;
	}

	public boolean collidesWith(int x, int y, int w, int h) {
		int l = getFrameLeftPos(), t = getFrameTopPos();
		// Box overlap test in which edges that only touch do not count as a hit.
		return x < l + data.frameW && x + w > l && y < t + data.frameH && y + h > t;
	}
}
