/*
 * Loads a title image and a background scaled to the screen size, then each Draw call paints them
 * with a blinking start prompt, placed using DrawView's scale factors.
 */
package com.alteVia.game00;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class StartScreenView {
	Bitmap title,bg;
	int frameCount = 0;
	
	StartScreenView(Context context,int screenW,int screenH) {
        title = BitmapFactory.decodeResource(context.getResources(), R.raw.title);
        title = Graphics.MakeColorTransparent(title,Color.rgb(0,88,38));
        bg = BitmapFactory.decodeResource(context.getResources(), R.raw.bg);
        bg = Bitmap.createScaledBitmap(bg,screenW,screenH,false);
	}
	
	void Draw(Canvas canvas,Paint paint) {
		frameCount++;
		canvas.drawRGB(0, 0, 0);
    	canvas.drawBitmap(bg, 0, 0, paint);
		canvas.drawBitmap(title, 10*DrawView.Wscale, 100*DrawView.Hscale, paint);
		paint.setColor(Color.BLUE);
		paint.setTextSize(40*DrawView.Hscale);
		// frameCount runs 1 to 120 and then resets, so the prompt is drawn on calls 1–60 and
		// hidden on calls 61–120 of each cycle.
		if(frameCount<=60) {
			canvas.drawText("Press Screen To Start", 50*DrawView.Wscale, 500*DrawView.Hscale, paint);
		}
		if(frameCount==120)
			frameCount=0;
	}

}
