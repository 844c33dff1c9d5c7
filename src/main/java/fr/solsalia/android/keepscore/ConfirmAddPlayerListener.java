/*
 * Positive-button handler of the add-player dialog: registers a player under the typed name with
 * no contact, refreshes the players screen, then opens a new add-player dialog for the next name.
 */
package fr.solsalia.android.keepscore;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

class ConfirmAddPlayerListener implements DialogInterface.OnClickListener {
	final PlayerListAdapter adapter;
	final AutoCompleteTextView etPlayername;

	ConfirmAddPlayerListener(PlayerListAdapter adapter, AutoCompleteTextView etPlayername) {
		this.adapter = adapter;
		this.etPlayername = etPlayername;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		Editable name = etPlayername.getText();
		try {
			// With a null contact, addPlayer throws when the trimmed name already exists ignoring
			// case; the catch then shows the long name-not-available toast, and no new dialog is
			// opened.
			PlayerRegistry.getInstance().addPlayer(name.toString(),null);
			adapter.activity.updateView(true);
			adapter.showAddPlayerDialog();
		} catch (Exception e) {
			Toast.makeText(adapter.activity.getApplicationContext(), adapter.activity.getString(R.string.msgPlayerNameNotAvailable), Toast.LENGTH_LONG).show();
		}
	}
}
