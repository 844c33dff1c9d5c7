/*
 * Negative-button handler of the add-player dialog; it adds no behaviour, so the alert dialog
 * simply closes on that button.
 */
package fr.solsalia.android.keepscore;

import android.content.DialogInterface;

class CancelAddPlayerListener implements DialogInterface.OnClickListener {
	final PlayerListAdapter adapter;

	CancelAddPlayerListener(PlayerListAdapter adapter) {
		this.adapter = adapter;
	}		

	@Override
	public void onClick(DialogInterface d, int id) {
	}
}
