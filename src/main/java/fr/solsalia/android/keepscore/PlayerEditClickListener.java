package fr.solsalia.android.keepscore;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * Opens the edit-name dialog for one player. The name field suggests contacts, and picking one
 * links that contact to the player.
 */
class PlayerEditClickListener implements View.OnClickListener {
	final PlayerListAdapter screen;
	final Player player;

	PlayerEditClickListener(PlayerListAdapter screen, Player player) {
		this.screen = screen;
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		View view = View.inflate(screen.activity, R.layout.dialog_player_content, null);
		final AutoCompleteTextView tvPlayerName = (AutoCompleteTextView) view.findViewById(R.id.etPlayerName);
		tvPlayerName.setAdapter(new ContactSuggestionAdapter(screen.activity));
		tvPlayerName.setText("" + this.player.getName());
		// Put the cursor after the current name so typing appends to it.
		tvPlayerName.setSelection(tvPlayerName.getText().length());
		AlertDialog dialog = new AlertDialog.Builder(screen.activity)
				.setTitle(screen.activity.getString(R.string.msgEditPlayer))
				.setView(view)
				.setPositiveButton(screen.activity.getString(R.string.btnEdit),
						new EditConfirmListener(this, tvPlayerName))
				.setNegativeButton(screen.activity.getString(R.string.btnTerminate),
						new EditCancelListener(this))
				.show();
		// Attached after show() because ContactPickedListener needs the built dialog to dismiss
		// it.
		tvPlayerName.setOnItemClickListener(new ContactPickedListener(this, tvPlayerName, dialog));
	}

}
