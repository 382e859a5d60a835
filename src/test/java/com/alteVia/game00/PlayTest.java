/*
 * Drives a run with touches and frames and checks steering, the camera following the climb,
 * scoring and losing on bars, the moving bars of level two, the colour cycle and the level
 * borders. Camera checks compare where the player's block is drawn with where it is in the world.
 */
package com.alteVia.game00;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.RectF;
import android.os.Vibrator;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Steering, scrolling, the coloured bars, the colour cycle and the level borders. */
public class PlayTest extends AppDriver {

	/** Where the player's block was drawn on the screen in that frame. */
	RectF drawnPlayer(Frame c) {
		// Takes a drawn rect of the player's colour and exact size; if several match, the last one
		// drawn wins.
		RectF found = null;
		PlayerRect p = view.pRect;
		for (Drawn d : c.of("rect"))
			if (d.colour == p.color && d.at.width() == p.rect.width() && d.at.height() == p.rect.height())
				found = d.at;
		return found;
	}

	@Test
	public void touchSteersInsideTheScreenWhileTheViewFollowsTheClimb() {
		startRun();
		PlayerRect p = view.pRect;
		// The block keeps one unit from each screen edge: a touch at x 0 gives left 1, a touch at
		// 320 gives right 319, and a touch at 100 centres the block there.
		touch(MotionEvent.ACTION_DOWN, 0, 300);
		assertEquals(1f, p.rect.left, 0f);
		frame();
		touch(MotionEvent.ACTION_MOVE, 320, 300);
		assertEquals(320 - 1, p.rect.right, 0f);
		frame();
		touch(MotionEvent.ACTION_MOVE, 100, 300);
		assertEquals(100, p.rect.centerX(), 0f);

		// A world y is drawn at y minus the camera's top plus the port's top, the form each
		// drawn-position assertion below uses.
		int portTop = view.port.rect.top, portH = view.port.rect.height();
		float start = p.rect.top;
		Frame c = frame();
		assertTrue(p.rect.top < start);
		assertTrue(c.texts().contains("Time 00:00"));
		assertTrue(c.texts().contains("Points 0000"));
		assertTrue(c.of("bitmap").stream().anyMatch(d -> d.what == view.bg[0]));
		// At the map's bottom the view stops at the world's end.
		assertEquals(p.rect.top - (view.mapHeight - portH) + portTop, drawnPlayer(c).top, 0.5f);

		// Mid-map the view is centred 20 units above the player.
		placePlayer(view.mapHeight / 2f);
		float centreY = p.kinematic.position.y - 20 * DrawView.Hscale;  // the camera moves before the player
		c = frame();
		assertEquals(p.rect.top - (centreY - portH / 2f) + portTop, drawnPlayer(c).top, 0.5f);

		// At the top it stops at the world's top; drawing moves neither player nor bars.
		placePlayer(30 * DrawView.Hscale);
		c = frame();
		assertEquals(p.rect.top + portTop, drawnPlayer(c).top, 0.5f);
		DrawView.gameState = DrawView.GameState.YOULOSE;
		// These are copies, since the rects are changed in place.
		RectF player = new RectF(p.rect), bar = new RectF(view.rectL[0].rect);
		frames(3);
		assertEquals(player, p.rect);
		assertEquals(bar, view.rectL[0].rect);
	}

	@Test
	public void barOfThePlayersColourScoresAndAnotherColourEndsTheRun() {
		startRun();
		PlayerRect p = view.pRect;
		oRect bar = view.rectL[0];
		// Put 2 units above the block and aligned with its left edge, the bar is met by the next
		// frame's collision check.
		bar.rect.offsetTo(p.rect.left, p.rect.top - 2);
		bar.color = p.color;
		frame();
		assertEquals(20, DrawView.points);
		assertTrue(view.mp[0].isPlaying());
		assertEquals(DrawView.GameState.GAMERUNNING, DrawView.gameState);

		// Any other colour ends the run with a shake, a sound and a 1000 ms vibration.
		bar.color = p.color == android.graphics.Color.RED ? android.graphics.Color.GREEN : android.graphics.Color.RED;
		frame();
		assertEquals(DrawView.GameState.YOULOSE, DrawView.gameState);
		assertTrue(view.ShakeTheScreenActivated);
		assertTrue(view.mp[4].isPlaying());
		Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(1000, shadowOf(v).getMilliseconds());
	}

	@Test
	public void inLevelTwoEverySecondBarMovesAndBouncesOffTheSides() {
		oRect[] bars = view.rectL;
		// Before any run, only the odd-indexed bars in the first half of the list move.
		for (int i = 0; i < bars.length; i++)
			assertEquals("bar " + i, i < bars.length / 2 && i % 2 == 1, bars[i].move);
		startRun();
		oRect bar = bars[1];
		bar.dir = 'r';
		// Half a unit from the right edge and heading right, the bar turns left within one frame
		// and then keeps moving left.
		bar.rect.offsetTo(320 - bar.rect.width() - 0.5f, bar.rect.top);
		frame();
		assertEquals('l', bar.dir);
		assertTrue(bar.rect.right < 320);
		float left = bar.rect.left;
		frame();
		assertTrue(bar.rect.left < left);
	}

	@Test
	@Config(qualifiers = "w480dp-h1000dp")
	public void everyThreeHundredFramesWarnThenChangeColourThenSpeedUp() {
		startRun();
		PlayerRect p = view.pRect;
		// The counter is set to 199, 249 and 299 in turn; the frame after each warns, changes the
		// colour, or speeds up the climb and resets the counter to 0.
		DrawView.frameCountB = 199;
		Frame c = frame();
		assertTrue(c.texts().contains("Color Change"));
		assertTrue(view.mp[1].isPlaying());

		int colour = p.color;
		DrawView.frameCountB = 249;
		frame();
		assertNotEquals(colour, p.color);

		float speed = p.kinematic.velocity.y;
		DrawView.frameCountB = 299;
		frame();
		assertEquals(0, DrawView.frameCountB);
		// The speed-up is cast to int, which truncates toward zero, so the velocity falls only
		// while Hscale is at least 1.
		assertEquals(speed + (int) (-1 * DrawView.Hscale), p.kinematic.velocity.y, 0f);
		assertTrue(p.kinematic.velocity.y < speed);
	}

	@Test
	public void crossingABorderRaisesTheLevelPlaysItsSoundAndResetsTheSpeed() {
		startRun();
		PlayerRect p = view.pRect;
		LevelBorder border = view.lbL[1];
		// One unit below border 1 and climbing at -5, the first frame still shows level 1 and the
		// second crosses the border.
		placePlayer(border.borderY + 1);
		p.kinematic.velocity.y = -5;
		Frame c = frame();
		assertTrue(c.texts().contains("LEVEL 1"));
		assertEquals(1, p.currentLevel);
		frame();
		assertTrue(border.crossed);
		assertFalse(view.lbL[0].crossed);
		assertEquals(2, p.currentLevel);
		assertTrue(view.mp[7].isPlaying());
		// Crossing resets the climb speed to -2 * Hscale and leaves border 0 uncrossed.
		assertEquals(-2 * DrawView.Hscale, p.kinematic.velocity.y, 0f);
	}
}
