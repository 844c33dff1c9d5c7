/*
 * Opens a rename dialog for one player's column header. The entry is prefilled with the current
 * name, has its cursor at the end and suggests contacts. The positive button saves the typed text
 * and the negative button does nothing. Picking a suggestion saves it and closes the dialog. The
 * player and header view held here are read by those listeners, which update both.
 */
package fr.solsalia.android.keepscore;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

class PlayerNameClickListener implements View.OnClickListener {
	
	final GameEditFragment owner;
	final Player player;
	final TextView nameView;

	PlayerNameClickListener(GameEditFragment owner, Player player, TextView nameView) {
		this.owner = owner;
		this.player = player;
		this.nameView = nameView;
	}

	@Override
	public void onClick(View v) {
		View playerPrompt = View.inflate(owner.getActivity(), R.layout.dialog_player_content, null);
		final AutoCompleteTextView playerNameEntry = (AutoCompleteTextView) playerPrompt
				.findViewById(R.id.etPlayerName);
		playerNameEntry.setAdapter(new ContactSuggestionAdapter(owner.getActivity()));

		playerNameEntry.setText(player.getName() + "");
		// Places the cursor after the prefilled name.
		playerNameEntry.setSelection(playerNameEntry.getText().length());

		// The dialog is built and shown first because the suggestion listener below needs a
		// reference to it in order to dismiss it.
		final AlertDialog dialog = new AlertDialog.Builder(owner.getActivity())
				.setTitle(owner.getString(R.string.msgEditPlayer)).setView(playerPrompt)
				.setPositiveButton(owner.getString(R.string.btnEdit), new SavePlayerNameClickListener(this, playerNameEntry))
				.setNegativeButton(owner.getString(R.string.btnTerminate),
						new CancelClickListener(this)).show();

		// Picking a suggestion applies it directly and closes the dialog
		playerNameEntry.setOnItemClickListener(new PlayerSuggestionClickListener(this, playerNameEntry, dialog));
	}
}
