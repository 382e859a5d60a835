/*
 * A small player square that moves by ySp each Update (negative, so upward), counts a level when
 * its top reaches a LevelBorder, is pushed back inside the side edges, and tests hits against
 * oRect bars by color.
 */
package com.alteVia.game00;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;

public class mRect {
	
	final int width = (int)(20*DrawView.Wscale);
	final int height = (int)(20*DrawView.Hscale);
	RectF rect;
	int color;
	float ySp;
	int currentLevel;
	
	mRect(int x,int y,int color) {
		rect = new RectF(x, y, x + width, y + height);
		this.color = color;
		ySp = -2*DrawView.Hscale;
		currentLevel = 1;
	}
	
	void TranslateSpeed(int ds) {
		ySp += ds;
	}
	void Update(LevelBorder lb,MediaPlayer mp) {
		// The crossed flag makes each border count once; borderY >= rect.top means the square's
		// top has reached the border line.
		if(!lb.crossed&&lb.borderY>=rect.top) {
			lb.crossed = true;
			currentLevel++;
			ySp = -2*DrawView.Hscale;//new speed
			mp.start();
		}
		rect.offset(0, ySp);
	}
	void SidesCollision(int screenW) {
		if(screenW<=rect.right) {
			// Puts the right edge one pixel inside screenW; the left case below puts the left edge
			// at 1.
			rect.offsetTo(screenW - rect.width() - 1, rect.top);
			return;
		}
		else if(0>=rect.left) {
			rect.offsetTo(1, rect.top);
			return;
		}
	}
	//1:Right Color,0:Wrong Color,2:No Collision
	int oRectCollision(oRect[] rectL,MediaPlayer mp) {
		// Only the first intersecting bar, in array order, decides the result.
		for(int i=0;i<rectL.length;i++) {
			if(RectF.intersects(rectL[i].rect, rect)) {
				if(rectL[i].color==color) {
					mp.start();
					return 1;
				}
				else	return 0;
			}
		}
		return 2;
	}
	void draw(Canvas canvas,Paint paint,Camera cam) {
		cam.drawRect(rect,color,canvas,paint);
	}
}
