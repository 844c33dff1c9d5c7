/*
 * Filter behind the contact suggestions: performFiltering builds the matching contact list, which
 * the platform runs off the UI thread, and publishResults then swaps that list into the adapter on
 * the UI thread and notifies its views.
 */
package fr.solsalia.android.keepscore;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class ContactFilter extends Filter {

	final ContactSuggestionAdapter adapter;
	
	ContactFilter(ContactSuggestionAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected void publishResults(CharSequence charSequence,FilterResults results) {
		adapter.contacts = (List<Contact>)results.values;
		adapter.notifyDataSetChanged();
	}

	@Override
	protected FilterResults performFiltering(CharSequence charSequence) {
		FilterResults result = new FilterResults();

		List<Contact> contactList = new ArrayList<Contact>();
		// A null or empty query skips loading and yields an empty list, so the suggestions clear.
		if (null != charSequence && charSequence.toString().length() > 0) {
			contactList = ContactLoader.loadContacts(adapter.context, charSequence.toString());
		}

		result.count = contactList.size();
		result.values = contactList;
		
		return result;
	}
}
