/*
 * Negative-button handler for the player rename dialog: it does nothing, so the dialog just closes
 * and the player's name stays as it was.
 */
package fr.solsalia.android.keepscore;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final PlayerNameClickListener owner;

	CancelClickListener(PlayerNameClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	
	}
}
