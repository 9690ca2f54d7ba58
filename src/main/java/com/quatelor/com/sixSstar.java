/*
 * Draws a green six-pointed star inside a circle at (px, py) with radius r, and can spin it.
 * Ondraw draws two triangles that are 180 degrees apart, both turned by gbdegree, then outlines a
 * circle around them. OnUpdata advances gbdegree by one degree per call, so calling it once per
 * frame before Ondraw makes the star rotate. Nothing is drawn or rotated while isVisible is false.
 */
package com.quatelor.com;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import mEngine.MathFP;

public class sixSstar{
	int px;
	int py;
	int r;
	private boolean isVisible;
	private boolean bfill;
	public sixSstar( int x, int y, int r) {
		super();
		px=x;
		py=y;
		this.r = r;
		isVisible=true;
	}
	public void setPostion(int x,int y){
		px=x;
		py=y;
	}
	public void setR(int r){
		this.r=r;
	}
	public void setVisible(boolean v){
		isVisible=v;
	}
	public boolean getVisible(){
		return isVisible;		
	}
	

	/**
	 * Draws only the outline, as three separate line segments from vertex 1 to 2, 2 to 3 and 3
	 * back to 1.
	 */
	public void drawTriangle(Canvas canvas,Paint paint,final int x1, final int y1,final int x2,final int y2,final int x3,final int y3)
	{
		canvas.drawLine(x1, y1, x2, y2, paint);
		canvas.drawLine(x2, y2, x3, y3, paint);
		canvas.drawLine(x3, y3, x1, y1, paint);
	}
	
	public void fillTriangle(Canvas canvas,Paint paint,int cx,int cy,int rx,int ry){
		
		int x1=cx;
		int y1=cy;
		
		// Vertex 1 is the centre point. The other two vertices sit around (rx, ry) at the
		// centre-to-(rx, ry) angle plus 60 and plus 300 degrees. Their distance from (rx, ry)
		// equals the centre-to-(rx, ry) distance.
		int x2=rx+MathFP.cos(MathFP.angle(cx, cy, rx, ry)+60,MathFP.sqrtValue(cx, cy, rx, ry));
		int y2=ry+MathFP.sin(MathFP.angle(cx, cy, rx, ry)+60,MathFP.sqrtValue(cx, cy, rx, ry));
		int x3=rx+MathFP.cos(MathFP.angle(cx, cy, rx, ry)+300,MathFP.sqrtValue(cx, cy, rx, ry));
		int y3=ry+MathFP.sin(MathFP.angle(cx, cy, rx, ry)+300,MathFP.sqrtValue(cx, cy, rx, ry));
 
		drawTriangle(canvas,paint,x1, y1, x2, y2, x3, y3);
		
		
	}
	
	public void fillTriangle_degree(Canvas canvas,Paint paint,int x0,int y0,int r,int degree){
		
		// The vertices are spaced 120 degrees apart on a circle of radius r around (x0, y0),
		// starting at the given degree. The offsets come from MathFP.cos and sin, which take the
		// angle and r.
		int x1=x0+MathFP.cos(degree,r);
		int y1=y0+MathFP.sin(degree,r);
		int x2=x0+MathFP.cos(degree+120,r);
		int y2=y0+MathFP.sin(degree+120,r);
		int x3=x0+MathFP.cos(degree+240,r);
		int y3=y0+MathFP.sin(degree+240,r);
 
		drawTriangle(canvas,paint,x1, y1, x2, y2, x3, y3);
		
		
	}
	public static Path getTrianglePath(int x0,int y0,int r,int degree){
		
		Path path=new  Path();
		
		
		int x1=x0+MathFP.cos(degree,r);
		int y1=y0+MathFP.sin(degree,r);
		int x2=x0+MathFP.cos(degree+120,r);
		int y2=y0+MathFP.sin(degree+120,r);
		int x3=x0+MathFP.cos(degree+240,r);
		int y3=y0+MathFP.sin(degree+240,r);
		
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.close();
		
		return path;
	}
 
	int gbdegree=0;
	public void Ondraw(Canvas canvas,Paint paint){
	 
		if(isVisible==true){
			paint.setColor(0xff00ff00);
			
			if(bfill==true){
				paint.setStyle(Paint.Style.FILL);
			}
			else{
				paint.setStyle(Paint.Style.STROKE);
			}
			
			
			
			
			fillTriangle_degree(canvas,paint,px,py,r,gbdegree+0 );
			// A second triangle at +180 degrees overlaps the first to form the six points.
			fillTriangle_degree(canvas,paint,px,py,r,gbdegree+180 );
 
			
			// The circle is always stroked, whatever bfill is. Its radius is r+1, so it passes
			// just outside the star's vertices.
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(px, py, r+1, paint);
		}
	}
	
	public void OnUpdata(){
		
		if(isVisible==true){
			// gbdegree runs 0 through 360 and then wraps to 0.
			if(gbdegree<360){
				gbdegree++;
			}
			else{
				gbdegree=0;
			}
		}
			
	}
	public void setBfill(boolean bfill) {
		this.bfill = bfill;
	}
	public boolean isBfill() {
		return bfill;
	}
	
}
