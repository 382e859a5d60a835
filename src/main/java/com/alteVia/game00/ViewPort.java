/*
 * Draws shapes, text, pixel arrays and bitmaps in coordinates local to a screen rectangle, adding
 * its top-left corner to each position; only rectangles and pixel arrays are clipped to it, and
 * drawBitmap skips bitmaps lying wholly outside.
 */
package com.alteVia.game00;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class ViewPort {

	Rect rect;
	
	ViewPort (Rect _rect) {
		rect = _rect;
	}
	
	/**
	 * Intersects r with the port in place; a rectangle wholly outside ends with top >= bottom or
	 * left >= right, which isEmpty then reports.
	 */
	void clipinPortRect(RectF r){
		r.top 		= Math.max(r.top, rect.top);
		r.bottom 	= Math.min(r.bottom, rect.bottom);
		r.left 		= Math.max(r.left, rect.left);
		r.right 	= Math.min(r.right, rect.right);
	}
	
	void drawRect(RectF rectF,int color,Canvas canvas,Paint paint){
		// The offset is applied to the caller's RectF itself, so drawing the same object twice
		// shifts it twice.
		rectF.offset(rect.left,rect.top);
		clipinPortRect(rectF);
		
		if(!rectF.isEmpty()) canvas.drawRect(rectF,paint);
	}
	
	void drawLine(int start_x,int start_y,int stop_x,int stop_y,
			int color,Canvas canvas,Paint paint){
		canvas.drawLine(rect.left+start_x,rect.top+start_y,
				rect.left+stop_x,rect.top+stop_y,paint);
	}
	
	void drawFilledTriangle(Path trianPath,int color,Canvas canvas,Paint paint){
		// The caller's Path is offset in place, so it keeps the shifted position afterwards.
		trianPath.offset(rect.left,rect.top);
		canvas.drawPath(trianPath,paint);
	}
	
	void drawCircle(float x,float y,float radius,int color,Canvas canvas,Paint paint){
		canvas.drawCircle(rect.left+x,rect.top+y,radius,paint);
	}
	
	void drawSurface(int[] pixels,int x,int y,int srcWidth,int srcHeight,Canvas canvas,Paint paint){
		int dstX = x+rect.left;//Destination x coordinate
		int dstY = y+rect.top;//Destination y coordinate
		
		RectF dstRect = new RectF(dstX, dstY, dstX+srcWidth, dstY+srcHeight);
		clipinPortRect(dstRect);
		
		// Clipped edges are turned back into source offsets; e.g. port left 0, x = -5:
		// dstRect.left clips to 0, so x0 = 5 and source columns 0–4 are skipped.
		int y0 = (int) (dstRect.top-dstY);
		int x0 = (int) (dstRect.left-dstX);
		int y1 = (int) (dstRect.bottom-dstY);
		int x1 = (int) (dstRect.right-dstX);
		
		for(int y_rect=y0 ;y_rect<y1 ;y_rect++){
			for(int x_rect=x0 ;x_rect<x1 ;x_rect++){
				// Row-major index, so pixels needs at least srcWidth*srcHeight entries.
				int srcIndex = y_rect*srcWidth+x_rect;
				int col = pixels[srcIndex];
				paint.setColor(col);
				canvas.drawPoint(dstX+x_rect, dstY+y_rect, paint);
			}
		}
	}
	
	void drawBitmap(Bitmap bmp,int x,int y,int srcWidth,int srcHeight,Canvas canvas,Paint paint){
		int dstX = x+rect.left;//Destination x coordinate
		int dstY = y+rect.top;//Destination y coordinate
		
		Rect dstRect = new Rect(dstX,dstY,dstX+srcWidth,dstY+srcHeight);
		
		// Bitmaps that only partly overlap the port are drawn whole, without clipping.
		if(Rect.intersects(dstRect,rect)){
			canvas.drawBitmap(bmp,dstX,dstY,paint);
		}		
	}

	void drawString(String string, int x, int y, int color, Canvas canvas,
			Paint paint) {
		canvas.drawText(string, x+rect.left, y+rect.top, paint);
	}
}
