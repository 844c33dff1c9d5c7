package fr.solsalia.android.keepscore;

import android.content.Context;
import android.preference.PreferenceManager;

import a.a.a.a.b;
import a.a.a.a.c;
import a.a.a.a.e;
import a.a.a.a.f;

/**
 * Built on the default SharedPreferences for the context, so every key below shares that one file
 * and must not collide with other keys stored there.
 */
public final class AppPreferences extends e {
	public AppPreferences(Context context) {
		super(PreferenceManager.getDefaultSharedPreferences(context));
	}

	public c getLastVersionUsed() {
		return a("lastVersionUsed", 0);
	}

	public f getPlayerManager() {
		return a("playerManager", "");
	}

	public f getGameManager() {
		return a("gameManager", "");
	}

	public b isScreenAwake() {
		return a("screenAwake", false);
	}

	/**
	 * Compared against the newly chosen theme in RestartOnChangeListener.
	 */
	public f getTheme() {
		return a("theme", "hololight");
	}

	public b isRemovedAds() {
		return a("removedAds", false);
	}

	public b isShowTotal() {
		return a("showTotal", true);
	}

	public b isAutoAddRow() {
		return a("autoAddRow", true);
	}
}
