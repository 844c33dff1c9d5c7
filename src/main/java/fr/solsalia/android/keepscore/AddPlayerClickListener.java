/*
 * Click handler for the "+" row of the player list: every tap asks the adapter to open the
 * add-player dialog.
 */
package fr.solsalia.android.keepscore;

import android.view.View;

class AddPlayerClickListener implements View.OnClickListener {
	final PlayerListAdapter adapter;
	final PlayersActivity activity;

	AddPlayerClickListener(PlayerListAdapter adapter, PlayersActivity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		adapter.showAddPlayerDialog();
	}
}
