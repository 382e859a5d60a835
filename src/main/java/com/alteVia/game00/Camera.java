package com.alteVia.game00;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * A window of the port's size onto the world. Draw calls take world coordinates and hand the
 * ViewPort copies moved into its coordinates, so the caller's shapes stay where they are.
 */
public class Camera {
	final RectF world;
	final ViewPort port;
	float left, top;  // the world point shown at the port's top-left corner

	Camera(int screenW, int screenH, RectF world, ViewPort port) {
		this.world = world;
		this.port = port;
		SetPosition(world.left, world.bottom);
	}

	/**
	 * Centres the view on the world point (x, y), kept inside the world rectangle.
	 */
	void SetPosition(float x, float y) {
		left = Math.max(world.left, Math.min(x - port.rect.width() / 2.0f, world.right - port.rect.width()));
		top = Math.max(world.top, Math.min(y - port.rect.height() / 2.0f, world.bottom - port.rect.height()));
	}

	void drawBitmap(Bitmap bmp, float x, float y, float w, float h, Canvas canvas, Paint paint) {
		port.drawBitmap(bmp, (int) (x - left), (int) (y - top), (int) w, (int) h, canvas, paint);
	}

	void drawRect(RectF rect, int color, Canvas canvas, Paint paint) {
		RectF r = new RectF(rect);
		r.offset(-left, -top);
		paint.setColor(color);
		port.drawRect(r, color, canvas, paint);
	}

	void drawFilledTriangle(Path triangle, int color, Canvas canvas, Paint paint) {
		Path p = new Path(triangle);
		p.offset(-left, -top);
		paint.setColor(color);
		port.drawFilledTriangle(p, color, canvas, paint);
	}

	void drawCircle(float x, float y, float radius, int color, Canvas canvas, Paint paint) {
		paint.setColor(color);
		port.drawCircle(x - left, y - top, radius, color, canvas, paint);
	}

	void drawString(String s, float x, float y, int color, Canvas canvas, Paint paint) {
		paint.setColor(color);
		port.drawString(s, (int) (x - left), (int) (y - top), color, canvas, paint);
	}
}
