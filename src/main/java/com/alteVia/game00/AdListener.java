package com.alteVia.game00;

/**
 * Shows and hides the ad banner; DrawView calls it through its Context.
 */
public interface AdListener {
	void showAd();
	void hideAd();
}
