/*
 * Reads the device contacts from the Contacts provider into a list of Contact objects, optionally
 * narrowed by a name filter.
 */
package fr.solsalia.android.keepscore;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.List;

public class ContactLoader {

	// Query all the contacts
	public static List<Contact> loadContacts(Context context, String filter) {
		List<Contact> contactList = new ArrayList<Contact>();

		Uri baseUri;

		// A null or empty filter lists every visible contact; otherwise the encoded filter is
		// appended to the filter URI, so "an" queries CONTENT_FILTER_URI/an.
		if (filter != null && filter.length() >= 1) {
			baseUri = Uri.withAppendedPath(Contacts.CONTENT_FILTER_URI,
					Uri.encode(filter));
		} else {
			baseUri = Contacts.CONTENT_URI;
		}
		String[] projection = new String[]{Contacts._ID, Contacts.LOOKUP_KEY, Contacts.DISPLAY_NAME, Contacts.PHOTO_THUMBNAIL_URI};
		// Skips contacts with an empty display name and keeps only those in visible groups; no
		// sort order is passed, so rows arrive in provider order.
		String selection = Contacts.DISPLAY_NAME + "<>''" + " AND "
				+ Contacts.IN_VISIBLE_GROUP + "=1";
		String[] selectionArgs = null;

		Cursor cursor = context.getContentResolver().query(baseUri, projection, selection, selectionArgs, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				long id = cursor.getLong(cursor.getColumnIndex(Contacts._ID));
				String name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
				String lookupKey = cursor.getString(cursor.getColumnIndex(Contacts.LOOKUP_KEY));
				Contact contact = new Contact(id, name, lookupKey);
				contactList.add(contact);
			}
		}
		// The cursor is closed only after every row is copied; each Contact keeps just its id,
		// name and lookup key.
		cursor.close();
		return contactList;
	}

}
