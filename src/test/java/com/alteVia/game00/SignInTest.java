/*
 * Checks sign-in through the keyboard's sign-in rectangle and the activity's result handling.
 * GoogleApiClient.connect answers 50 ms later on the main looper, so each step idles before
 * asserting. signInAccount sets the account the next connection uses. Answering request 9001
 * finishes the sign-in screen, and request 5001 is the leaderboard shown after OK while signed in.
 * The tests also cover start connecting, stop disconnecting and a suspension reconnecting.
 */
package com.alteVia.game00;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Signing in and out, the online leaderboard, and the connection's life cycle. */
public class SignInTest extends AppDriver {

	/**
	 * Taps the rectangle's centre, then idles so the delayed connection answer and any started
	 * activity take effect.
	 */
	void tapSignInRect() {
		tap(view.signInRect.centerX(), view.signInRect.centerY());
		idle(100);
	}

	/** The sign-in screen that the tap started, answered with the given result. */
	void answerSignIn(int resultCode) {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// 9001 is the request code the failed connection's sign-in resolution is started with.
		assertEquals(9001, started.requestCode);
		shadowOf(activity).receiveResult(started.intent, resultCode, null);
		idle(100);
	}

	void reachKeyboard(int points) {
		loseRun(points);
		// loseRun then 420 frames reaches the keyboard: the rank shows after about 300 frames and
		// the keyboard 120 later.
		frames(420);
		assertTrue(view.drawIK);
	}

	@Test
	public void signInButtonOnTheKeyboardSignsInLocksTheNameAndSignsOut() {
		reachKeyboard(0);
		assertTrue(frame().texts().contains("sign in"));
		tapSignInRect();
		// Cancelling shows the failure dialog and leaves the name editable.
		answerSignIn(Activity.RESULT_CANCELED);
		assertEquals(activity.getString(R.string.signin_failure),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(view.ik.locked);

		tapSignInRect();
		// With an account set, the OK result reconnects, greets the player, and fills and locks
		// the name.
		GoogleApiClient.signInAccount("Ann");
		answerSignIn(Activity.RESULT_OK);
		assertEquals("Hi, Ann", view.greeting);
		assertTrue(view.ik.locked);
		assertEquals("Ann", view.ik.name);
		Frame f = frame();
		Paint text = new Paint();
		text.setTextSize(32 * DrawView.Hscale);
		// The greeting is centred across the 320-wide view at text size 32 scaled by Hscale.
		assertTrue(f.of("text").stream().anyMatch(d -> "Hi, Ann".equals(d.what) && d.at.left == (320 - text.measureText("Hi, Ann")) / 2));
		assertTrue(f.texts().contains("sign out"));
		// While the name is locked, the letter keys are not drawn.
		assertFalse(f.texts().contains("A"));
		// A letter and DEL leave the locked name unchanged.
		tapKey(1);
		tapKey(26);
		assertEquals("Ann", view.ik.name);

		// A tap while signed in signs out, resets the greeting, and unlocks and clears the name;
		// the restart cycle then shows the sign-out lasts.
		tapSignInRect();
		assertFalse(activity.isSignedIn());
		assertEquals(activity.getString(R.string.signed_out_greeting), view.greeting);
		assertFalse(view.ik.locked);
		assertEquals("", view.ik.name);
		controller.pause().stop().restart().resume();
		idle(100);
		assertFalse(activity.isSignedIn());
	}

	@Test
	public void okSignedInSubmitsTheScoreOpensTheLeaderboardAndComingBackRestarts() {
		// Signing in before the restart cycle makes the run start connected.
		GoogleApiClient.signInAccount("Ann");
		controller.pause().stop().restart().resume();
		idle(100);
		reachKeyboard(70);
		// OK while signed in submits the score under R.string.leaderboard, opens that board with
		// request 5001, and writes no local row.
		tapKey(28);
		frame();
		String board = activity.getString(R.string.leaderboard);
		assertEquals(Long.valueOf(view.score), Games.Leaderboards.scores.get(board));
		assertTrue(view.score >= 70);
		ShadowActivity.IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5001, shown.requestCode);
		assertEquals(board, shown.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
		assertNull(view.sb.prefs.getString("PlayerName0", null));

		// Returning from the leaderboard restarts the game.
		shadowOf(activity).receiveResult(shown.intent, Activity.RESULT_OK, new Intent());
		assertEquals(DrawView.GameState.onStart, DrawView.gameState);
	}

	@Test
	public void startConnectsStopDisconnectsAndASuspensionReconnects() {
		assertFalse(activity.isSignedIn());
		GoogleApiClient.signInAccount("Bo");
		controller.pause().stop().restart().resume();
		assertFalse(activity.isSignedIn());  // the answer comes later on the main thread
		idle(100);
		assertTrue(activity.isSignedIn());
		assertEquals("Hi, Bo", view.greeting);
		controller.pause().stop();
		// Stop disconnects at once.
		assertFalse(activity.isSignedIn());
		// A suspension calls connect again, which answers after its delay.
		activity.onConnectionSuspended(1);
		idle(100);
		assertTrue(activity.isSignedIn());
	}
}
