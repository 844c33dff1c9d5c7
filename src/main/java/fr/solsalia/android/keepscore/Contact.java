/*
 * Holds a contact's id, lookup key and display name, and loads the contact's photo from the
 * platform contacts provider by id. The text form is the name, and equality goes by id only.
 */
package fr.solsalia.android.keepscore;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;

import java.io.IOException;
import java.io.InputStream;

public class Contact {
    private final long id;
    private final String lookupKey;
    private String name;

    public Contact(long id, String name, String lookupKey) {
        this.id = id;
        this.name = name;
        this.lookupKey = lookupKey;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The contact URI is built from CONTENT_URI plus the id. When the provider has no photo, the
     * stream is null and null is returned.
     */
    public Bitmap loadPhoto(ContentResolver contentResolver) {
        Bitmap photo = null;

        InputStream photoDataStream = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver,
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id));
        if (photoDataStream != null) {
            // decodeStream can also return null when the data can't be decoded, so callers must
            // handle a null bitmap in either case.
            photo = BitmapFactory.decodeStream(photoDataStream);
            try {
                photoDataStream.close();
            } catch (IOException e) {
                // The photo is already read; a failed close changes nothing for it.
            }
        }

        return photo;
    }

    /**
     * Returns the name, so list widgets that call toString show the name.
     */
    @Override
    public String toString() {
        return getName();
    }

    @Override
    public boolean equals(Object o) {
        // Two Contacts are considered equal if their IDs are equal.

        return id == ((Contact)o).getId();
    }
}
