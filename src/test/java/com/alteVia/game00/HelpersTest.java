/*
 * Calls fpsCounter, mRect and ViewPort directly with hand-built values and checks what they return
 * or draw, reading the drawing through AppDriver's recording Frame; the mRect checks borrow the
 * started view's sound players.
 */
package com.alteVia.game00;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;

import java.util.List;

/** The helpers that no game code calls, used as their callers would. */
public class HelpersTest extends AppDriver {

	@Test
	public void fpsCounterPublishesOnlyWholeBatchesOfSixtyFrames() throws InterruptedException {
		// Only the first of these 59 frames sleeps 30 ms, so that frame alone can set the batch
		// maximum.
		fpsCounter fps = new fpsCounter();
		for (int i = 0; i < 59; i++) {
			fps.StartFrame();
			if (i == 0) Thread.sleep(30);
			fps.StopFrame();
		}
		// Nothing is published before the sixtieth frame, and that frame publishes the batch and
		// resets the count to zero.
		assertEquals(0f, fps.GetAvg(), 0f);
		assertEquals(59, fps.GetframeCount());
		fps.StartFrame();
		fps.StopFrame();
		assertEquals(0, fps.GetframeCount());
		assertTrue(fps.GetMax() >= 30);
		assertTrue(fps.GetMin() <= fps.GetAvg() && 0 < fps.GetAvg() && fps.GetAvg() < fps.GetMax());

		Frame f = new Frame(100, 100);
		fps.DrawTimer(f);
		assertEquals(5, f.texts().size());
		assertTrue(f.texts().contains("   nFramesAvg: 60"));
	}

	@Test
	public void mRectClimbsCrossesABorderOnceKeepsInsideAndTellsBarColours() {
		LevelBorder border = new LevelBorder(100, 1, 320);
		mRect m = new mRect(50, 100, Color.RED);
		m.TranslateSpeed(-3);
		m.Update(border, view.mp[7]);
		assertTrue(border.crossed);
		assertEquals(2, m.currentLevel);
		assertTrue(view.mp[7].isPlaying());
		assertEquals(100 - 2 * DrawView.Hscale, m.rect.top, 0.001f);
		// A second Update at level 2 leaves the level alone, so a border is counted once.
		m.Update(border, view.mp[7]);
		assertEquals(2, m.currentLevel);

		// Pushed past either side, SidesCollision puts the block one unit inside the 320-wide
		// screen: right edge 319, left edge 1.
		m.rect.offsetTo(315, m.rect.top);
		m.SidesCollision(320);
		assertEquals(319, m.rect.right, 0f);
		m.rect.offsetTo(-3, m.rect.top);
		m.SidesCollision(320);
		assertEquals(1, m.rect.left, 0f);

		oRect same = new oRect(0, (int) m.rect.top, Color.RED, false);
		oRect other = new oRect(0, (int) m.rect.top, Color.BLUE, false);
		oRect away = new oRect(0, 5000, Color.BLUE, false);
		// A lone bar out of reach gives 2; among touching bars the first in array order decides,
		// the same colour giving 1 and another colour 0.
		assertEquals(2, m.oRectCollision(new oRect[] {away}, view.mp[0]));
		assertEquals(1, m.oRectCollision(new oRect[] {away, same, other}, view.mp[0]));
		assertEquals(0, m.oRectCollision(new oRect[] {other, same}, view.mp[0]));
	}

	@Test
	public void viewPortDrawsLinesAndTheVisiblePixelsOfASurfaceAtItsPosition() {
		ViewPort port = new ViewPort(new Rect(10, 20, 12, 40));
		Frame f = new Frame(100, 100);
		Paint paint = new Paint();
		// The port's top-left is (10, 20), so the line from (1, 2) to (3, 4) lands at (11, 22) to
		// (13, 24).
		port.drawLine(1, 2, 3, 4, Color.RED, f, paint);
		assertEquals(new RectF(11, 22, 13, 24), f.of("line").get(0).at);

		int[] pixels = {1, 2, 3, 4, 5, 6};  // 3 wide, 2 high; the first column falls left of the port
		// At x -1, pixel column 0 would land left of the port and is skipped; columns 1 and 2 land
		// on screen x 10 and 11, each point painted with its pixel value, row by row.
		port.drawSurface(pixels, -1, 0, 3, 2, f, paint);
		List<Drawn> points = f.of("point");
		assertEquals(4, points.size());
		int[][] expected = {{10, 20, 2}, {11, 20, 3}, {10, 21, 5}, {11, 21, 6}};
		for (int i = 0; i < 4; i++) {
			assertEquals(expected[i][0], points.get(i).at.left, 0f);
			assertEquals(expected[i][1], points.get(i).at.top, 0f);
			assertEquals(expected[i][2], points.get(i).colour);
		}
	}
}
