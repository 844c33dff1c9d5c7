/*
 * Handles a picked contact suggestion by copying its name and contact to the player, closing the
 * rename dialog and updating the header text. Any exception, such as the picked item not being a
 * Contact, shows a toast instead.
 */
package fr.solsalia.android.keepscore;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

class PlayerSuggestionClickListener implements AdapterView.OnItemClickListener {
	final PlayerNameClickListener owner;
	final AutoCompleteTextView playerNameEntry;
	final AlertDialog dialog;

	PlayerSuggestionClickListener(PlayerNameClickListener owner, AutoCompleteTextView playerNameEntry, AlertDialog dialog) {
		this.owner = owner;
		this.playerNameEntry = playerNameEntry;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		try {
			Contact contact = (Contact) playerNameEntry.getAdapter().getItem(position);
			owner.player.setName(contact.getName());
			owner.player.setContact(contact);

			// The null check lets the listener work without a dialog to close.
			if (dialog != null) {
				dialog.dismiss();
			}
			
			owner.nameView.setText(contact.getName());

		} catch (Exception e) {
			// owner.owner is the GameEditFragment, which supplies the context and the message
			// text.
			Toast.makeText(owner.owner.getActivity(), owner.owner.getString(R.string.msgPlayerNameNotAvailable), Toast.LENGTH_LONG).show();
		}
	}

}
