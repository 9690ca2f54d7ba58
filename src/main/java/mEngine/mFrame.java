/*
 * Implements a countdown that calls its listener every delayCnt + 1 calls to onUpdata and also
 * holds a position, scale and index for the caller.
 */
package mEngine;

public class mFrame {

	private int x;
	private int y;
	private float scale;
	private int delayCnt, cnt;
	private int index;
	private frameListener listener;
	
	public mFrame(int index, int x, int y) {
		this.x = x;
		this.y = y;
		setIndex(index);
		setDelayCnt(2);
		setScale(1.0f);
		cnt = delayCnt;
	}

	public void setLocPostion(int x,int y){
		this.x = x;
		this.y = y;
	}
	/**
	 * With delayCnt 2, the count goes 2, 1, 0, and the third call fires the listener and reloads
	 * the count.
	 */
	public void onUpdata() {
		if (cnt > 0) {
			cnt--;
		} else {
			if(listener != null)
				listener.endOfmFrame(this);
			cnt = delayCnt;
		}
	}

	public mFrame setScale(float scale) {
		this.scale = scale;
		return this;
	}

	public float getScale() {
		return scale;
	}

	public void setDelayCnt(int cnt) {
		this.delayCnt = cnt;
		this.cnt = delayCnt;
	}

	public int getDelayCnt() {
		return delayCnt;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void setCnt(int setcnt) {
		this.cnt = setcnt;
	}

	public int getCnt() {
		return cnt;
	}

	public mFrame setListener(frameListener frameListener) {
		this.listener = frameListener;
		return this;
	}

}
