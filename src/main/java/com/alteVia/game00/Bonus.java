package com.alteVia.game00;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A pickup at a world point. The player's ship takes it by touching it, and then fires faster
 * for the rest of the game.
 */
public class Bonus {
	RectF rect;
	boolean taken = false;

	Bonus(int x, int y, Context context) {
		float half = 12 * DrawView.Wscale;
		rect = new RectF(x - half, y - half, x + half, y + half);
	}

	void detectCollision(PlayerRect player) {
		if (!taken && RectF.intersects(rect, player.getCollisionRect())) {
			taken = true;
			player.setBonusAcquired(true);
		}
	}

	void draw(Canvas canvas, Paint paint, Camera cam) {
		if (!taken)
			cam.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, Color.YELLOW, canvas, paint);
	}
}
