package com.alteVia.game00;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts MainActivity as the app runs and drives it as a user would: touches on the DrawView
 * and frames drawn by hand.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {
	ActivityController<MainActivity> controller;
	MainActivity activity;
	DrawView view;

	@Before
	public void startApp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		GoogleApiClient.signOutAccount();
		Games.Leaderboards.scores.clear();
		DrawView.points = 0;
		DrawView.frameCountB = 0;
		DrawView.bulletL.clear();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = activity.drawView;
		idle(100);
	}

	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** One thing drawn on a Frame: its kind, the paint's colour and path effect then, and where. */
	static class Drawn {
		final String kind;
		final int colour;
		final PathEffect effect;
		final RectF at;
		final Object what;

		Drawn(String kind, Paint paint, RectF at, Object what) {
			this.kind = kind;
			this.colour = paint == null ? 0 : paint.getColor();
			this.effect = paint == null ? null : paint.getPathEffect();
			this.at = at;
			this.what = what;
		}
	}

	/** A canvas that records what the game draws on it. */
	static class Frame extends Canvas {
		final List<Drawn> drawn = new ArrayList<Drawn>();

		Frame(int w, int h) {
			super(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawRect(RectF r, Paint p) {
			drawn.add(new Drawn("rect", p, new RectF(r), null));
		}

		@Override
		public void drawRect(float l, float t, float r, float b, Paint p) {
			drawn.add(new Drawn("rect", p, new RectF(l, t, r, b), null));
		}

		@Override
		public void drawText(String text, float x, float y, Paint p) {
			drawn.add(new Drawn("text", p, new RectF(x, y, x, y), text));
		}

		@Override
		public void drawPath(Path path, Paint p) {
			RectF bounds = new RectF();
			path.computeBounds(bounds, true);
			drawn.add(new Drawn("path", p, bounds, path));
		}

		@Override
		public void drawPoint(float x, float y, Paint p) {
			drawn.add(new Drawn("point", p, new RectF(x, y, x, y), null));
		}

		@Override
		public void drawLine(float x1, float y1, float x2, float y2, Paint p) {
			drawn.add(new Drawn("line", p, new RectF(x1, y1, x2, y2), null));
		}

		@Override
		public void drawCircle(float x, float y, float r, Paint p) {
			drawn.add(new Drawn("circle", p, new RectF(x - r, y - r, x + r, y + r), null));
		}

		@Override
		public void drawBitmap(Bitmap b, float x, float y, Paint p) {
			drawn.add(new Drawn("bitmap", p, new RectF(x, y, x + b.getWidth(), y + b.getHeight()), b));
		}

		List<Drawn> of(String kind) {
			List<Drawn> list = new ArrayList<Drawn>();
			for (Drawn d : drawn) if (d.kind.equals(kind)) list.add(d);
			return list;
		}

		List<String> texts() {
			List<String> list = new ArrayList<String>();
			for (Drawn d : of("text")) list.add((String) d.what);
			return list;
		}
	}

	/** Draws one frame and returns what was drawn. */
	Frame frame() {
		Frame canvas = new Frame(view.getWidth(), view.getHeight());
		view.draw(canvas);
		return canvas;
	}

	Frame frames(int n) {
		Frame last = null;
		for (int i = 0; i < n; i++) last = frame();
		return last;
	}

	void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Starts a run from the start screen, as a user does. */
	void startRun() {
		frame();
		tap(160, 200);
	}

	/** Ends a run with the given points by reaching the map's top with ships alive (YOU LOSE). */
	void loseRun(int points) {
		startRun();
		DrawView.points = points;
		placePlayer(10);
		frame();
	}

	/** Taps the middle of a key of the name keyboard: 0-25 letters, 26 DEL, 27 SPACE, 28 OK. */
	void tapKey(int key) {
		float[] xy = keyCentre(key);
		tap(xy[0], xy[1]);
	}

	static float[] keyCentre(int key) {
		float x = key == 27 ? 185 : key >= 26 ? 395 : 65 + 60 * (key % 7);
		float y = key == 26 ? 405 : key >= 27 ? 465 : 225 + 60 * (key / 7);
		return new float[] {x * DrawView.Wscale, y * DrawView.Hscale};
	}

	/** Starts a run and draws the frame in which the player crosses into level 3. */
	void enterLevelThree() {
		startRun();
		view.lbL[1].crossed = true;
		view.pRect.currentLevel = 2;
		placePlayer(view.lbL[0].borderY);
		frame();
	}

	/** Moves the block player so that its top edge is at world y. */
	void placePlayer(float top) {
		PlayerRect p = view.pRect;
		float dy = top - p.rect.top;
		p.rect.offset(0, dy);
		p.kinematic.position.y += dy;
	}

}
