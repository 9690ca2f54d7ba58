/*
 * Implements a rectangular on-screen button that draws up to four layers and turns touch events
 * inside its box into callbacks on its owning mComponent. onDraw paints the layers in a fixed
 * order: background bitmap, the current frame of the background array, the foreground bitmap, then
 * the title. bScale chooses between stretching each bitmap to the box through BitmapTool.drawScale
 * and centring it at its own size; every constructor shown sets bScale to true. onTouchEvent maps
 * the raw event into logical screen coordinates and hit-tests them against x, y, width and height.
 * It returns false when the button consumes the event. Setters return this so calls can be
 * chained.
 */
package mEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.quatelor.com.gameLogic;

public class mButton {
	private int x;
	private int y;
	private int width;
	private int height;

	private int id = 0;
	private boolean isVisible;
	private mComponent owner;
	private Bitmap bg_bitmap;
	private Bitmap[] bg_bitmaps;
	private Bitmap ft_bitmap;
	private boolean bScale;
	private Rect rect;
	private boolean bTouch;
	private float clickX;
	private float clickY;
	private int iframe;
	private boolean bgShow;
	private boolean ftShow;
	private boolean titleShow;
	private float scale_ft = 0;

	private boolean titlebvh;
	private int titlex;
	private int titley;
	private int titlesize;
	private int titleColor = 0;
	private String title = null;
    private boolean bFtHV = true;

	/**
	 * Foreground box used only when bFtHV is false: ftx and fty are offsets from the button's
	 * top-left, and ftw and fth are the drawn size.
	 */
	private int ftx,fty,ftw,fth;

    public int getFtx() {
        return ftx;
    }

    /**
     * Switching to explicit placement clears bFtHV, so onDraw stops centring the scaled foreground
     * and uses ftx, fty, ftw and fth instead.
     */
    public mButton setFtLocalPostion(int x, int y) {
        ftx = x;
        fty = y;
        bFtHV =false;
        return this;
    }

    public int getFty() {
        return fty;
    }

    public int getFtw() {
        return ftw;
    }

    public mButton setFtSize(int ftw, int fth) {
        this.ftw = ftw;
        this.fth = fth;
        return this;
    }

    public int getFth() {
        return fth;
    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private int linkid;
    public mButton setLinkid(int id){
        this.linkid = id;
        return this;
    }
    public int getLinkid(){
        return linkid;
    }

	/**
	 * Unlike the bitmap constructors, this one leaves ftShow, bgShow and titleShow false, so
	 * nothing is drawn until the matching setters (or setTitle with six arguments) turn layers on.
	 */
	public mButton(int id, mComponent owner, int x, int y, int width, int height) {
		this.id = id;
		this.owner = owner;
		isVisible = true;
		bTouch = true;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		rect = new Rect();
		rect.left = x;
		rect.top = y;
		rect.right = x + width;
		rect.bottom = y + height;
		bScale = true;
		scale_ft = 1;
	}

	public mButton(int id, mComponent owner, Bitmap bg_bitmap,
			Bitmap ft_bitmap, int x, int y, int width, int height) {
		this.id = id;
		this.owner = owner;
		isVisible = true;
		bTouch = true;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		rect = new Rect();
		rect.left = x;
		rect.top = y;
		rect.right = x + width;
		rect.bottom = y + height;
		bScale = true;
		this.bg_bitmap = bg_bitmap;
		this.ft_bitmap = ft_bitmap;
		scale_ft = 1;

		setFtShow(true);
		setBgShow(true);
		setTitleShow(true);
		// The default foreground box is the full button, which matters only after
		// setFtLocalPostion disables centring.
		setFtSize(getWidth(),getHeight());
	}

	/**
	 * 初始化xywh
	 * 
	 * @param id
	 * @param owner
	 * @param bg_bitmap
	 * @param ft_bitmap
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public mButton(int id, mComponent owner, Bitmap[] bg_bitmap,
			Bitmap ft_bitmap, int x, int y, int width, int height) {
		this.id = id;
		this.owner = owner;
		isVisible = true;
		bTouch = true;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		rect = new Rect();
		rect.left = x;
		rect.top = y;
		rect.right = x + width;
		rect.bottom = y + height;
		bScale = true;
		this.bg_bitmaps = bg_bitmap;
		this.ft_bitmap = ft_bitmap;
		// Starts on frame 0 of the background array.
		iframe = 0;
		scale_ft = 1;

		setFtShow(true);
		setBgShow(true);
		setTitleShow(true);
		setFtSize(getWidth(),getHeight());
	}

	public mButton setBitmap_bg(Bitmap bitmap_bg) {
		this.bg_bitmap = bitmap_bg;
		return this;
	}

	public Bitmap getBitmap_bg() {
		return bg_bitmap;
	}
	public mButton setBitmap_ft(Bitmap ft) {
		this.ft_bitmap = ft;
		return this;
	}

	public Bitmap getBitmap_ft() {
		return ft_bitmap;
	}

	public mButton setBitmaps(Bitmap[] bitmap_bg) {
		this.bg_bitmaps = bitmap_bg;
		return this;
	}

	public Bitmap[] getBitmaps() {
		return bg_bitmaps;
	}

	/**
	 * Keeps rect in step with the new position, using the current width and height.
	 */
	public mButton setLocalPostion(int x, int y) {
		this.x = x;
		this.y = y;
		setRect(x, y, x + width, y + height);
		return this;
	}

	public mButton setRect(Rect rect){
		this.rect = rect;
		return this;
	}
	
	public mButton setRect(int left,int top,int right,int bottom){
		rect.left = left;
		rect.top = top;
		rect.right = right;
		rect.bottom = bottom;
		return this;
	}
	
	public Rect getRect(){
		return rect;
	}
	/**
	 * Only width and height change; rect keeps its old bounds, while onDraw and onTouchEvent read
	 * width and height directly.
	 */
	public mButton setSize(int width, int height) {
		this.width = width;
		this.height = height;
		return this;
	}

	public int getPosx() {
		return x;
	}

	public int getPosy() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Integer division, so a width of 101 at x 0 gives 50.
	 */
	public int getWidthMidlle() {
		return (x + width / 2);
	}

	public int getHeightMidlle() {
		return (y + height / 2);
	}

	public int getId() {
		return id;
	}

	public mButton setbTouch(boolean bTouch) {
		this.bTouch = bTouch;
		return this;
	}

	public boolean getbTouch() {
		return bTouch;
	}

	/**
	 * Hiding also disables touch, and showing re-enables it; call setbTouch afterwards to get a
	 * visible but inert button.
	 */
	public mButton setVisible(boolean isVisible) {
		this.isVisible = isVisible;
		this.bTouch = isVisible;
		return this;
	}

	public boolean getVisible() {
		return isVisible;
	}
	public mButton setftScale(float scale){
		this.scale_ft = scale;
		return this;
	}
	/**
	 * Returns before anything is drawn when hidden; each layer is drawn only if it is non-null and
	 * its show flag is set.
	 */
	public void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		if (!isVisible)
			return;

		if (bScale) {
			if (bg_bitmap != null && isBgShow()) {
				BitmapTool.drawScale(canvas, paint, bg_bitmap, width, height,
						x, y);
			}

			if (bg_bitmaps != null && isBgShow()) {
				// Uses iframe to index bg_bitmaps, so setIframe is the way to change which frame
				// appears.
				BitmapTool.drawScale(canvas, paint, bg_bitmaps[getIframe()],
						width, height, x, y);
			}

			if (isFtShow() && ft_bitmap != null) {
				// Centred mode: with width 100 and scale_ft 0.8 the foreground is 80 wide and
				// starts at x + (100 - 80) / 2 = x + 10.
				if(isbFtHV())
                    BitmapTool.drawScale(canvas, paint, ft_bitmap, scale_ft*width, scale_ft*height,
                            (int) (x+(width-(width*scale_ft))/2), (int) (y+(height-(height*scale_ft))/2));
                else
                    BitmapTool.drawScale(canvas, paint, ft_bitmap, ftw, fth,x+ftx, y+fty);
			}

			if (title != null && isTitleShow()) {

				// With titlebvh true the title offsets are ignored and the label gets the whole
				// box; otherwise titlex and titley shift it from the top-left.
				mTextUtil.drawLable(title, canvas, x + (titlebvh ? 0 : titlex),
						y + (titlebvh ? 0 : titley), width, height, titleColor,
						titlesize, titlebvh, mTextUtil.getTypeface());

			}
		} else {
			// Unscaled mode centres at native size: a 60-pixel bitmap in a 100-pixel box lands at
			// x + 20, and a bitmap larger than the box gets a negative offset and overhangs.
			if (bg_bitmap != null && isBgShow()) {
				canvas.drawBitmap(bg_bitmap,
						x + (width - bg_bitmap.getWidth()) / 2,
						y + (height - bg_bitmap.getHeight()) / 2, paint);
			}

			if (bg_bitmaps != null && isBgShow()) {
				canvas.drawBitmap(bg_bitmaps[getIframe()], x
						+ (width - bg_bitmaps[getIframe()].getWidth()) / 2, y
						+ (height - bg_bitmaps[getIframe()].getHeight()) / 2,
						paint);
			}

			if (ft_bitmap != null   && isFtShow()) {
				canvas.drawBitmap(ft_bitmap,
						x + (width - ft_bitmap.getWidth()) / 2,
						y + (height - ft_bitmap.getHeight()) / 2, paint);
			}

			if (title != null && isTitleShow()) {

				mTextUtil.drawLable(title, canvas, x + (titlebvh ? 0 : titlex),
						y + (titlebvh ? 0 : titley), width, height, titleColor,
						titlesize, titlebvh, mTextUtil.getTypeface());

			}
		}

	}

	/**
	 * Last pointer position in logical coordinates, used by ACTION_MOVE to detect crossing the
	 * button edge.
	 */
	float lastX, lastY;

	public boolean onTouchEvent(MotionEvent event) {
		// Returning true here means the event is not consumed, so mComponent keeps offering it to
		// later buttons.
		if (!bTouch)
			return true;
		// scale touch coordinates from the view size to the logical screen size
		float px = Math.round(event.getX()) * gameLogic.LCD_WIDTH
				/ gameLogic.cw;
		float py = Math.round(event.getY()) * gameLogic.LCD_HEIGHT
				/ gameLogic.ch;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastX = px;
			lastY = py;
			// Edges are inclusive: a point exactly at x + width still counts as inside. lastX and
			// lastY are recorded even when the press misses, so a later move into the box fires
			// onMoveIn.
			if (px < x || px > x + width || py < y || py > y + height) {

			} else {
				clickX = px;
				clickY = py;
				owner.onClickDown(this);
				return false;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Release does not update lastX and lastY.
			if (px < x || px > x + width || py < y || py > y + height) {

			} else {
				clickX = px;
				clickY = py;
				owner.onClickUp(this);
				return  false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// onMoveOut fires only when the previous point was inside, and lastX/lastY then move
			// outside, so further moves outside do not fire it again.
			if (px < x || px > x + width || py < y || py > y + height) {
				if (lastX >= x && lastX <= x + width && lastY >= y
						&& lastY <= y + height) {
					owner.onMoveOut(this);
					lastX = px;
					lastY = py;
				}

			} else {
				clickX = px;
				clickY = py;
				owner.onClickMove(this);
				// onClickMove always precedes onMoveIn on the move that enters the box.
				if (lastX < x || lastY < y || lastX > x + width
						|| lastY > y + height)
					owner.onMoveIn(this);
				lastX = px;
				lastY = py;
                return false;
			}
			break;
		default:
			break;
		}
		return true;
	}

	
	public mComponent getComponent(){
		return owner;
	}
	
	public void onUpdata() {

	}

	/**
	 * Last in-bounds touch point in logical coordinates, set on down, up or move inside the box.
	 */
	public float getCx() {
		return clickX;

	}

	public float getCy() {
		return clickY;
	}

	public mButton setTitle(String title) {

		this.title = title;
		return this;
	}

	public String getTitle() {

		return title;
	}

	public mButton setTitleColor(int titleColor) {

		this.titleColor = titleColor;
		return this;
	}

	public mButton setTitleSize(int size) {

		this.titlesize = size;
		return this;
	}

	public mButton setTitleBVH(boolean bvh) {

		this.titlebvh = bvh;
		return this;
	}

	public mButton setTitlePostion(int x, int y) {

		this.titlex = x;
		this.titley = y;
		return this;
	}

	public mButton setIframe(int iframe) {
		// Indices outside 0 to bg_bitmaps.length - 1 are ignored; bg_bitmaps must be set before
		// calling, since its length is read.
		if (iframe >= 0 && iframe < bg_bitmaps.length)
			this.iframe = iframe;
		return this;
	}

	public int getIframe() {
		return iframe;
	}

	public mButton setFtShow(boolean show) {
		this.ftShow = show;
		return this;
	}

	public boolean isFtShow() {
		return ftShow;
	}

	public mButton setBgShow(boolean show) {
		this.bgShow = show;
		return this;
	}

	public boolean isBgShow() {
		return bgShow;
	}

	public mButton setTitleShow(boolean show) {
		this.titleShow = show;
		return this;
	}

	public boolean isTitleShow() {
		return titleShow;
	}

	/**
	 * Sets every title property at once and also makes the title visible, unlike setTitle(String),
	 * which leaves titleShow unchanged.
	 */
	public mButton setTitle(String text, int x, int y, int color, int size,
			boolean bvh) {
		title = text;

		titlex = x;
		titley = y;
		titleColor = color;
		titlesize = size;
		titlebvh = bvh;
		titleShow = true;
		return this;
	}

    public void setbFtHV(boolean bFtHV) {
        this.bFtHV = bFtHV;
    }

    public boolean isbFtHV() {
        return bFtHV;
    }
}
