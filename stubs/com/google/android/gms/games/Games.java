// Stand-in for Google Play Games (Play services and its servers can't be had here): the player is
// the account signed in to the GoogleApiClient stand-in, and submitted scores are kept here, under
// their leaderboard id, for tests to read.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
	public static final Object API = "games";
	public static final Object SCOPE_GAMES = "https://www.googleapis.com/auth/games";
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	private Games() {
	}

	public static void signOut(GoogleApiClient client) {
		GoogleApiClient.signOutAccount();
	}

	public static final class Players {
		public static Player getCurrentPlayer(GoogleApiClient client) {
			String account = GoogleApiClient.getSignedInAccount();
			return client.isConnected() && account != null ? new Player(account) : null;
		}
	}

	public static final class Leaderboards {
		public static final Map<String, Long> scores = new HashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			scores.put(leaderboardId, score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}
	}
}
