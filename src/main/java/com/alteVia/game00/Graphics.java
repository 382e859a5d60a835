package com.alteVia.game00;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Bitmap, path and text helpers shared by the game's drawing code.
 */
public class Graphics {

	/**
	 * Returns a copy of bmp in which every pixel of the given colour is transparent.
	 */
	static Bitmap MakeColorTransparent(Bitmap bmp, int color) {
		int w = bmp.getWidth(), h = bmp.getHeight();
		int[] pixels = new int[w * h];
		bmp.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int i = 0; i < pixels.length; i++)
			if (pixels[i] == color) pixels[i] = Color.TRANSPARENT;
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	/**
	 * Cuts a sprite sheet into cols*rows equal tiles, row by row.
	 */
	static Bitmap[] fragmentBitmap(Bitmap sheet, int cols, int rows) {
		int w = sheet.getWidth() / cols, h = sheet.getHeight() / rows;
		Bitmap[] tiles = new Bitmap[cols * rows];
		for (int i = 0; i < tiles.length; i++)
			tiles[i] = Bitmap.createBitmap(sheet, (i % cols) * w, (i / cols) * h, w, h);
		return tiles;
	}

	static Path GetTrianglePath(float x1, float y1, float x2, float y2, float x3, float y3) {
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.close();
		return path;
	}

	static Path GetRoundRectPath(float left, float top, float right, float bottom, float rx, float ry) {
		Path path = new Path();
		path.addRoundRect(new RectF(left, top, right, bottom), rx, ry, Path.Direction.CW);
		return path;
	}

	/**
	 * Draws a w x h bar centred on the world point x and starting at y; its green part shows
	 * life out of maxLife over a dark red ground.
	 */
	static void DrawLifeBar(int x, int y, int w, int h, int life, int maxLife, Canvas canvas, Paint paint, Camera cam) {
		float left = x - w / 2.0f;
		cam.drawRect(new RectF(left, y, left + w, y + h), Color.rgb(120, 0, 0), canvas, paint);
		cam.drawRect(new RectF(left, y, left + w * (float) life / maxLife, y + h), Color.GREEN, canvas, paint);
	}

	static void drawStringCentred(String s, int y, int screenW, Canvas canvas, Paint paint) {
		canvas.drawText(s, (screenW - paint.measureText(s)) / 2, y, paint);
	}
}
