/*
 * Keeps a preference's summary in step with its value. List preferences show the entry label for
 * the chosen value; other preferences show the value's text.
 */
package fr.solsalia.android.keepscore;

import android.preference.ListPreference;
import android.preference.Preference;

final class ListPreferenceSummaryListener implements Preference.OnPreferenceChangeListener {

	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		String stringValue = value.toString();
		if (preference instanceof ListPreference) {
			ListPreference listPreference = (ListPreference) preference;
			int prefIndex = listPreference.findIndexOfValue(stringValue);
			// A value missing from the list (index -1) clears the summary. Returning true lets the
			// new value be saved.
			preference.setSummary(prefIndex >= 0 ? listPreference.getEntries()[prefIndex] : null);
		} else {
			preference.setSummary(stringValue);
		}
		return true;
	}

}
