/*
 * Shows a splash screen: each logo bitmap is drawn centred on black for logoShowTime ms, picked by
 * elapsed game time, and afterwards the screen is replaced by a new main menu. A full-screen
 * button is registered, but the button callbacks and the touch handler do nothing.
 */
package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.ArrayList;

import mEngine.BitmapTool;
import mEngine.LogShow;
import mEngine.mButton;
import mEngine.mComponent;
import mEngine.mGameLogic;

public class logoView extends mComponent {
   private Bitmap   logo;
   private ArrayList<Bitmap>  logoBitmaps;
   private long   startTime  = 0;
   private long   logoShowTime = 2500; 
   int BOTTON_OK=0;
   int apla=0;
   int state=0;
   PointF p1 = new PointF();
   PointF p2 = new PointF();

public logoView(mGameLogic glogic) {
		super(glogic);
	}
	
public void onInit() {
	// The button covers the whole logical screen.
	addButton(new mButton(BOTTON_OK,this,0,0,getGameLogic().LCD_WIDTH,getGameLogic().LCD_HEIGHT));

	LogShow.d( "logoView.onInit()");
	logoBitmaps = new ArrayList<Bitmap>();
		logoBitmaps.add(BitmapTool.creatBitmap("mylogo.png"));
		startTime = gameLogic.getGameTime();
	state=1;
}


public void onUpdata() {
	 
		// The index is elapsed time divided by 2500, e.g. with one bitmap it stays 0 for the first
		// 2500 ms, then reaches 1, equal to the list size, which switches to the menu.
		if ((int) ((gameLogic.getGameTime() - startTime)/logoShowTime) < logoBitmaps.size()) {
			logo = logoBitmaps.get((int) ((gameLogic.getGameTime() - startTime) / logoShowTime));
		} else {
			this.getGameLogic().setCurrentComponent(new mainMenu(getGameLogic()), true, true);
		}
}
	public void onDraw(Canvas canvas,Paint p)
	{
		// logo is assigned only in onUpdata, so drawing relies on an update having run first.
		canvas.drawColor(0xFF000000);
		canvas.drawBitmap(logo,(gameLogic.LCD_WIDTH-logo.getWidth())>>1,
				(gameLogic.LCD_HEIGHT-logo.getHeight())>>1,p);
		
		
			
	}

	public void onTouchEvent(MotionEvent event)
	{
		final int pointerCount = event.getPointerCount();	
		   for(int j=0;j<pointerCount;j++)
		   {
	    	switch(event.getAction() & MotionEvent.ACTION_MASK ) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:

				break;
			case MotionEvent.ACTION_UP:

				break;
	    	}
		   }
		
	
	}
	
	public void onDestroy() {
		logo = null;
		logoBitmaps = null;
	}

	public void onClickDown(mButton botton) {
		
	}

	public void onClickUp(mButton botton) {
		
	}

	@Override
	public void onClickMove(mButton botton) {
		
	}

	@Override
	public void onMoveIn(mButton botton) {
		
	}

	@Override
	public void onMoveOut(mButton botton) {
		
	}
}
