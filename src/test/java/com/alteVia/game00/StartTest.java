/*
 * Checks the start screen as first shown and what a release on it does. It covers the 320-wide
 * view above the visible ad, the background and keyed title bitmaps, the prompt blinking on a
 * 120-frame cycle, and the start music. After a tap it checks the running game with the ad hidden,
 * the music swapped and the watch counting from zero.
 */
package com.alteVia.game00;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.View;

import org.junit.Test;

/** The start screen, and a release on it starting a run. */
public class StartTest extends AppDriver {

	@Test
	public void startScreenShowsBackgroundTitleBlinkingPromptMusicAndAd() {
		assertEquals(320, view.getWidth());
		assertEquals(activity.findViewById(android.R.id.content).getHeight(), view.getHeight());
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		assertTrue(activity.adView.getHeight() > 0);
		assertEquals(activity.getString(R.string.signed_out_greeting), view.greeting);
		assertFalse(view.ik.locked);

		Frame first = frame();
		assertEquals(view.ssv.bg, first.of("bitmap").get(0).what);
		// The background is stretched to 320 by 414.
		assertEquals(new RectF(0, 0, 320, 414), first.of("bitmap").get(0).at);
		assertEquals(view.ssv.title, first.of("bitmap").get(1).what);
		assertEquals(0, view.ssv.title.getPixel(0, 0) >>> 24);          // key colour keyed out
		assertEquals(255, view.ssv.title.getPixel(150, 50) >>> 24);     // the title itself stays
		assertTrue(first.texts().contains("Press Screen To Start"));
		assertTrue(view.mp[5].isPlaying());

		// Shown for frames 1-60 of every 120.
		assertTrue(frames(59).texts().contains("Press Screen To Start"));
		assertFalse(frame().texts().contains("Press Screen To Start"));
		assertFalse(frames(59).texts().contains("Press Screen To Start"));
		assertTrue(frame().texts().contains("Press Screen To Start"));
	}

	@Test
	public void releaseOnStartScreenHidesAdSwapsMusicAndStartsTheRun() throws InterruptedException {
		frame();
		Thread.sleep(1100);  // the watch counts real time: none of the wait on the start screen counts
		idle(1000);
		// Tapping mid-screen starts the run, hides the ad, and swaps music mp[5] for mp[6].
		tap(160, 200);
		assertEquals(DrawView.GameState.GAMERUNNING, DrawView.gameState);
		assertEquals(View.INVISIBLE, activity.adView.getVisibility());
		assertFalse(view.mp[5].isPlaying());
		assertTrue(view.mp[6].isPlaying());
		// The player's top is recorded to show it rises, to a smaller y, once frames run.
		float y = view.pRect.rect.top;
		idle(0);
		// The watch starts at 00:00 despite the second spent before the tap.
		assertTrue(frame().texts().contains("Time 00:00"));
		Thread.sleep(1100);
		idle(500);
		// After another real second the watch reads 00:01.
		assertTrue(frame().texts().contains("Time 00:01"));
		assertTrue(view.pRect.rect.top < y);
	}
}
