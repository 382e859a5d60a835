/*
 * Drives runs into level 3 and checks the pause and notice, the block's transformation, the enemy
 * fleet, the colour rules for bullets, the bonus and the end screens. Timing is checked by
 * counting drawn frames, and state is read from the view, the player and the static bullet list.
 */
package com.alteVia.game00;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Level 3's transformation and notice, the fight, the bonus and the end of a run. */
public class Level3Test extends AppDriver {

	/** Level 3 with the pause and the transformation over. */
	PlayerRect becomeShip() {
		// 300 paused frames, then 200 of transformation, as the first test traces; emptying the
		// list makes later bullet counts start from zero.
		enterLevelThree();
		frames(300 + 200);
		DrawView.bulletL.clear();
		return view.pRect;
	}

	int bullets(char target) {
		int n = 0;
		for (Bullet b : DrawView.bulletL) if (b.target == target) n++;
		return n;
	}

	@Test
	public void enteringLevelThreePausesOnTheNoticeThenTurnsTheBlockIntoAFiringShip() throws InterruptedException {
		enterLevelThree();
		PlayerRect p = view.pRect;
		assertEquals(3, p.currentLevel);
		assertEquals(DrawView.GameState.GAMEPAUSING, DrawView.gameState);
		Frame notice = frame();
		assertTrue(notice.texts().contains("You Need to destroy all"));
		assertTrue(notice.texts().contains("the enemies"));
		List<Integer> triangles = new ArrayList<Integer>();
		for (Drawn d : notice.of("path")) triangles.add(d.colour);
		assertTrue(triangles.containsAll(List.of(Color.RED, Color.RED, Color.GREEN, Color.GREEN)));
		// The paused watch does not count: 600 ms of real time and a second of looper time leave
		// its milliseconds unchanged.
		assertTrue(view.watch.isPaused());
		long counted = view.watch.milliseconds;
		Thread.sleep(600);
		idle(1000);
		frames(48);
		assertTrue(view.mp[10].isPlaying());
		assertEquals(counted, view.watch.milliseconds);
		assertEquals('r', p.mode);

		// With the notice frame and the 48 before, this makes 299 frames after the crossing; the
		// run has resumed, and the watch restarts on the next frame.
		frames(300 - 50);
		assertEquals(DrawView.GameState.GAMERUNNING, DrawView.gameState);
		frame();
		assertFalse(view.watch.isPaused());
		// Within 50 frames both transformation sounds play and circles are drawn; 50 more switch
		// the mode to 't', and after 100 more the transformation is over.
		Frame growing = frames(50);
		assertTrue(PlayerRect.mp[0].isPlaying() && PlayerRect.mp[1].isPlaying());
		assertTrue(growing.of("circle").size() >= 2);
		frames(50);
		assertEquals('t', p.mode);
		frames(100);
		assertFalse(p.onTrans);
		DrawView.bulletL.clear();
		frames(31);
		assertEquals(1, bullets('e'));
	}

	@Test
	public void fourShipsComeApartAroundThePlayerAndFireBack() {
		PlayerRect p = becomeShip();
		Enemyship[] ships = view.essL;
		// After 400 frames each ship must have a finite position, stay more than half a ship width
		// from every other ship and stay within half a port height of the player.
		frames(400);
		for (int i = 0; i < 4; i++) {
			assertTrue(Float.isFinite(ships[i].kinematic.position.x) && Float.isFinite(ships[i].kinematic.position.y));
			for (int j = 0; j < i; j++)
				assertTrue("ships " + i + " and " + j, Vector.Subtraction(ships[i].kinematic.position, ships[j].kinematic.position).Magnitude() > ships[i].width / 2f);
			// Each keeps near the player: on screen, ahead of it.
			assertTrue(Math.abs(ships[i].kinematic.position.y - p.kinematic.position.y) < view.port.rect.height() / 2f);
		}
		assertTrue(ships[0].kinematic.position.x > p.kinematic.position.x);
		assertTrue(ships[2].kinematic.position.x < p.kinematic.position.x);
		// A blue player matches neither fleet colour, so the red and green paths in the frame are
		// the four ship triangles, two of each.
		p.color = Color.BLUE;
		Frame f = frame();
		int red = 0, green = 0;
		for (Drawn d : f.of("path")) {
			if (d.colour == Color.RED) red++;
			if (d.colour == Color.GREEN) green++;
		}
		assertEquals(2, red);
		assertEquals(2, green);
		assertTrue(bullets('p') > 0);
		for (Bullet b : DrawView.bulletL) assertTrue(b.target == 'e' || b.color == Color.RED || b.color == Color.GREEN);
	}

	/** Puts a bullet where the given position is, and draws one frame. */
	void shootAt(Vector at, int colour, char target) {
		// A zero direction keeps the bullet on its point through the frame's update, so that
		// frame's hit checks find it there.
		DrawView.bulletL.clear();
		DrawView.bulletL.add(new Bullet(new Vector(at), new Vector(0, 0, 0), colour, target));
		frame();
	}

	@Test
	public void onlyBulletsOfAnotherColourHurtAndEmptyLifeExplodes() {
		PlayerRect p = becomeShip();
		Enemyship red = view.essL[0];
		// A shot of the ship's own colour and a shot aimed at the player both leave the red ship
		// whole; only the blue 'e' shot costs a point.
		shootAt(red.kinematic.position, Color.RED, 'e');
		assertEquals(Enemyship.maxLife, red.life);
		shootAt(red.kinematic.position, Color.BLUE, 'p');
		assertEquals(Enemyship.maxLife, red.life);
		shootAt(red.kinematic.position, Color.BLUE, 'e');
		assertEquals(Enemyship.maxLife - 1, red.life);
		assertTrue(Enemyship.mpL[2].isPlaying());

		red.life = 1;
		red.kinematic.position.y = p.kinematic.position.y - 50;  // in view
		shootAt(red.kinematic.position, Color.GREEN, 'e');
		assertFalse(red.IsAlive());
		assertTrue(Enemyship.mpL[1].isPlaying());
		Vector wreck = new Vector(red.kinematic.position);
		Frame f = frame();
		assertEquals(1, f.of("bitmap").stream().filter(d -> List.of(Enemyship.explosionAnim).contains(d.what)).count());
		// The explosion is drawn while its counter runs from 0 to 48, 49 frames, so it is gone
		// after 60; a dead ship's Update returns before steering, so the wreck stays put.
		frames(60);
		assertEquals(wreck.x, red.kinematic.position.x, 0f);
		assertEquals(wreck.y, red.kinematic.position.y, 0f);
		assertTrue(frame().of("bitmap").stream().noneMatch(d -> List.of(Enemyship.explosionAnim).contains(d.what)));

		p.color = Color.RED;
		int life = p.life;
		// The player follows the same rules: a red 'p' shot on a red player and a blue 'e' shot do
		// nothing, while a green 'p' shot costs one point.
		shootAt(new Vector(p.kinematic.position.x, p.kinematic.position.y + 5, 0), Color.RED, 'p');
		shootAt(new Vector(p.kinematic.position.x, p.kinematic.position.y + 5, 0), Color.BLUE, 'e');
		assertEquals(life, p.life);
		shootAt(new Vector(p.kinematic.position.x, p.kinematic.position.y + 5, 0), Color.GREEN, 'p');
		assertEquals(life - 1, p.life);
		p.life = 1;
		shootAt(new Vector(p.kinematic.position.x, p.kinematic.position.y + 5, 0), Color.GREEN, 'p');
		assertEquals(DrawView.GameState.YOULOSE, DrawView.gameState);
		assertTrue(frame().of("bitmap").stream().anyMatch(d -> List.of(p.explosionAnim).contains(d.what)));

		// A ship built without a Context explodes with the frames an earlier one loaded.
		PlayerRect bare = new PlayerRect((int) p.kinematic.position.x, (int) p.kinematic.position.y, Color.BLUE, 't');
		bare.life = 1;
		bare.detectHitByBullet(new ArrayList<Bullet>(List.of(new Bullet(new Vector(bare.kinematic.position.x,
				bare.kinematic.position.y + 5, 0), new Vector(), Color.GREEN, 'p'))));
		f = new Frame(320, 414);
		bare.draw(f, new Paint(), view.cam);
		assertTrue(f.of("bitmap").stream().anyMatch(d -> List.of(p.explosionAnim).contains(d.what)));
	}

	@Test
	public void takingTheBonusMakesTheShipFireFaster() {
		PlayerRect p = becomeShip();
		// After the first shot, 62 frames give two shots; once the bonus is taken, 66 frames give
		// six, about one every 11 frames.
		frames(31);
		DrawView.bulletL.clear();
		frames(62);
		assertEquals(2, bullets('e'));

		// Putting the bonus's centre on the collision rect's top edge makes the two overlap on the
		// next frame.
		view.bonus.rect.offsetTo(p.collisionRect.left, p.collisionRect.top - view.bonus.rect.height() / 2);
		frame();
		assertTrue(p.bonusAcquired);
		assertTrue(Enemyship.mpL[3].isPlaying());
		assertTrue(frame().of("circle").stream().noneMatch(d -> d.colour == Color.YELLOW));
		DrawView.bulletL.clear();
		frames(66);
		assertEquals(6, bullets('e'));
	}

	@Test
	public void reachingTheTopWinsOnlyWithAllShipsDestroyed() {
		startRun();
		placePlayer(10);
		frame();
		assertEquals(DrawView.GameState.YOULOSE, DrawView.gameState);

		view.restartGame();
		startRun();
		// With every ship's life at 0, the same climb that lost before now wins.
		for (Enemyship e : view.essL) e.life = 0;
		placePlayer(10);
		frame();
		assertEquals(DrawView.GameState.YOUWIN, DrawView.gameState);
		// The win sound starts at once, but the text appears only 240 frames later, the record
		// text and its sound 60 frames after that, and the name keyboard 119 frames after that.
		Frame end = frame();
		assertTrue(view.mp[2].isPlaying());
		assertFalse(end.texts().contains("YOU WIN"));
		end = frames(239);
		assertTrue(end.texts().contains("YOU WIN"));
		assertFalse(end.texts().contains("NEW RECORD"));
		// Runs the tasks waiting on the main looper, after which the ad banner is visible.
		idle(0);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		end = frames(60);
		assertTrue(end.texts().contains("NEW RECORD"));
		assertTrue(view.mp[8].isPlaying());
		assertFalse(view.drawIK);
		frames(119);
		assertTrue(view.drawIK);
	}
}
