/*
 * Handles a pick from the contact suggestions in the player-name dialog. The chosen Contact's name
 * and the contact itself go into the edited player, the dialog closes and the game view is
 * redrawn.
 */
package fr.solsalia.android.keepscore;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

class ContactPickedListener implements AdapterView.OnItemClickListener {
	final PlayerEditClickListener outer;
	final AutoCompleteTextView nameField;
	final AlertDialog dialog;

	ContactPickedListener(PlayerEditClickListener outer, AutoCompleteTextView nameField, AlertDialog dialog) {
		this.outer = outer;
		this.nameField = nameField;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// The item is read from the field's adapter at the clicked position. A non-Contact
			// item, or any failure in these steps, shows a long toast saying the name is
			// unavailable.
			Contact contact = (Contact) this.nameField.getAdapter().getItem(position);
			outer.player.setName(contact.getName());
			outer.player.setContact(contact);
			if (this.dialog != null) {
				this.dialog.dismiss();
			}
			outer.adapter.activity.updateView(true);
		} catch (Exception ex) {
			Toast.makeText(outer.adapter.activity.getApplicationContext(),
					outer.adapter.activity.getString(R.string.msgPlayerNameNotAvailable), Toast.LENGTH_LONG).show();
		}
	}
}
