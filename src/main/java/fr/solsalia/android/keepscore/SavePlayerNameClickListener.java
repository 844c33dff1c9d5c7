/*
 * Saves the typed text as the player's name and updates the header text. It also clears the linked
 * contact, so a contact picked earlier from suggestions is dropped once a name is typed by hand.
 */
package fr.solsalia.android.keepscore;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.AutoCompleteTextView;

class SavePlayerNameClickListener implements DialogInterface.OnClickListener {
	final PlayerNameClickListener owner;
	final AutoCompleteTextView playerNameEntry;

	SavePlayerNameClickListener(PlayerNameClickListener owner, AutoCompleteTextView playerNameEntry) {
		this.owner = owner;
		this.playerNameEntry = playerNameEntry;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Editable value = playerNameEntry.getText();
		owner.player.setName(value.toString());
		owner.player.setContact(null);
		owner.nameView.setText(value.toString());
	}
}
