/*
 * Confirm handler for the player edit dialog: it stores the typed text as the player's name and
 * then redraws the game view.
 */
package fr.solsalia.android.keepscore;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.AutoCompleteTextView;

class EditConfirmListener implements DialogInterface.OnClickListener {
	final PlayerEditClickListener outer;
	final AutoCompleteTextView nameField;

	EditConfirmListener(PlayerEditClickListener outer, AutoCompleteTextView nameField) {
		this.outer = outer;
		this.nameField = nameField;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Editable name = this.nameField.getText();
		outer.player.setName(name.toString());
		// Clearing the contact unlinks any contact picked earlier, because the name is now free
		// text.
		outer.player.setContact(null);
		outer.adapter.activity.updateView(true);
	}
}
