package com.alteVia.game00;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Times StartFrame..StopFrame spans and publishes average, min and max per batch of 60 frames.
 * Published values are zero until the first batch completes and then stay fixed until the next
 * one.
 */
public class fpsCounter {

	Paint paint = new Paint();
	
	float timeSum;//Total time sum in milisecond
	float timeMin = Float.MAX_VALUE;//Minimum Frame rate in milisecond(Most fastest)
	float timeMax;//Maximum Frame rate in milisecond(Most slowest)
	
	float lastAvg;
	float lastMin;
	float lastMax;
	int frameCount;//the number of frame which done since last averaging
	final static int nFramesAvg = 60;//the number of frames which wants to be averaging
	
	long sTime; //Start Time in milisecond
	
	void StartFrame() {
		sTime = System.currentTimeMillis();
	}
	void StopFrame() {
		// currentTimeMillis has millisecond resolution, so very short frames can read as 0.
		float frameTime = System.currentTimeMillis() - sTime;
		timeSum += frameTime;
		timeMin = Math.min(timeMin, frameTime);
		timeMax = Math.max(timeMax, frameTime);
		frameCount++;
		if(frameCount>=nFramesAvg) {
			// frameCount equals nFramesAvg here. For example, 60 frames totalling 960 ms give an
			// average of 16 ms.
			lastAvg = timeSum / nFramesAvg;
			lastMin = timeMin;
			lastMax = timeMax;
			
			timeSum = 0.0f;
			// MAX_VALUE lets the first frame of the next batch set the minimum.
			timeMin = Float.MAX_VALUE;
			timeMax = 0.0f;
			frameCount = 0;
		}
	}
	float GetAvg() {
		return lastAvg;
	}
	float GetMin() {
		return lastMin;
	}
	float GetMax() {
		return lastMax;
	}
	int GetnFramesAvg() {
		return nFramesAvg;
	}
	int GetframeCount(){
		return frameCount;
	}
	
	
	void DrawTimer(Canvas canvas) {
		paint.setColor(Color.RED);
	    paint.setTextSize(30);
	    
    	// Values are stored in ms and divided by 1000 to show seconds, so 16 ms prints as 0.016s.
    	String buffer	= String.format("PlanAction Avg: %.3fs", GetAvg()/1000.0f);
	    canvas.drawText(buffer, 10, 100, paint);
	    
	    buffer			= String.format("          Min: %.3fs", GetMin()/1000.0f);
	    canvas.drawText(buffer, 10, 150, paint);
	    
	    buffer			= String.format("          Max: %.3fs", GetMax()/1000.0f);
	    canvas.drawText(buffer, 10, 200, paint);
	    
	    buffer			= String.format("   nFramesAvg: %d", GetnFramesAvg());
	    canvas.drawText(buffer, 10, 250, paint);
	    
	    buffer			= String.format("   frameCount: %d", GetframeCount());
	    canvas.drawText(buffer, 10, 300, paint);
	}
}
