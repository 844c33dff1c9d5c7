/*
 * Typed access to the app's settings kept in the default shared preferences. Each getter builds a
 * field object for one key, paired with the value it gives while that key is unset; for example,
 * lastVersionUsed gives 0 and showTotal gives true.
 */
package fr.solsalia.android.keepscore;

import android.content.Context;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppPreferences_ extends SharedPreferencesHelper {
	public AppPreferences_(Context context) {
		// The default preferences file is the one preference screens write to unless told
		// otherwise, so settings changed there show up through these fields.
		super(PreferenceManager.getDefaultSharedPreferences(context));
	}

	public IntPrefField getLastVersionUsed() {
		return intField("lastVersionUsed", 0);
	}

	public StringPrefField getPlayerManager() {
		return stringField("playerManager", "");
	}

	public StringPrefField getGameManager() {
		return stringField("gameManager", "");
	}

	public BooleanPrefField isScreenAwake() {
		return booleanField("screenAwake", false);
	}

	public StringPrefField getTheme() {
		return stringField("theme", "hololight");
	}

	public BooleanPrefField isRemovedAds() {
		return booleanField("removedAds", false);
	}

	public BooleanPrefField isShowTotal() {
		return booleanField("showTotal", true);
	}

	public BooleanPrefField isAutoAddRow() {
		return booleanField("autoAddRow", true);
	}
}
