/*
 * Static drawing helpers for a canvas-based game. They load asset images, draw sub-regions of a
 * bitmap with optional mirroring, draw scaled and rotated bitmaps, cut tile sheets into cells,
 * recolor bitmaps through a color matrix, measure distances, and render integers from digit
 * images. Two number paths exist: drawNumber and drawNumberScale index an array of ten digit
 * bitmaps, while drawNum fills the shared static digit list through spitNumberMethodI and then
 * cuts each digit out of one horizontal strip with drawRegoin. drawRegoin leaves the canvas
 * clipped to the screen size from mGameLogic.
 */
package mEngine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class BitmapTool {
	/**
	 * Shared scratch list of decimal digits. spitNumberMethodI appends to it, and drawNum clears
	 * it before every refill, so contents from one call never reach the next.
	 */
	private static ArrayList<Integer> splitBigNumberList = new ArrayList<Integer>();
	
	/**
	 * Opens the path through mActivity.assetsAssetManager and decodes it. It returns null when
	 * opening or reading throws IOException, and BitmapFactory also returns null for data it
	 * cannot decode.
	 */
	public static Bitmap creatBitmap (String ImageUrl){
		InputStream temIn;
		Bitmap temImage = null;
		long freeStart = 0;
		
		try
		{
			freeStart = Runtime.getRuntime().freeMemory();
			
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// RGB_565 stores two bytes per pixel and no alpha channel, so transparent areas of the
			// source image will not stay transparent.
			opt.inPreferredConfig = Bitmap.Config.RGB_565; 
			opt.inInputShareable = true;
			opt.inPurgeable = true;
			temIn=mActivity.assetsAssetManager.open(ImageUrl);
			
			try (temIn) {
				temImage=BitmapFactory.decodeStream(temIn,null,opt);
			}
			
			// The logged figures are two readings of the runtime's free memory taken around the
			// decode. Garbage collection can shift them, so they are only a rough estimate.
			long freeend = Runtime.getRuntime().freeMemory();
			Log.d("mEngine","\u52a0\u8f7d\u56fe\u7247\uff1a"+ImageUrl+"  \u56fe\u7247\u5185\u5b58\u4e3a\uff1a"+(freeend - freeStart)+"\u5269\u4f59\u5185\u5b58\u4e3a\uff1a"+freeend); 
		}
		catch (IOException e)
		{
			temImage=null;
			Log.e("mEngine","load bitmap "+ImageUrl+"  failed");
		}
		return temImage;
	}
	
	// trans: 0 = none, 1 = mirror horizontally, 2 = mirror vertically, 3 = both
	public static void drawRegoin(Canvas canvas, Paint paint, Bitmap bitmap,
			int trans, int scrx, int scry, int resx, int resy, int w, int h) {
		// Copies a w by h region starting at (resx, resy) in the bitmap to screen position (scrx,
		// scry). The mirroring is done by flipping the whole bitmap about its centre and moving
		// the source rectangle to where the region lands after the flip.
		Matrix matrix = new Matrix();
		float transx = 1;
		float transy = 1;
		if (trans == 1) {
			transx = -1;
			transy = 1;
			// Mirrored source x, for example width 100, resx 10 and w 20 give 70. Original columns
			// 10 to 30 map to 90 to 70 after flipping about x = 50.
			resx = bitmap.getWidth() - resx - w;
		} else if (trans == 2) {
			transx = 1;
			transy = -1;
			resy = bitmap.getHeight() - resy - h;
		} else if (trans == 3) {
			transx = -1;
			transy = -1;
			resx = bitmap.getWidth() - resx - w;
			resy = bitmap.getHeight() - resy - h;
		}
		// The flip pivots on the bitmap centre, using integer division, so the flipped image keeps
		// the same bounds. A scale of 1 with pivot 0 leaves that axis unchanged.
		matrix.postScale(transx, transy, transx == -1 ? bitmap.getWidth() / 2
				: 0, transy == -1 ? bitmap.getHeight() / 2 : 0);

		canvas.save();
		// The clip limits drawing to the destination rectangle, so only the chosen region of the
		// translated bitmap shows.
		canvas.clipRect(scrx, scry, scrx + w, scry + h);
		matrix.postTranslate((float) scrx - resx, (float) scry - resy);
		canvas.drawBitmap(bitmap, matrix, paint);
		canvas.restore();
		// After restore, this clips the canvas again to the full screen size, so later drawing on
		// this canvas is bounded by the screen.
		canvas.clipRect(0, 0, mGameLogic.LCD_WIDTH, mGameLogic.LCD_HEIGHT);

	}
	
	
	
	
	
	
	/**
	 * scalew and scaleh are target sizes in pixels, not factors. A 32-pixel-wide bitmap with
	 * scalew 64 gets a factor of 2.
	 */
	public static void drawScale(Canvas canvas, Paint paint, Bitmap bitmap,
			float scalew, float scaleh, int scrx, int scry) {
		Matrix matrix = new Matrix();
		matrix.postScale(scalew / bitmap.getWidth(), scaleh / bitmap.getHeight());
		matrix.postTranslate(scrx, scry);
		canvas.drawBitmap(bitmap, matrix, paint);
	}

	public static void drawRotate(Canvas canvas, Paint paint, Bitmap bitmap,
			int x, int y, float angle) {
		Matrix matrix = new Matrix();
		// The translation puts the bitmap centre at (x, y). preRotate then turns the bitmap about
		// its own centre before that translation. The paint argument is not used, because the
		// bitmap is drawn with a null paint.
		matrix
				.setTranslate(x - bitmap.getWidth() / 2, y - bitmap.getHeight()
						/ 2);
		matrix.preRotate(angle, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
		canvas.drawBitmap(bitmap, matrix, null);
	}

	public static void drawRotate(Canvas canvas, Paint paint, Bitmap bitmap,
			float x, float y, float angle) {
		Matrix matrix = new Matrix();
		matrix
				.setTranslate(x - bitmap.getWidth() / 2, y - bitmap.getHeight()
						/ 2);
		matrix.preRotate(angle, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
		canvas.drawBitmap(bitmap, matrix, null);
	}

	public void drawTriangle(Canvas canvas, Paint paint, int px1, int py1,
			int px2, int py2, int px3, int py3) {
		canvas.drawLine(px1, py1, px2, py2, paint);
		canvas.drawLine(px2, py2, px3, py3, paint);
		canvas.drawLine(px3, py3, px1, py1, paint);
	}
	
	/**
	 * Integer approximation of Euclidean distance, using only shifts and adds. For points 3 and 4
	 * apart, max is 4 and min is 3, giving (246*4 + 102*3) >> 8 = 1290 >> 8 = 5.
	 */
	public static int distance2D(int x1, int y1, int x2, int y2)
	{
		int dx = (x2 - x1);
		int dy = (y2 - y1);

		if (dx < 0)
		{
			dx = -dx;
		}
		
		if (dy < 0)
		{
			dy = -dy;
		}

		int max;
		int min;
		
		if (dx < dy)
		{
			min = dx;
			max = dy;
		}
		else
		{
			min = dy;
			max = dx;
		}

		return (( 

                // coefficients equivalent to ( 123/128 * max ) and ( 51/128 * min ) 

                ((max << 8) + (max << 3) - (max << 4) - (max << 1)) + 

                ((min << 7) - (min << 5) + (min << 3) - (min << 1)) 

                ) >> 8); 
        
    }
	
	/**
	 * Exact Euclidean distance computed with Math.sqrt.
	 */
	public static float distance2D(float x1, float y1, float x2, float y2)
	{
		return (float)Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
		
	}
	public static void drawNumber(Canvas canvas,Paint paint,int x,int y,int num,Bitmap[] image,int showNumberTime)
	{
		// Splits num into five decimal digits, so image must hold bitmaps for digits 0 to 9 and
		// num must be 0 to 99999. mark finds the first nonzero digit, which drops leading zeros
		// but keeps inner ones, so 1005 draws 1, 0, 0, 5.
		int[] temparr=new int[]{-1,-1,-1,-1,-1};
		int mark=-1;		
		temparr[0] = num/10000;
		temparr[1] = num%10000/1000;
		temparr[2] = num%1000/100;
		temparr[3] = num%100/10;
		temparr[4] = num%10;
		for(int i=0;i<temparr.length;i++)
		{
			if(temparr[i]>0)
			{
				mark = i;
				break;
			}
		}
		
		// The number is drawn only while showNumberTime is positive, or when it is -1. A value of
		// 0 draws nothing.
		if (showNumberTime>0||showNumberTime==-1)
		{
			if(mark>=0)
			{
				for(int i=mark;i<temparr.length;i++)
				{
					canvas.drawBitmap(image[temparr[i]],x+(i-mark)*image[temparr[i]].getWidth(),y,paint);					
				}			
			}
			else
			{
				// Every digit is zero, meaning num was 0, so a single zero image is drawn.
				canvas.drawBitmap(image[temparr[0]],x,y,paint);
			}
		}
		
		if (showNumberTime>0)
		{
			showNumberTime--;
		}
	}
	
	
	/**
	 * Same digit logic as drawNumber, but each digit is stretched to w by h pixels and placed w
	 * pixels apart.
	 */
	public static void drawNumberScale(Canvas canvas,Paint paint,int x,int y,int num,Bitmap[] image,int showNumberTime,int w,int h)
	{
		int[] temparr=new int[]{-1,-1,-1,-1,-1};
		int mark=-1;		
		temparr[0] = num/10000;
		temparr[1] = num%10000/1000;
		temparr[2] = num%1000/100;
		temparr[3] = num%100/10;
		temparr[4] = num%10;
		for(int i=0;i<temparr.length;i++)
		{
			if(temparr[i]>0)
			{
				mark = i;
				break;
			}
		}
		
		if (showNumberTime>0||showNumberTime==-1)
		{
			if(mark>=0)
			{
				for(int i=mark;i<temparr.length;i++)
				{
					drawScale(canvas,paint,image[temparr[i]],w,h,x+(i-mark)*w,y);
				}			
			}
			else
			{
				drawScale(canvas,paint,image[temparr[0]],w,h,x,y);
			}
		}
		
		if (showNumberTime>0)
		{
			showNumberTime--;
		}
	}
	
	
	
	/**
	 * Same digit logic, but each digit is scaled by its own width and height times scale. The x
	 * advance is truncated to an int.
	 */
	public static void drawNumberScale(Canvas canvas,Paint paint,int x,int y,int num,Bitmap[] image,int showNumberTime,float scale)
	{
		int[] temparr=new int[]{-1,-1,-1,-1,-1};
		int mark=-1;		
		temparr[0] = num/10000;
		temparr[1] = num%10000/1000;
		temparr[2] = num%1000/100;
		temparr[3] = num%100/10;
		temparr[4] = num%10;
		for(int i=0;i<temparr.length;i++)
		{
			if(temparr[i]>0)
			{
				mark = i;
				break;
			}
		}		
		if (showNumberTime>0||showNumberTime==-1)
		{
			if(mark>=0)
			{
				for(int i=mark;i<temparr.length;i++)
				{
					drawScale(canvas,paint,image[temparr[i]],image[temparr[i]].getWidth()*scale,image[temparr[i]].getHeight()*scale,(int)(x+(i-mark)*image[temparr[i]].getWidth()*scale),y);
				}			
			}
			else
			{
				drawScale(canvas,paint,image[temparr[0]],image[temparr[0]].getWidth()*scale,image[temparr[0]].getHeight()*scale,x,y);
				
			}
		}		
		if (showNumberTime>0)
		{
			showNumberTime--;
		}
	}
	
	/**
	 * Slices a sheet into cells in row-major order. Pixels beyond whole cells are ignored, and a
	 * cellW or cellH of zero throws ArithmeticException.
	 */
	public static Bitmap [] cellImage(Bitmap img,int cellW,int cellH){
		int t_ImgW = img.getWidth();
		int t_ImgH = img.getHeight();
		int row = 0;
		int col = 0;
		row = t_ImgH/cellH;
		col = t_ImgW/cellW;
		
		Bitmap [] o_Img = new Bitmap[row*col];
		for(int i=0;i<o_Img.length;i++){
			// For a 100x40 sheet with 32x20 cells, col is 3 and row is 2. Index 4 starts at (32,
			// 20).
			o_Img[i] = Bitmap.createBitmap(img, (i%col)*cellW, (i/col)*cellH, cellW, cellH);
		}
		return o_Img;
	}
	
	
	
/**
 * Draws show into a new ARGB_8888 bitmap of the same size through a combined color matrix. The
 * effects apply in order: hue rotation, then saturation, then a per-channel scale of lum for RGB
 * and ap for alpha.
 */
public static Bitmap get(Bitmap show,int hueColor,int saturation,int lum,int ap) 
{ 
    int wi = show.getWidth(); 
    int he = show.getHeight();
    Bitmap bmp = Bitmap.createBitmap(wi, he, Bitmap.Config.ARGB_8888); 
    Canvas canvas = new Canvas(bmp); 
    Paint paint = new Paint(); 
    paint.setAntiAlias(true); 
    ColorMatrix cm1 = new ColorMatrix(); 
    ColorMatrix cm2 = new ColorMatrix(); 
    ColorMatrix cm3 = new ColorMatrix();
    cm1.reset(); // identity matrix
    cm1.setRotate(0, hueColor); // hue rotation
    cm1.setRotate(1, hueColor); 
    cm1.setRotate(2, hueColor);
    cm2.setSaturation(saturation);
    cm1.postConcat(cm2); 
    // The factors are ints, so lum 1 keeps colors, 0 makes them black, and 2 doubles each channel,
    // clamped at 255.
    cm3.setScale( lum, lum, lum,ap);
    cm1.postConcat(cm3);
    paint.setColorFilter(new ColorMatrixColorFilter(cm1)); 
    canvas.drawBitmap(show, 0, 0, paint); 
    return bmp; 
} 
	
	public void drawTriangle(Canvas canvas, Paint paint, int x1,int y1,int rx1,int ry1){
		// Builds the other two vertices from rx1, ry1, using MathFP with the angle offset by 60
		// and 300 and sqrtValue of the same two points. It then draws the outline with the
		// three-point overload.
		int x2 = rx1+MathFP.cos(MathFP.angle(x1, y1, rx1, ry1) + 60, MathFP.sqrtValue(x1, y1, rx1, ry1));
		int y2 = ry1+MathFP.sin(MathFP.angle(x1, y1, rx1, ry1) + 60, MathFP.sqrtValue(x1, y1, rx1, ry1));
		int x3 = rx1+MathFP.cos(MathFP.angle(x1, y1, rx1, ry1) + 300, MathFP.sqrtValue(x1, y1, rx1, ry1));
		int y3 = ry1+MathFP.sin(MathFP.angle(x1, y1, rx1, ry1) + 300, MathFP.sqrtValue(x1, y1, rx1, ry1));
		drawTriangle(canvas,paint,x1,y1,x2,y2,x3,y3);
	}
	
	public void drawTriangle_degree(Canvas canvas, Paint paint,int x0,int y0,int r,int degree){
		// Three vertices are placed around (x0, y0) with radius argument r, at degree, degree+120
		// and degree+240.
		int x1 = x0+MathFP.cos(degree, r);
		int y1 = y0+MathFP.sin(degree, r);
		int x2 = x0+MathFP.cos(degree+120, r);
		int y2 = y0+MathFP.sin(degree+120, r);
		int x3 = x0+MathFP.cos(degree+240, r);
		int y3 = y0+MathFP.sin(degree+240, r);
		drawTriangle(canvas,paint,x1,y1,x2,y2,x3,y3);
	}
	
	
	
	
	// draws levelNumber using a strip image of the digits 0-9
	public static final void drawNum(Canvas canvas,Paint paint,Bitmap btm,int levelNumber,int x,int y){
		// Clearing first keeps the list empty, so spitNumberMethodI always runs on an empty list,
		// which its reversal step needs.
		if(splitBigNumberList.size() !=0) {
			splitBigNumberList.clear();
		}
		
		if(splitBigNumberList.isEmpty()) {
			spitNumberMethodI(levelNumber);
		}
		
		int off = 0;
		int number_imgW = btm.getWidth();
		int number_imgH = btm.getHeight();
		// btm is a strip of ten equal cells for digits 0 to 9. A 200-pixel strip gives cells 20
		// pixels wide, so 42 draws source x 80 at x and source x 40 at x+20. off stays 0.
		int offW = number_imgW/10;
		for(int i=0; i<splitBigNumberList.size(); i++) {
			BitmapTool.drawRegoin(canvas, paint, btm, 0, x+offW*off+(offW*i), y,
					(splitBigNumberList.get(i))*offW, 0, offW, number_imgH);
		}
	}
	
	// splits num into its decimal digits, most significant first
	public static  void spitNumberMethodI(int num){

		// Appends the least significant digit, then recurses on the quotient while it is still 10
		// or more. The deepest call appends the last digit and reverses the whole list once. For
		// 345, the list goes 5, then 4, then 3, and reverses to 3, 4, 5.
		if(num>=0 && num<10) {
			splitBigNumberList.add(new Integer(num));
		}else {
			int  yuNum = num%10;
			int  chuNum = num/10;
			
			splitBigNumberList.add(new Integer(yuNum));
			
			if(chuNum>=10) {
				spitNumberMethodI(chuNum);
			}else {
				splitBigNumberList.add(new Integer(chuNum));
				// The reversal swaps the whole list, so any entries present before the call would
				// be reversed as well.
				int count = splitBigNumberList.size();
				int halfNum = count/2;
				for(int i=0; i<halfNum; i++) {
					int tmp = splitBigNumberList.get(i).intValue();
					
					splitBigNumberList.set(i, splitBigNumberList.get(count-1-i).intValue());
					splitBigNumberList.set(count-1-i, new Integer(tmp));
				}
			}
		}
	}
}
