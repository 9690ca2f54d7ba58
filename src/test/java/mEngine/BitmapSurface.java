package mEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/** The host's part under Robolectric: a surface that draws into a Bitmap, given to the game's thread. */
public class BitmapSurface implements SurfaceHolder {

	public final Bitmap bitmap;

	public BitmapSurface(int w, int h) {
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	}

	/** Hands this surface to the logic's frame thread and calls the surface callbacks. */
	public static BitmapSurface attach(mGameLogic logic, int w, int h) {
		BitmapSurface surface = new BitmapSurface(w, h);
		// The thread has to exist before the callbacks, which hand it this surface.
		logic.setMythread(logic.new myThread(surface, logic));
		logic.surfaceChanged(surface, 0, w, h);
		logic.surfaceCreated(surface);
		return surface;
	}

	/** A copy of the last frame, taken between frames. */
	public synchronized Bitmap snapshot() {
		return bitmap.copy(Bitmap.Config.ARGB_8888, false);
	}

	@Override
	public Canvas lockCanvas() {
		// Each frame draws into the same bitmap, so the last frame overwrites earlier ones.
		return new Canvas(bitmap);
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		return lockCanvas();
	}

	/**
	 * Nothing to post: the pixels are already in the bitmap.
	 */
	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
	}

	@Override
	public Rect getSurfaceFrame() {
		return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	public Surface getSurface() {
		// No real Surface stands behind this holder.
		return null;
	}

	/**
	 * Callbacks are not kept; attach calls the logic's callbacks itself.
	 */
	@Override
	public void addCallback(Callback callback) {
	}

	@Override
	public void removeCallback(Callback callback) {
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void setType(int type) {
	}

	@Override
	public void setFixedSize(int width, int height) {
	}

	@Override
	public void setSizeFromLayout() {
	}

	@Override
	public void setFormat(int format) {
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}
}
