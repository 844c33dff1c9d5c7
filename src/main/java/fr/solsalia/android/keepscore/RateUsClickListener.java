/*
 * Preference click handler that opens this app's own store page, with the address made by
 * formatting storePage with the package name.
 */
package fr.solsalia.android.keepscore;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class RateUsClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	RateUsClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// This package's page in the store.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
				String.format(activity.getString(R.string.storePage), activity.getPackageName()))));
		// Returning true marks the click as handled.
		return true;
	}

}
