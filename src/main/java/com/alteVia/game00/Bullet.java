package com.alteVia.game00;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A shot flying along its direction. target is 'e' for a shot of the player at the enemy ships
 * and 'p' for a shot of a ship at the player; frameCount is its age in updates.
 */
public class Bullet {
	Vector position, direction;
	int color;
	char target;
	int frameCount = 0;
	final float speed = 15 * DrawView.Hscale;

	Bullet(Vector position, Vector direction, int color, char target) {
		this.position = position;
		this.direction = direction;
		this.color = color;
		this.target = target;
	}

	void Update() {
		position.Add(Vector.ScalarMultiplication(direction, speed));
		frameCount++;
	}

	boolean IsCollidingWithRect(RectF rect) {
		return rect.contains(position.x, position.y);
	}

	void Draw(Canvas canvas, Paint paint, Camera cam) {
		cam.drawCircle(position.x, position.y, 4 * DrawView.Wscale, color, canvas, paint);
	}
}
