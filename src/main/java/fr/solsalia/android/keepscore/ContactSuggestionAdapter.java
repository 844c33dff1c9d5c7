/*
 * Lists contacts as name-and-photo rows for the player-name autocomplete. The list starts as the
 * contacts loaded for an empty query; ContactFilter later assigns the package-visible contacts
 * field directly and calls notifyDataSetChanged, so that field is state shared by the two classes.
 */
package fr.solsalia.android.keepscore;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ContactSuggestionAdapter extends BaseAdapter implements Filterable {
	
	List<Contact> contacts;
	private LayoutInflater inflater;
	Context context;
	
	public ContactSuggestionAdapter(Context context) {
		this.contacts = ContactLoader.loadContacts(context, "");		
		inflater = LayoutInflater.from(context);
		
		this.context = context;
	}
	@Override
	public int getCount() {
		return this.contacts.size();
	}

	@Override
	public Object getItem(int index) {
		return contacts.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Contact contact = (Contact)getItem(position);
		View v = convertView;
		// Reuses the recycled row when one is passed; otherwise inflates item_contact with no
		// parent.
		if (convertView == null){
			v = inflater.inflate(R.layout.item_contact, null);
		}
		
		TextView tvName = (TextView)v.findViewById(R.id.tvName);

		tvName.setText(contact.getName());

		ImageView ivPhoto = (ImageView)v.findViewById(R.id.ivPhoto);
		
		// The photo is read through the content resolver on every bind; a null bitmap falls back
		// to the generic person icon.
		Bitmap b = contact.loadPhoto(context.getContentResolver());
		if (null != b) {
			ivPhoto.setImageBitmap(b);
		} else {
			ivPhoto.setImageResource(R.drawable.ic_action_person);
		}

		return v;
	}
	@Override
	public Filter getFilter() {
		// Each call returns a new filter, but all of them write into this same adapter.
		return new ContactFilter(this);
	}
}
