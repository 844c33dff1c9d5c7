/*
 * When the theme preference gets a value different from the stored theme, restarts the settings
 * screen using its own intent.
 */
package fr.solsalia.android.keepscore;

import android.preference.Preference;

class RestartOnChangeListener implements Preference.OnPreferenceChangeListener {
	final SettingsActivity activity;

	RestartOnChangeListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		if (! SettingsActivity.storage.getTheme().get().equals(newValue)) {
			this.activity.finish();
			this.activity.startActivity(this.activity.getIntent());
		}
		// Returning true lets the new value be saved.
		return true;
	}
}
