/*
 * Preference click handler that starts a mail to the app's feedback address; because ACTION_SENDTO
 * is used with a mailto URI, the chooser offers only apps that handle mail.
 */
package fr.solsalia.android.keepscore;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class FeedbackClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	FeedbackClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// A mail to the feedback address, with the app name as subject.
		Intent intent = new Intent(Intent.ACTION_SENDTO,
				Uri.fromParts("mailto", activity.getString(R.string.feedbackAddress), null));
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.btnFeedback)));
		// Returning true marks the click as handled.
		return true;
	}

}
