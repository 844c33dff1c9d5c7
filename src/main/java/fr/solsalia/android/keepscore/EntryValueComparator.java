/*
 * Orders map entries by the natural order of their values; it uses raw types so it can be passed
 * wherever a plain Comparator is expected.
 */
package fr.solsalia.android.keepscore;

import java.util.Comparator;
import java.util.Map;

final class EntryValueComparator implements Comparator {

	@Override
	@SuppressWarnings("unchecked")
	public int compare(Object object1, Object object2) {
		return compareValues((Map.Entry) object1, (Map.Entry) object2);
	}

	@SuppressWarnings("unchecked")
	public int compareValues(Map.Entry mapEntry1, Map.Entry mapEntry2) {
		// Throws ClassCastException if the first value is not Comparable, and NullPointerException
		// if it is null.
		return ((Comparable) mapEntry1.getValue()).compareTo(mapEntry2.getValue());
	}
}
