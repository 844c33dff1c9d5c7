/*
 * Opens a dialog showing the credits text under the credits button label when its preference is
 * clicked, and reports the click as handled.
 */
package fr.solsalia.android.keepscore;

import android.preference.Preference;

class CreditsClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	CreditsClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		MainApplication.showDialog(activity,
				activity.getString(R.string.btnCredits),
				activity.getString(R.string.credits));
		return true;
	}

}
