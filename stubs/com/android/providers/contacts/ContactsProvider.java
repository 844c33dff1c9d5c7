package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the device's contacts provider (authority com.android.contacts), which the host
 * does not have: it keeps the contacts inserted into it, by display name, and answers queries on
 * all contacts and on Contacts.CONTENT_FILTER_URI (a name word starting with the filter). It holds
 * no photos. Register it with Robolectric.setupContentProvider(ContactsProvider.class,
 * "com.android.contacts").
 */
public class ContactsProvider extends ContentProvider {

    private final List<String> names = new ArrayList<String>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        names.add(values.getAsString(Contacts.DISPLAY_NAME));
        return ContentUris.withAppendedId(Contacts.CONTENT_URI, names.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        List<String> path = uri.getPathSegments();
        String filter = null;
        if (path.size() == 3 && path.get(1).equals("filter")) {
            filter = path.get(2).toLowerCase(Locale.ROOT);
        } else if (path.size() > 1) {
            // One contact's photo or data: none is kept.
            return cursor;
        }
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i);
            if (name == null || name.isEmpty() || (filter != null && !matches(name, filter))) {
                continue;
            }
            long id = i + 1;
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                if (projection[c].equals(Contacts._ID)) {
                    row[c] = id;
                } else if (projection[c].equals(Contacts.DISPLAY_NAME)) {
                    row[c] = name;
                } else if (projection[c].equals(Contacts.LOOKUP_KEY)) {
                    row[c] = "lookup" + id;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static boolean matches(String name, String filter) {
        for (String word : name.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (word.startsWith(filter)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
