/*
 * Builds a share of a text formatted with this package name, with the app name as subject, and
 * offers it through a chooser titled by the share button's label.
 */
package fr.solsalia.android.keepscore;

import android.content.Intent;
import android.preference.Preference;

class ShareClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	ShareClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Shares a text naming this package.
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The plain-text type limits the chooser to apps that accept text.
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT,
				String.format(activity.getString(R.string.shareText), activity.getPackageName()));
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.btnShare)));
		// True marks the click as handled.
		return true;
	}

}
