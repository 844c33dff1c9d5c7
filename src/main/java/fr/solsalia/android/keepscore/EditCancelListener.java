/*
 * Cancel handler for the player edit dialog: it does nothing, so the dialog closes and the player
 * stays unchanged.
 */
package fr.solsalia.android.keepscore;

import android.content.DialogInterface;

class EditCancelListener implements DialogInterface.OnClickListener {
	final PlayerEditClickListener outer;

	EditCancelListener(PlayerEditClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
