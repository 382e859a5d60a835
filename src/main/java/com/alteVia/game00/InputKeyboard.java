/*
 * Draws a full-screen name-entry keyboard of 26 letters plus DEL, SPACE and OK, and turns touch
 * events into edits of a name of at most sixteen characters. Update hit-tests each touch against
 * fixed layout coordinates scaled by DrawView.Wscale and Hscale. ACTION_DOWN records the key to
 * highlight, and ACTION_UP applies that key and plays a sound. Draw paints the background, the
 * name box, the keys and the highlight from the same layout, so touches and pictures line up.
 * While locked, only OK responds and the keys are drawn grey without labels.
 */
package com.alteVia.game00;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.MotionEvent;

//sixteen characters is the max name length 
public class InputKeyboard{
	/**
	 * When true, DEL, SPACE and the letters are ignored and drawn grey, but OK still works.
	 */
	boolean locked;
	Paint paint;
	/**
	 * Key indices: 0 to 25 are letters A to Z, 26 is DEL, 27 is SPACE, 28 is OK, and -1 means
	 * none; pressedKeyNum drives the highlight between DOWN and UP, while releasedKeyNum is set
	 * and consumed within one ACTION_UP.
	 */
	int pressedKeyNum, releasedKeyNum;
	String name;  //the name being inputted so far
	boolean inputDone;  //true after the player presses OK
	final int unlockedColor;
	final int lockedColor;
	Bitmap bg;
	/**
	 * The index order is fixed by the code that uses it: 0 key beep, 1 OK beep, 2 locking, 3
	 * unlocking.
	 */
	MediaPlayer[] mpL;
	
	
	InputKeyboard(Context context){
		unlockedColor = Color.argb(160, 255, 255, 255);
		lockedColor = Color.argb(160, 127, 127, 127);
		
		locked = false;
		paint = new Paint();
		pressedKeyNum = -1;
		releasedKeyNum = -1;
		name = "";
		inputDone = false;
		// Reads DrawView.screenW and screenH on the next line, so they must already hold the
		// screen size; the decoded image is then replaced by a copy stretched to fill it.
		bg = BitmapFactory.decodeResource(context.getResources(),
				R.raw.inputkeyboard_bg);
		bg = Bitmap.createScaledBitmap(bg, DrawView.screenW,
				DrawView.screenH, false);
		
		
		mpL = new MediaPlayer[4];
		mpL[0] = MediaPlayer.create(context, R.raw.key_beep); 
		mpL[1] = MediaPlayer.create(context, R.raw.ok_beep);
		mpL[2] = MediaPlayer.create(context, R.raw.locking);
		mpL[3] = MediaPlayer.create(context, R.raw.unlocking);
	}
	
	
	void lock(){
		locked = true;
		mpL[2].start();
	}
	
	
	void unlock(){
		locked = false;
		mpL[3].start();
	}
	
	
	void ClearInput(){
		name = "";
	}
	
	
	void Update(int TouchX, int TouchY, int eventAction){
		float Wscale, Hscale;  //scaling sizes to fit user screen
		Wscale = DrawView.Wscale;
		Hscale = DrawView.Hscale;
		
		
		switch (eventAction){
		case MotionEvent.ACTION_DOWN:
			// Each hit box here is in layout units scaled to the screen and matches what Draw
			// paints through drawKeyboard(40, 200), so moving either side means moving the other;
			// OK is tested without the lock check.
			if(!locked && TouchX>=340*Wscale && TouchX<=450*Wscale && TouchY>=380*Hscale && TouchY<=430*Hscale)
				pressedKeyNum = 26;  //del
			else if(!locked && TouchX>=40*Wscale && TouchX<=330*Wscale && TouchY>=440*Hscale && TouchY<=490*Hscale)
				pressedKeyNum = 27;  //space
			else if(TouchX>=340*Wscale && TouchX<=450*Wscale && TouchY>=440*Hscale && TouchY<=490*Hscale)
				pressedKeyNum = 28;  //OK
			
			else if(!locked){  //normal key check
				for(int i=0;i<26;i++){
					// Letters sit seven to a row: i=10 gives column 3 and row 1, so the box spans
					// x 220 to 270 and y 260 to 310 before scaling.
					if(TouchX>=(40+60*(i%7))*Wscale && TouchX<=(90+60*(i%7))*Wscale &&
							TouchY>=(200+60*(i/7))*Hscale && TouchY<=(250+60*(i/7))*Hscale){
						pressedKeyNum = i;
						break;
					}//endif
				}//endfor
			}//end else if
			
			break;
		case MotionEvent.ACTION_UP:
			// The highlight is cleared on every release, even one that lands off any key.
			pressedKeyNum = -1;
			
			
			if(!locked && TouchX>=340*Wscale && TouchX<=450*Wscale && TouchY>=380*Hscale && TouchY<=430*Hscale)
				releasedKeyNum = 26;  //del
			else if(!locked && TouchX>=40*Wscale && TouchX<=330*Wscale && TouchY>=440*Hscale && TouchY<=490*Hscale)
				releasedKeyNum = 27;  //space
			else if(TouchX>=340*Wscale && TouchX<=450*Wscale && TouchY>=440*Hscale && TouchY<=490*Hscale)
				releasedKeyNum = 28;  //OK
			
			else if(!locked){  //normal key check
				for(int i=0;i<26;i++){
					if(TouchX>=(40+60*(i%7))*Wscale && TouchX<=(90+60*(i%7))*Wscale &&
							TouchY>=(200+60*(i/7))*Hscale && TouchY<=(250+60*(i/7))*Hscale){
						releasedKeyNum = i;
						break;
					}//endif
				}//endfor
			}//end else if
			
			
			if(releasedKeyNum!=-1){
				if(releasedKeyNum==26){ //del
					// DEL on an empty name changes nothing but still beeps below.
					if(name.length()>0)
						name = name.substring(0, name.length()-1);
				}
				else if(releasedKeyNum==27 && name.length()<16) //space
					name += ' ';
				else if(releasedKeyNum==28) //OK
					inputDone = true;
				else if(name.length()<16) //normal key
					name += (char)('A'+ releasedKeyNum);
				
				// A sound plays for every released key, including letters and spaces rejected at
				// sixteen characters.
				if(releasedKeyNum==28)  //play clicking sound
					mpL[1].start();
				else{
					// Rewinding first lets rapid key presses restart the beep from the start.
					mpL[0].seekTo(0);
					mpL[0].start();
				}
				
				
				releasedKeyNum = -1; //fulfilled the releasedKey promise
			}
			
			
			break;
		}  //end switch
		
		
	}
	
	
	/**
	 * Paints keys in layout units with (x, y) as the top-left of the letter grid, each face 50
	 * units wide on a 60-unit pitch, and DEL and SPACE wider; all coordinates are scaled by Wscale
	 * and Hscale.
	 */
	void drawKeyboard(float x, float y, Canvas canvas, Paint paint){
		float Wscale, Hscale;  //scaling sizes to fit user screen
		Wscale = DrawView.Wscale;
		Hscale = DrawView.Hscale;
		
		int color; //paint color
		char c='A';  //character indicator for ASCII code conversion
		
		//drawing the 26 characters
		for(int i=0;i<26;i++){
			color = locked? lockedColor : unlockedColor;
			paint.setColor(color);
			
			canvas.drawRect(Wscale*(x+60*(i%7)), Hscale*(y+60*(i/7)),
					Wscale*(50+x+60*(i%7)), Hscale*(50+y+60*(i/7)), paint);
			
			if(!locked){
				paint.setColor(Color.BLACK);  //character color
				
				canvas.drawText(""+(char)(c+i), Wscale*(x+10+60*(i%7)),
						Hscale*(y+40+60*(i/7)), paint);
			}

		}//endfor
		
		
		//del
		color = locked? lockedColor : unlockedColor;
		paint.setColor(color);
		
		canvas.drawRect(Wscale*(x+300), Hscale*(y+180), Wscale*(50+x+300+60),
				Hscale*(50+y+180), paint);
		
		if(!locked){
			paint.setColor(Color.BLACK);
			canvas.drawText("DEL", Wscale*(x+10+300), Hscale*(y+40+180), paint);
		}
		
		
		
		//space
		color = locked? lockedColor : unlockedColor;
		paint.setColor(color);
		
		canvas.drawRect(Wscale*(x+0), Hscale*(y+240), Wscale*(50+x+240),
				Hscale*(50+y+240), paint);
		
		if(!locked){
			paint.setColor(Color.BLACK);
			canvas.drawText("SPACE", Wscale*(x+10+60), Hscale*(y+40+240), paint);
		}
		
		
		//OK
		paint.setColor(unlockedColor);
		
		// OK is always painted in the unlocked colour with its label, since it stays usable while
		// locked.
		canvas.drawRect(Wscale*(x+300), Hscale*(y+240), Wscale*(50+x+300+60),
				Hscale*(50+y+240), paint);
		
		// Leaves paint black, which Draw relies on for the name text it draws right after this
		// method.
		paint.setColor(Color.BLACK);
		canvas.drawText("OK", Wscale*(x+10+300), Hscale*(y+40+240), paint);
		
	}  //end function
	
	
	void Draw(Canvas canvas){
		float Wscale, Hscale;  //scaling sizes to fit user screen
		Wscale = DrawView.Wscale;
		Hscale = DrawView.Hscale;
		
		
		canvas.drawBitmap(bg, 0, 0, paint);
		
		
		//titles
		paint.setColor(Color.WHITE);  //title text
		// This size also applies to the key labels, because drawKeyboard draws through the same
		// paint.
		paint.setTextSize(40*Hscale);
		canvas.drawText("Enter your name", 100*Wscale, 50*Hscale, paint);
		
		
		//input text area
		paint.setColor(unlockedColor);
		canvas.drawRect(48*Wscale, 100*Hscale, 448*Wscale, 150*Hscale, paint);
		
		
		//keyboard drawing
		drawKeyboard(40, 200, canvas, paint);
		
		
		//the name being inputted
		canvas.drawText(name, 60*Wscale, 140*Hscale, paint);
		
		
		//input keys animation
		if(pressedKeyNum!=-1){
			// Translucent green laid over the pressed key, using the same boxes that Update
			// hit-tests.
			paint.setColor(Color.argb(200, 0, 255, 0));
			
			
			if(pressedKeyNum==26) //del
				canvas.drawRect(340*Wscale, Hscale*380, 450*Wscale, 430*Hscale,
						paint);
			else if(pressedKeyNum==27) //space
				canvas.drawRect(40*Wscale, 440*Hscale, 330*Wscale, 490*Hscale,
						paint);
			else if(pressedKeyNum==28) //OK
				canvas.drawRect(340*Wscale, Hscale*440, 450*Wscale, 490*Hscale,
						paint);
			else   //normal key
				canvas.drawRect(Wscale*(40+60*(pressedKeyNum%7)), Hscale*(200+60*(pressedKeyNum/7)),
						Wscale*(90+60*(pressedKeyNum%7)), Hscale*(250+60*(pressedKeyNum/7)), paint);
			
		}//endif
		
	}  //end function
	
	
	
	
}  //end class
