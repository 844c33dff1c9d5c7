/*
 * Preference click handler that opens a store search for the publisher's name, with the address
 * made by formatting the storeSearch string with that name.
 */
package fr.solsalia.android.keepscore;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class OtherAppsClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	OtherAppsClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The publisher's apps, searched in the store.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
				String.format(activity.getString(R.string.storeSearch), activity.getString(R.string.publisherName)))));
		// Returning true marks the click as handled.
		return true;
	}

}
