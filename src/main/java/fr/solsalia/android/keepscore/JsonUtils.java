/*
 * Thin Gson wrappers that convert objects to and from JSON; each call builds its own Gson instance
 * with default settings.
 */
package fr.solsalia.android.keepscore;

import com.google.gson.Gson;

public class JsonUtils<T> {

	public static String toJson(Object obj) {
		Gson gson = new Gson();
		return gson.toJson(obj);
	}

	public static <D> D fromJson(String json, Class<D> clazz) {
		Gson gson = new Gson();
		return gson.fromJson(json, clazz);
	}
}
