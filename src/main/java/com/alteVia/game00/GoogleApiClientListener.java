package com.alteVia.game00;

/**
 * Sign-in and leaderboard calls that DrawView makes through its Context.
 */
public interface GoogleApiClientListener {
	void onSignInButtonClicked();
	void onSignOutButtonClicked();
	boolean isSignedIn();
	void updateLeaderboard(int points);
	void showLeaderboard();
}
