/*
 * Drives the game through the shared AppDriver fixture to check scoring and the end of a run. The
 * score is whole elapsed seconds plus points. ScoreBoard keeps ten rows in shared preferences and
 * places a new score below any equal ones. The name keyboard types, deletes and caps the name. OK
 * while signed out saves the row and shows the board. A tap after the board, or after a
 * rank-eleven loss, starts a fresh game whose objects and flags are reset.
 */
package com.alteVia.game00;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Score and rank, the name keyboard, the local score board, restarting. */
public class ScoreTest extends AppDriver {

	@Test
	public void scoreIsElapsedSecondsPlusPointsAndTiesRankBelow() throws InterruptedException {
		startRun();
		// Sleeps past one second of real time so the watch reads at least one second before the
		// score is taken.
		Thread.sleep(1100);
		idle(500);
		DrawView.points = 40;
		placePlayer(10);
		frame();
		Watch w = view.watch;
		// Expected score is minutes times 60 plus seconds plus the 40 points, so 0 minutes 1
		// second gives 41.
		int score = w.Getminutes() * 60 + w.Getseconds() + 40;
		assertTrue(w.Getseconds() >= 1);
		// With a 500 row and a row equal to this score, the tie ranks the player below it: 500 is
		// first, SAME second, the player third.
		view.sb.SaveScore("BEST", 3, 400, 100, 500);
		view.sb.SaveScore("SAME", 2, 1, 0, score);
		frame();
		assertEquals(score, view.score);
		assertEquals(3, view.currentPlayerRank);
	}

	@Test
	public void scoreBoardInsertsBelowEqualScoresAndKeepsTenRows() {
		ScoreBoard sb = view.sb;
		// Fills rows 0 to 9 with scores 100, 90, down to 10.
		for (int i = 0; i < 10; i++) sb.SaveScore("P" + i, 1, 10, 0, 100 - 10 * i);
		// 80 equals P2's score, so MID goes to row 3, P3 to P8 shift down one row, and P9 with 10
		// drops off.
		sb.SaveScore("MID", 2, 60, 5, 80);
		assertEquals(3, sb.lastAddedRow);
		assertEquals("P2", sb.prefs.getString("PlayerName2", null));
		assertEquals("MID", sb.prefs.getString("PlayerName3", null));
		assertEquals("P3", sb.prefs.getString("PlayerName4", null));
		assertEquals("P8", sb.prefs.getString("PlayerName9", null));
		// Four rows score 80 or more (100, 90, P2's 80, MID's 80), so 80 ranks fifth.
		assertEquals(5, sb.GetPlayerRank(80));
		// 20 only ties the last row, P8's 20, so it ranks 11, off the board.
		assertEquals(11, sb.GetPlayerRank(20));
		// A full board already holding 20 in row 9 keeps P8 there rather than the new equal score.
		sb.SaveScore("LOW", 1, 1, 0, 20);
		assertEquals("20", sb.prefs.getString("Score9", null));
		assertEquals("P8", sb.prefs.getString("PlayerName9", null));
	}

	@Test
	public void nameKeyboardTypesLettersDeletesSpacesAndStopsAtSixteen() {
		// One higher score makes this run rank 2, the GOOD SCORE case rather than NEW RECORD.
		view.sb.SaveScore("TOP", 3, 100, 900, 1000);
		loseRun(0);
		frames(299);
		assertEquals(2, view.currentPlayerRank);
		assertTrue(frame().texts().contains("GOOD SCORE"));
		assertTrue(view.mp[9].isPlaying());
		// The keyboard appears 120 frames after the rank banner.
		frames(119);
		assertTrue(view.drawIK);
		Frame f = frame();
		assertTrue(f.texts().contains("A"));
		assertTrue(f.texts().contains("DEL"));

		// Key 1 is B: while it is held it is drawn in translucent green, and release types it and
		// plays key sound mpL[0].
		float[] b = keyCentre(1);
		touch(MotionEvent.ACTION_DOWN, b[0], b[1]);
		f = frame();
		assertTrue(f.of("rect").stream().anyMatch(d -> d.colour == Color.argb(200, 0, 255, 0) && d.at.contains(b[0], b[1])));
		touch(MotionEvent.ACTION_UP, b[0], b[1]);
		assertTrue(view.ik.mpL[0].isPlaying());
		assertTrue(frame().of("rect").stream().noneMatch(d -> d.colour == Color.argb(200, 0, 255, 0)));
		// Keys 0 to 25 are letters and 27 is space, giving "BA Z".
		tapKey(0);
		tapKey(27);
		tapKey(25);
		assertEquals("BA Z", view.ik.name);
		// Key 26 deletes the last character.
		tapKey(26);
		assertEquals("BA ", view.ik.name);
		// The name caps at 16 characters: "BA " takes 3, so only 13 of the 20 Cs fit.
		for (int i = 0; i < 20; i++) tapKey(2);
		assertEquals("BA CCCCCCCCCCCCC", view.ik.name);
		assertTrue(frame().texts().contains("BA CCCCCCCCCCCCC"));
	}

	@Test
	public void okSignedOutSavesTheRowShowsItInRedAndATapRestarts() {
		loseRun(30);
		// About 420 frames after losing, the keyboard is up.
		frames(419);
		tapKey(0);
		tapKey(1);
		// Key 28 is OK: signed out, it plays mpL[1], writes name, level, score and points to row 0
		// of the empty board, clears the name and shows the board.
		tapKey(28);
		assertTrue(view.ik.mpL[1].isPlaying());
		frame();
		assertTrue(view.drawSB);
		assertEquals("", view.ik.name);
		ScoreBoard sb = view.sb;
		assertEquals("AB", sb.prefs.getString("PlayerName0", null));
		assertEquals("1", sb.prefs.getString("Level0", null));
		assertEquals(String.valueOf(view.score), sb.prefs.getString("Score0", null));
		assertEquals("30", sb.prefs.getString("Points0", null));
		Frame board = frame();
		// The row just added is drawn in red.
		assertTrue(board.of("text").stream().anyMatch(d -> "AB".equals(d.what) && d.colour == Color.RED));
		// Panels stay filled on later frames, not dashed like the column lines.
		assertTrue(board.of("path").stream().anyMatch(d -> d.what == sb.pTitles && d.effect == null));
		assertTrue(board.of("path").stream().anyMatch(d -> d.what == sb.pList && d.effect == null));
		// Only the column lines carry the board's dash effect.
		assertTrue(board.of("path").stream().anyMatch(d -> d.what == sb.pDashLine && d.effect == sb.effects));

		// A tap on the board returns to the start state.
		tap(100, 100);
		assertEquals(DrawView.GameState.onStart, DrawView.gameState);
		// The next launch keeps the saved row.
		MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("AB", next.drawView.sb.prefs.getString("PlayerName0", null));
	}

	@Test
	public void aViewBuiltInCodeStartsARunAndRanksItAsTheLaidOutOneDoes() {
		// Replaces the laid-out view with one built in code, so both must rank and sound alike.
		view = new DrawView(activity);
		activity.setContentView(view);
		idle(100);
		loseRun(0);
		assertEquals(View.INVISIBLE, activity.adView.getVisibility());
		frames(299);
		// On an empty board even 0 points ranks first, giving NEW RECORD and sound mp[8].
		assertEquals(1, view.currentPlayerRank);
		assertTrue(frame().texts().contains("NEW RECORD"));
		assertTrue(view.mp[8].isPlaying());
	}

	@Test
	public void rankElevenRestartsOnATapAndTheNextGamePlaysLikeTheFirst() {
		// Ten 1000-point rows fill the board, so this run ranks 11.
		for (int i = 0; i < 10; i++) view.sb.SaveScore("TOP", 3, 100, 900, 1000);
		// Keeps the first game's bar and ship to show that a restart builds new ones.
		oRect firstBar = view.rectL[0];
		Enemyship firstShip = view.essL[0];
		loseRun(0);
		// A tap before the rank shows does not restart; the state stays YOULOSE.
		tap(100, 100);
		frames(299);
		assertEquals(DrawView.GameState.YOULOSE, DrawView.gameState);
		assertEquals(11, view.currentPlayerRank);
		assertTrue(view.mp[3].isPlaying());
		assertTrue(frame().texts().contains("Press Screen To Restart"));
		frames(60);
		// Rank 11 never brings up the name keyboard.
		assertFalse(view.drawIK);

		// Sets state that the restart must clear: bonus taken, a bar crossed, 60 points.
		view.bonus.taken = true;
		view.lbL[1].crossed = true;
		DrawView.points = 60;
		tap(100, 100);
		assertEquals(DrawView.GameState.onStart, DrawView.gameState);
		assertEquals(0, DrawView.points);
		assertFalse(view.lbL[1].crossed);
		assertFalse(view.bonus.taken);
		assertNotSame(firstBar, view.rectL[0]);
		assertNotSame(firstShip, view.essL[0]);
		assertTrue(frame().texts().contains("Press Screen To Start"));

		// The second game's player is shot down in level 3 and explodes like the first one's.
		enterLevelThree();
		// Waits 500 frames into level 3, until the player is in mode 't'.
		frames(300 + 200);
		PlayerRect p = view.pRect;
		assertEquals('t', p.mode);
		// With one life left, a bullet of the other colour is placed at the player's position, so
		// the next frame shoots the player down.
		p.life = 1;
		DrawView.bulletL.clear();
		DrawView.bulletL.add(new Bullet(new Vector(p.kinematic.position.x, p.kinematic.position.y + 5, 0),
				new Vector(), p.color == Color.RED ? Color.GREEN : Color.RED, 'p'));
		frame();
		assertEquals(DrawView.GameState.YOULOSE, DrawView.gameState);
		assertTrue(p.exploding);
		// The explosion is over within 50 frames.
		frames(50);
		assertFalse(p.exploding);
	}
}
