/*
 * A horizontal colored bar; when move is set it starts in a random direction and each update
 * slides it one scaled pixel, bouncing off the screen sides.
 */
package com.alteVia.game00;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Random;

public class oRect {
	
	final int width = (int) (160*DrawView.Wscale);
	final int height = (int) (10*DrawView.Hscale);
	RectF rect;
	int color;
	final boolean move;
	char dir;
	
	oRect(int xoff,int yoff,int color,boolean move) {
		rect = new RectF(xoff,yoff,xoff+width,yoff+height);
		this.color = color;
		if(move) {
			this.move = true;
			// nextInt(2) returns only 0 or 1, so every moving bar gets a direction; static bars
			// never set dir.
			switch(new Random().nextInt(2)) {
				case 0:
					this.dir = 'l';
					break;
				case 1:
					this.dir = 'r';
					break;
			}
			
		}
		else	this.move = false;
	}
	
	void update(int screenW) {
		if(move) {
			if(dir=='r')
				rect.offset(1*DrawView.Wscale,0);
			else
				rect.offset(-1*DrawView.Wscale,0);
			// Snapping to left = 1 or right = screenW-1 leaves the bar just inside the edge, so
			// the same bounce test is not met on the next update.
			if(rect.left<=0) {
				rect.offsetTo(1,rect.top);
				dir='r';
			}
			else if(rect.right>=screenW) {
				rect.offsetTo(screenW-1 - rect.width(),rect.top);
				dir='l';
			}
		}
	}
	
	void draw(Canvas canvas,Paint paint,Camera cam) {
		cam.drawRect(rect,color,canvas,paint);
	}
}
