package com.alteVia.game00;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;

import com.alteVia.game00.SteeringBehaviors.Arrive;
import com.alteVia.game00.SteeringBehaviors.BlendedSteering;
import com.alteVia.game00.SteeringBehaviors.CollisionAvoidance;
import com.alteVia.game00.SteeringBehaviors.Kinematic;
import com.alteVia.game00.SteeringBehaviors.ObstacleAvoidance;
import com.alteVia.game00.SteeringBehaviors.PrioritySteering;
import com.alteVia.game00.SteeringBehaviors.Separation;

import java.util.ArrayList;

/**
 * An enemy ship of level 3. It keeps a station beside and ahead of the player, steered by the
 * SteeringBehaviors classes, fires at the player in its own colour and explodes when its life
 * runs out.
 */
public class Enemyship {
	/**
	 * Sounds by index: 0 shotgun, 1 bomb, 2 metal collide, 3 machine gun.
	 */
	static MediaPlayer[] mpL = new MediaPlayer[4];
	static Bitmap[] explosionAnim;
	static int built = 0;

	final static int maxLife = 15;
	final static int shotTime = 90;   // updates between two shots
	final static int steps = 10;      // steering steps per update, each a tenth of it

	Kinematic kinematic;
	Kinematic player;
	Kinematic station = new Kinematic();  // the point the ship keeps
	float offsetX, offsetY;
	Separation separation;
	CollisionAvoidance collisionAvoidance;
	PrioritySteering steering = new PrioritySteering();
	int color, life = maxLife, frameCount, animFrameCount;
	boolean exploding;
	final int width = (int) (30 * DrawView.Wscale), height = (int) (30 * DrawView.Hscale);

	Enemyship(int x, int y, int color, Kinematic player, Context context) {
		this.color = color;
		this.player = player;
		// The ships of a pair are built one after the other at one point: they start 10 units to
		// either side of it, so that avoidance and separation can push them apart.
		float side = built++ % 2 == 0 ? -10 : 10;
		kinematic = new Kinematic(new Vector(x + side * DrawView.Wscale, y, 0f), 0f, new Vector(), 0f);
		separation = new Separation(kinematic);
		collisionAvoidance = new CollisionAvoidance(kinematic);

		BlendedSteering avoid = new BlendedSteering();
		avoid.addBehavior(new ObstacleAvoidance(kinematic), 1f);
		avoid.addBehavior(collisionAvoidance, 1f);
		BlendedSteering keepStation = new BlendedSteering();
		keepStation.addBehavior(new Arrive(kinematic, station), 1f);
		keepStation.addBehavior(separation, 1f);
		steering.addGroup(avoid);
		steering.addGroup(keepStation);
	}

	/**
	 * The station is dx design units right of the screen's centre and dy above the player, so
	 * positive dx keeps the ship on the right and negative dx on the left.
	 */
	void offsetEnemyKinematic(int dx, int dy) {
		offsetX = dx * DrawView.Wscale;
		offsetY = dy * DrawView.Hscale;
	}

	void addSeparationTarget(Kinematic k) {
		separation.addTarget(k);
	}

	void addCollisionAvoidTarget(Kinematic k) {
		collisionAvoidance.addTarget(k);
	}

	boolean IsAlive() {
		return life > 0;
	}

	RectF getRect() {
		return new RectF(kinematic.position.x - width / 2.0f, kinematic.position.y - height / 2.0f,
				kinematic.position.x + width / 2.0f, kinematic.position.y + height / 2.0f);
	}

	/**
	 * Moves and fires from level 3 on, while alive.
	 */
	void Update(PlayerRect p) {
		if (!IsAlive() || p.currentLevel < 3) return;

		station.position.x = DrawView.screenW / 2.0f + offsetX;
		station.position.y = player.position.y + offsetY;
		for (int i = 0; i < steps; i++)
			kinematic.update(steering.GetSteering(), 12 * DrawView.Hscale, 1f / steps);

		if (frameCount < shotTime) frameCount++;
		else {
			Vector direction = Vector.Subtraction(player.position, kinematic.position);
			direction.Normalize();
			DrawView.bulletL.add(new Bullet(new Vector(kinematic.position), direction, color, 'p'));
			mpL[0].seekTo(0);
			mpL[0].start();
			frameCount = 0;
		}
	}

	/**
	 * A player's shot ('e') of another colour costs a life point, as a ship's shot costs the
	 * player; the point that empties it starts the explosion.
	 */
	void detectHitByBullet(ArrayList<Bullet> bulletL) {
		if (!IsAlive()) return;
		RectF rect = getRect();
		for (int i = 0; i < bulletL.size() && IsAlive(); i++) {
			Bullet b = bulletL.get(i);
			if (b.target == 'e' && b.color != color && b.IsCollidingWithRect(rect)) {
				life--;
				if (life <= 0) {
					exploding = true;
					kinematic.needToBeDestroyed = true;
					mpL[1].start();
				}
				mpL[2].seekTo(0);
				mpL[2].start();
			}
		}
	}

	void Draw(Canvas canvas, Paint paint, Camera cam) {
		float x = kinematic.position.x, y = kinematic.position.y;
		if (IsAlive()) {
			// Points down, at the player.
			cam.drawFilledTriangle(Graphics.GetTrianglePath(x, y + height / 2.0f, x - width / 2.0f, y - height / 2.0f,
					x + width / 2.0f, y - height / 2.0f), color, canvas, paint);
			Graphics.DrawLifeBar((int) x, (int) (y - height), width, (int) (4 * DrawView.Hscale), life, maxLife, canvas, paint, cam);
		} else if (exploding) {
			Bitmap img = explosionAnim[animFrameCount / 2];
			cam.drawBitmap(img, x - img.getWidth() / 2.0f, y - img.getHeight() / 2.0f, img.getWidth(), img.getHeight(), canvas, paint);
			if (animFrameCount < 48) animFrameCount++;
			else exploding = false;
		}
	}

	static void setExplosionAnim(Bitmap[] anim) {
		explosionAnim = anim;
	}

	static void setShotgunSound(MediaPlayer mp) {
		mpL[0] = mp;
	}

	static void setBombSound(MediaPlayer mp) {
		mpL[1] = mp;
	}

	static void setMetalcollideSound(MediaPlayer mp) {
		mpL[2] = mp;
	}

	static void setMachineGunSound(MediaPlayer mp) {
		mpL[3] = mp;
	}
}
