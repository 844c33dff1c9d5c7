/*
 * When an interstitial ad is closed, asks the game activity to load the next one.
 */
package fr.solsalia.android.keepscore;

import com.google.android.gms.ads.AdListener;

class GameAdListener extends AdListener {
	final GameActivity activity;

	GameAdListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onAdClosed() {
		this.activity.loadInterstitial();
    }
}
