/*
 * Opens a dialog for renaming a player, with a name field that suggests contacts. The confirm
 * button saves the typed text. Picking a suggestion sets the name and contact directly and closes
 * the dialog.
 */
package fr.solsalia.android.keepscore;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;

class PlayerEditClickListener implements View.OnClickListener {
	final PlayerListAdapter adapter;
	final Player player;

	PlayerEditClickListener(PlayerListAdapter adapter, Player player) {
		this.adapter = adapter;
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		View view = View.inflate(adapter.activity, R.layout.dialog_player_content, null);
		final AutoCompleteTextView tvPlayerName = (AutoCompleteTextView) view.findViewById(R.id.etPlayerName);
		tvPlayerName.setAdapter(new ContactSuggestionAdapter(adapter.activity));
		tvPlayerName.setText("" + this.player.getName());
		// Places the cursor after the existing name.
		tvPlayerName.setSelection(tvPlayerName.getText().length());
		AlertDialog dialog = new AlertDialog.Builder(adapter.activity)
				.setTitle(adapter.activity.getString(R.string.msgEditPlayer))
				.setView(view)
				.setPositiveButton(adapter.activity.getString(R.string.btnEdit),
						new EditConfirmListener(this, tvPlayerName))
				.setNegativeButton(adapter.activity.getString(R.string.btnTerminate),
						new EditCancelListener(this))
				.show();
		// Attached after show() because the pick handler needs the built dialog in order to
		// dismiss it.
		tvPlayerName.setOnItemClickListener(new ContactPickedListener(this, tvPlayerName, dialog));
	}

}
