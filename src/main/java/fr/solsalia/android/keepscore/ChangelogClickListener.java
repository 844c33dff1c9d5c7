/*
 * Shows the changelog text in a dialog titled with the changelog button label when its preference
 * is clicked, and returns true to mark the click as handled.
 */
package fr.solsalia.android.keepscore;

import android.preference.Preference;

class ChangelogClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	ChangelogClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		MainApplication.showDialog(activity,
				activity.getString(R.string.btnChangelog),
				activity.getString(R.string.changelog));
		return true;
	}

}
