/*
 * Models the player's ship in one of two shapes: a triangle ('t') whose kinematic position is its
 * nose, or a rectangle ('r') whose position is its centre. Each frame, Update moves the ship,
 * counts crossed level borders, fires automatically and advances the transformation counter. draw
 * then renders the current shape, swaps shape when that counter reaches exactly 100 and ends the
 * transformation at 200. draw must therefore run after every Update, or the swap at 100 could be
 * skipped. Sounds and explosion frames live in static arrays shared by all instances.
 */
package com.alteVia.game00;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.MediaPlayer;

import com.alteVia.game00.SteeringBehaviors.Kinematic;

import java.util.ArrayList;

public class PlayerRect
{
	/**
	 * Colour of the ship; oRectCollision and detectHitByBullet compare it against obstacle and
	 * bullet colours.
	 */
	int color;
	char mode;		// mode(s) : 'r' for rectangle, 't' for triangle
	boolean onTransform;
	/**
	 * frameCount times the automatic shots, frameCountB counts a running transformation from 0 to
	 * 200, and currentLevel starts at 1 and rises once per crossed border.
	 */
	int width, height, frameCount, frameCountB, currentLevel;

	/**
	 * Holds position and velocity; velocity.y is negative because the ship climbs toward smaller
	 * screen y.
	 */
	Kinematic kinematic;
	boolean onTrans;		// flag set while transforming between modes
	RectF rect;				// rectangle form
	Path tri;				// triangle form
	RectF collisionRect;	// a rectangle which responds to the collisions of triangular mode (used as the real rectangle behind the path)
	boolean bonusAcquired;	// flag set when bonus acquired
	float maxSpeed;			// maximum (Y-axis backward) speed
	int life;
	/**
	 * 25 images cut from a 5x5 sheet with black made transparent, replaced by each constructor
	 * that takes a Context, like mp.
	 */
	static Bitmap [] explosionAnim;
	boolean exploding;
	/**
	 * Runs from 0 to 48 during an explosion; the image index is animFrameCount / 2, so each of the
	 * 25 images is shown for two draws.
	 */
	int animFrameCount;
	boolean soundPlayedOnce;

	/**
	 * Static, so each constructor that takes a Context releases and replaces the media players
	 * and explosion frames shared by every instance; the constructor without one relies on those
	 * made by an earlier instance.
	 */
	static MediaPlayer[] mp;

	/**
	 * A 't' ship puts its nose at (x, y) with a scaled 40x40 body below it; an 'r' ship has its
	 * top-left corner at (x, y) with a scaled 20x20 body. Both start climbing at 2*Hscale per
	 * frame. Any other mode leaves kinematic and both shapes null.
	 */
	PlayerRect(int x, int y, int color, char mode, Context context)
	{

		if (mode == 't')
		{
			width    = (int)(40*DrawView.Wscale);
			height   = (int)(40*DrawView.Hscale);

			tri =  Graphics.GetTrianglePath(x, y, x+width/2.0f, y + height, x-width/2.0f, y + height);
			kinematic = new Kinematic( new Vector(x,y,0.0f) , 0.0f , new Vector(0.0f , -2.f*DrawView.Hscale , 0.0f) , 0.0f);
			collisionRect = new RectF(x - width / 2.0f, y, x + width / 2.0f, y + height);
		}
		else if (mode == 'r')
		{
			width = (int)(20 * DrawView.Wscale);
			height = (int)(20 * DrawView.Hscale);
			rect  = new RectF(x,y,x+width,y+height);
			kinematic = new Kinematic( new Vector(rect.centerX() , rect.centerY(),0.0f) , 0.0f , new Vector(0.0f , -2.f*DrawView.Hscale , 0.0f)  , 0.0f);
		}

		this.mode        = mode;
		this.currentLevel = 1;
		this.color       = color;
		// Players left by an earlier instance are released before the shared array is overwritten.
		if (mp != null) for (MediaPlayer m : mp) m.release();
		mp            = new MediaPlayer[4];
		mp[0]    = MediaPlayer.create(context, R.raw.electric0);
		mp[1]    = MediaPlayer.create(context, R.raw.electric1);
		mp[2] = MediaPlayer.create(context, R.raw.metal_collide);
		mp[3] = MediaPlayer.create(context, R.raw.bomb);
		frameCount     = frameCountB = 0;
		life = 50;
		//exploding imgs
		Bitmap bigImg = BitmapFactory.decodeResource(context.getResources(), R.raw.explosion_animation);
		Bitmap[] tiled = Graphics.fragmentBitmap(bigImg, 5, 5);

		exploding = false;
		explosionAnim = new Bitmap[25];

		for(int i = 0; i < 25; i++)
			explosionAnim[i] = Graphics.MakeColorTransparent(tiled[i], Color.BLACK);

		animFrameCount = 0;
		soundPlayedOnce = false;

		bonusAcquired = false;
		maxSpeed = Float.NEGATIVE_INFINITY;	// when maxSpeed isn't set explicitly, it never limits the speed
		onTrans = false;
	}
	PlayerRect(int x, int y, int color, char mode)
	{
		if (mode == 't')
		{
			width    = (int)(40*DrawView.Wscale);
			height   = (int)(40*DrawView.Hscale );
			tri =  Graphics.GetTrianglePath(x, y, x+width/2.0f, y + height, x-width/2.0f, y + height);
			kinematic = new Kinematic( new Vector(x,y,0.0f) , 0.0f , new Vector(0.0f , -2.f*DrawView.Hscale , 0.0f), 0.0f );
			collisionRect = new RectF(x - width / 2.0f, y, x + width / 2.0f, y + height);
		}
		else if (mode == 'r')
		{
			width = (int)(20 * DrawView.Wscale);
			height = (int)(20 * DrawView.Hscale);
			rect = new RectF(x, y, x + width, y + height);
			kinematic = new Kinematic(new Vector(rect.centerX(), rect.centerY(),0.0f) , 0.0f , new Vector(0.0f , -2.f*DrawView.Hscale , 0.0f), 0.0f);
		}

		this.mode        = mode;
		this.currentLevel = 1;
		this.color       = color;
		frameCount     = frameCountB = 0;
		life = 50;

		//exploding imgs
		exploding = false;

		animFrameCount = 0;
		soundPlayedOnce = false;

		bonusAcquired = false;
		maxSpeed = Float.NEGATIVE_INFINITY;	// when maxSpeed isn't set explicitly, it never limits the speed
		onTrans = false;
	}

	/**
	 * Returns the box used for hit tests: the triangle's bounding box in 't' mode, the rectangle
	 * itself in 'r' mode, or null for any other mode.
	 */
	RectF getCollisionRect(){
		if (mode == 't')
			return collisionRect;
		else if (mode == 'r')
			return rect;

		return null;
	}

	/**
	 * Only raises the flag; Update then counts frameCountB, and draw performs the swap at 100 and
	 * clears the flag at 200.
	 */
	void trans(){
		onTrans = true;
	}

	void setMaxSpeed(float msp){
		maxSpeed = msp;
	}

	void setBonusAcquired(boolean b)	{
		bonusAcquired = b;
	}

	/**
	 * Shifts the shape by the distance from position.x to x, so that position.x ends equal to x;
	 * with the ship at 100 and a touch at 130, everything moves 30 to the right. Only the
	 * rectangle is then clamped to the screen, and that clamp moves rect without touching
	 * position, which Update re-derives from the rect centre.
	 */
	void onTouch(float x)
	{
		if (mode == 't')
		{
			tri.offset( x-kinematic.position.x , 0);		// triangular path
			collisionRect.offset(x-kinematic.position.x ,0);
			kinematic.position.x += x-kinematic.position.x;
		}
		else if (mode == 'r')
		{
			rect.offset(x - kinematic.position.x, 0);			// rectangular
			kinematic.position.x += x-kinematic.position.x;
			this.SidesCollision(DrawView.screenW);
		}
	}

	/**
	 * Adds Ds to the vertical velocity, then clamps it from below at maxSpeed. With velocity -2,
	 * Ds -5 and maxSpeed -6, the sum -7 is raised to -6; a positive Ds slows the climb.
	 */
	void TranslateSpeed(int Ds){
		kinematic.velocity.y += Ds;
		kinematic.velocity.y = Math.max(kinematic.velocity.y, maxSpeed);	// maxSpeed is a negative value, -Infinity unless set
	}

	/**
	 * Fires straight up from the nose at enemies ('e'). The shot sound is rewound and played only
	 * without the bonus, because Update plays its own sound every frame while the bonus is held.
	 */
	void shot(){
		// shot from nose of the triangle
		DrawView.bulletL.add( new Bullet( new Vector(kinematic.position.x, kinematic.position.y,0.f) , new Vector(0.f,-1.f,0.f) , color , 'e') );
		// shot sound
		if(!this.bonusAcquired) {
			Enemyship.mpL[0].seekTo(0);
			Enemyship.mpL[0].start();
		}
	}
	boolean IsAlive(){
		return life > 0;
	}

	/**
	 * A border counts once it lies at or below the nose (triangle) or the rect top. It is then
	 * marked crossed so it counts only once, the level rises, and velocity resets to the starting
	 * climb, discarding any TranslateSpeed change. The triangle moves and fires only while alive;
	 * the rectangle always moves vertically and takes its position from its centre.
	 */
	void Update(LevelBorder[] lbL , MediaPlayer borderSound)
	{
		// frameCountB advances here rather than in draw; the electric sounds are started every
		// frame and are paused by draw when the transformation ends.
		if(onTrans) {
			frameCountB++;
			mp[0].start();
			mp[1].start();
		}

		if (mode == 't')	// ok it's in triangular mode
		{
			if(this.IsAlive()) {
				for (int i = 0; i < lbL.length; i++) {
					if (!lbL[i].crossed && lbL[i].borderY >= kinematic.position.y) {
						lbL[i].crossed = true;
						currentLevel++;
						kinematic.velocity.y = -2.f * DrawView.Hscale;

						// play sound
						borderSound.start();
					}
				}

				tri.offset(0, kinematic.velocity.y);
				collisionRect.offset(0, kinematic.velocity.y);
				// update position along speed vector
				kinematic.position.x += kinematic.velocity.x;
				kinematic.position.y += kinematic.velocity.y;

				// A shot fires when frameCount has reached shotTime: with 30 that is once every 31
				// Updates, and with the bonus's 10 once every 11.
				int shotTime;
				if (bonusAcquired) shotTime = 10;
				else shotTime = 30;

				if (frameCount < shotTime) frameCount++;
				else {
					shot();
					frameCount = 0; // reset counter
				}
				if (bonusAcquired) Enemyship.mpL[3].start();
			}
		}
		else if (mode == 'r')	// ok it's in rectangular mode
		{
			for (int i = 0; i < lbL.length; i++) {
				if (!lbL[i].crossed && lbL[i].borderY >= rect.top) {
					lbL[i].crossed = true;
					currentLevel++;
					kinematic.velocity.y = -2.f * DrawView.Hscale;
					// play sound
					borderSound.start();
				}
			}

			rect.offset(0, kinematic.velocity.y);
			// update position along speed vector
			kinematic.position.x = rect.centerX();
			kinematic.position.y = rect.centerY();
		}
	}

	/**
	 * In rectangle mode, keeps the rect between x = 1 and one pixel short of the right edge. If
	 * the right side, computed from position.x plus half the width, reaches the edge, the rect is
	 * moved to end one pixel inside; otherwise a left edge at or past 0 moves it to x = 1.
	 */
	void SidesCollision(int screenWidth)
	{
		if (mode != 'r') return;	// only handled in rectangle mode
		//screen right side
		if (screenWidth <= kinematic.position.x + width / 2.0f) {
			rect.offsetTo(screenWidth - rect.width() - 1, rect.top);
		}
		//left side
		else if (0 >= rect.left) {
			rect.offsetTo(1, rect.top);
		}

	}

	/**
	 * Stops at the first obstacle that overlaps the rectangle: returns 1 when the colours match
	 * (and plays hitSound), 0 when they differ, and 2 when nothing overlaps or the ship is a
	 * triangle.
	 */
	int oRectCollision(oRect[] rectL , MediaPlayer hitSound)		// rectL : rectangles list sent from outer function/class
	{
		if (mode != 'r') return 2;
		// else we are in rectangle mode
		for (int i = 0; i < rectL.length; i++)
		{
			if (RectF.intersects(rectL[i].rect , rect) )
			{
				if (rectL[i].color == color) {
					hitSound.start();
					return 1;
				}
				else return 0;
			}
		}
		return 2;
	}

	/**
	 * In triangle mode, each overlapping player-targeted bullet of another colour costs one life,
	 * so a 50-life ship starts exploding on its 50th such hit. The bullets stay in the list here.
	 * In rectangle mode, any overlapping bullet only plays the metal sound.
	 */
	void detectHitByBullet(ArrayList<Bullet> bulletL)
	{
		if ( mode == 't')
		{
			for (int i = 0; i < bulletL.size(); i++)
			{
				if (bulletL.get(i).target == 'p' && bulletL.get(i).color != color && bulletL.get(i).IsCollidingWithRect( collisionRect ) )
				{
					if(this.life > 0) {
						life--;
						if(life <= 0)
							exploding = true;
					}
					// playing hit sound
					mp[2].seekTo(0);     //2 : metal hit sound
					mp[2].start();
				}
			}
		}
		else if (mode == 'r')
		{
			for (int i = 0;i < bulletL.size(); i++)
				if(bulletL.get(i).IsCollidingWithRect(rect)) mp[2].start();
		}
	}

	/**
	 * Triangle mode draws the body and life bar while alive, then the transformation rings, then
	 * the explosion; rectangle mode draws the body, then the rings.
	 */
	void draw(Canvas c , Paint p , Camera cam)
	{
		if (mode == 't')
		{
			if(IsAlive()) {
				cam.drawFilledTriangle(tri, color, c, p);
				Graphics.DrawLifeBar((int) kinematic.position.x, (int) kinematic.position.y + 87, 100, 10, life, 50, c, p, cam);
			}

			if(onTrans) {
				int ix = (int) (kinematic.position.x);
				int iy = (int) (kinematic.position.y + height / 2.0f);
				// The rings grow with frameCountB up to 100, then shrink as 200 - frameCountB; the
				// translucent outer ring is 10% larger, e.g. 55 against 50 at frame 50.
				if(frameCountB <= 100) {
					cam.drawCircle(ix, iy, frameCountB + frameCountB * 0.1f, Color.argb(60, 0, 255, 255), c, p);

					cam.drawCircle(ix, iy, frameCountB, Color.rgb(0, 255, 255), c, p);
					if(frameCountB == 100) {
						mode = 'r';
						// The new rectangle's left edge sits half the old triangle width left of
						// the nose and its top 10 below it; width is read before it is replaced.
						int x = (int)(kinematic.position.x-width/2.0f), y = (int)(kinematic.position.y) + 10;
						width = (int) (20 * DrawView.Wscale);
						height = (int) (20 * DrawView.Hscale);
						rect  = new RectF(x,y,x+width,y+height);

						kinematic.position.x = rect.centerX();
						kinematic.position.y = rect.centerY();
					}
				} else {
					cam.drawCircle(ix, iy, (200-frameCountB) + (200-frameCountB) * 0.1f, Color.argb(60, 0, 255, 255), c, p);

					cam.drawCircle(ix, iy, (200-frameCountB), Color.rgb(0, 255, 255), c, p);
					if(frameCountB >= 200) {
						frameCountB = 0;
						mp[0].pause();
						mp[1].pause();
						onTrans = false;		// end of the transformation
					}
				}

			}
			// Lasts 49 draws (animFrameCount 0 to 48, image index 0 to 24) with the bomb sound
			// played once, then resets both counters so a later explosion replays from the start.
			if(exploding) {
				Bitmap img = explosionAnim[animFrameCount / 2];
				cam.drawBitmap(img, kinematic.position.x - width / 2.0f, kinematic.position.y + 20, img.getWidth(), img.getHeight(), c, p);
				if (!soundPlayedOnce) {
					mp[3].start(); //bomb sound
					soundPlayedOnce = true;
				}
				if(animFrameCount < 48)
					animFrameCount++;
				else {
					animFrameCount =0;
					soundPlayedOnce = false;
					exploding = false;
				}
			}

		}
		else if (mode == 'r')
		{
			cam.drawRect(rect , color , c , p);

			if(onTrans) {
				if(frameCountB <= 100) {
					cam.drawCircle(rect.centerX(), rect.centerY(), frameCountB + frameCountB * 0.1f, Color.argb(60, 0, 255, 255), c, p);
					cam.drawCircle(rect.centerX(), rect.centerY(), frameCountB, Color.rgb(0, 255, 255), c, p);

					if(frameCountB == 100) {
						mode = 't';
						// The triangle's nose lands 10 above the old rect centre, and position is
						// set to that point because in 't' mode position means the nose.
						int x = (int)(rect.centerX()) , y = (int)(rect.centerY()) - 10;
						width    = (int)(40*DrawView.Wscale);
						height   = (int)(40*DrawView.Hscale);
						tri =  Graphics.GetTrianglePath(x,y, width/2.0f+x, y+height , x-width/2.0f, y+height);

						kinematic.position.x = x;
						kinematic.position.y = y;

						collisionRect = new RectF( x-width/2.0f , y , x+width/2.0f , y+height );
					}
				} else {
					cam.drawCircle(rect.centerX(), rect.centerY(), (200-frameCountB) + (200-frameCountB) * 0.1f, Color.argb(60, 0, 255, 255), c, p);

					cam.drawCircle(rect.centerX(), rect.centerY(), (200-frameCountB), Color.rgb(0, 255, 255), c, p);
					if(frameCountB >= 200) {
						frameCountB = 0;
						mp[0].pause();
						mp[1].pause();
						onTrans = false;		// end of the transformation
					}
				}
			}
		}
	}
}
