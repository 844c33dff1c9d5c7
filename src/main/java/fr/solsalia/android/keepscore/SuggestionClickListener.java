/*
 * Handles picking a contact from the name suggestions in the add-player dialog: registers the
 * contact as a new player or links it to an existing player with the same name, then closes this
 * dialog, refreshes the screen and opens a new add-player dialog.
 */
package fr.solsalia.android.keepscore;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

class SuggestionClickListener implements AdapterView.OnItemClickListener {
	final PlayerListAdapter adapter;
	final AutoCompleteTextView etPlayername;
	final AlertDialog addPlayerDialog;

	SuggestionClickListener(PlayerListAdapter adapter, AutoCompleteTextView etPlayername, AlertDialog addPlayerDialog) {
		this.adapter = adapter;
		this.etPlayername = etPlayername;
		this.addPlayerDialog = addPlayerDialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		try {
			// The item is read from the field's adapter at the clicked position, so it comes from
			// the suggestion list as last filtered.
			Contact contact = (Contact)etPlayername.getAdapter().getItem(position);
			PlayerRegistry.getInstance().addPlayer(contact.getName(),contact);
			// Dismissal happens only after addPlayer succeeds; a failure leaves this dialog open.
			if (null != this.addPlayerDialog) {
				this.addPlayerDialog.dismiss();
			}
			adapter.activity.updateView(true);
			adapter.showAddPlayerDialog();
		} catch (Exception e) {
			// Shown when addPlayer throws: the name is taken and the contact is already linked to
			// a player.
			Toast.makeText(adapter.activity.getApplicationContext(), adapter.activity.getString(R.string.msgPlayerNameNotAvailable), Toast.LENGTH_LONG).show();
		}
	}
}
