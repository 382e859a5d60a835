package com.alteVia.game00;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class LevelBorder {
	final int borderY;  //its height on the game container
	final String sLevelNum;  //string that holds the level number
	final int sx, sw;  //the string x coordinate and width
	boolean crossed;  //true when the player ball crosses it
	final int color;
	/**
	 * Shared by every border. Each constructor sets its text size, which draw then uses to render
	 * the label.
	 */
	static Paint paint = new Paint();  //used to measure and draw the text
	final static float textSize=42;
	
	
	LevelBorder(int Y, int LevelNum, int screenWidth){
		borderY = Y;
		
		//pre-measuring strings
		paint.setTextSize(textSize * DrawView.Hscale);
		paint.setFakeBoldText(true);
		sLevelNum = String.format("LEVEL %d", LevelNum);
		sw = (int)paint.measureText(sLevelNum);
		// Centers the label. For example, a 480-wide screen with sw 200 gives sx 140.
		sx = (screenWidth - sw)/2;
		
		
		
		crossed = false;
		color = Color.argb(100, 255, 255, 255);
	}
	
	
	
	
	
	
	
	/**
	 * Draws two 15-unit bands above and below borderY on each side, leaving a 2-unit gap around
	 * the label.
	 */
	void draw(int screenWidth, Canvas canvas, Camera cam){
		//horizontal lines of the level border
		cam.drawRect(new RectF(0, borderY-19*DrawView.Hscale,
				sx-2*DrawView.Wscale , borderY-4*DrawView.Hscale), color,
				canvas, paint);
		cam.drawRect(new RectF(0, borderY+4*DrawView.Hscale,
				sx-2*DrawView.Wscale , borderY+19*DrawView.Hscale), color,
				canvas, paint);
		cam.drawRect(new RectF(sx+sw+2*DrawView.Wscale, borderY-19*DrawView.Hscale,
				screenWidth, borderY-4*DrawView.Hscale), color,
				canvas, paint);
		cam.drawRect(new RectF(sx+sw+2*DrawView.Wscale, borderY+4*DrawView.Hscale,
				screenWidth, borderY+19*DrawView.Hscale), color,
				canvas, paint);
		
		
		//the string between the horizontal lines
		cam.drawString(sLevelNum, sx, borderY+17*DrawView.Hscale, color,
				canvas, paint);
		
	}
	
	
	
	
}
