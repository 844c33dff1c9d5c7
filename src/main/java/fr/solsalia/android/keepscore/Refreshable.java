/*
 * Callback for screens that redraw after their data changes; the score dialog calls it on its
 * hosting activity.
 */
package fr.solsalia.android.keepscore;

public interface Refreshable {
	void refresh();
}
