/*
 * Reacts to the ad-removal preference being toggled. The first change while the activity's
 * changedByUser flag is false sets that flag. If the switch was turned on and ads are not already
 * removed, it also starts the removal screen for a result.
 */
package fr.solsalia.android.keepscore;

import android.content.Intent;
import android.preference.Preference;

class AdsPreferenceListener implements Preference.OnPreferenceChangeListener {
	final SettingsActivity activity;

	AdsPreferenceListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		MainApplication.logDebug(activity, "setOnPreferenceChangeListener");
		if (! activity.changedByUser) {
			activity.changedByUser = true;
			MainApplication.logDebug(activity, "changedByUser = true");
			if (newValue.equals(true) && !SettingsActivity.storage.isRemovedAds().get()) {
				Intent intent = new Intent(activity, RemoveAdsActivity_.class);
				// Request code 1 is what the activity's onActivityResult receives back for this
				// screen.
				activity.startActivityForResult(intent, 1);
			}
		}
		// Returning false tells the preference framework not to store newValue, so the toggle
		// keeps its previous state here.
		return false;
	}
}
