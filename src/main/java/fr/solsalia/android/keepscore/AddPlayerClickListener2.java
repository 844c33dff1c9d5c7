package fr.solsalia.android.keepscore;

import android.view.View;

class AddPlayerClickListener2 implements View.OnClickListener {
	final PlayersActivity_ activity;

	AddPlayerClickListener2(PlayersActivity_ activity) {
		this.activity = activity;
	}

	/**
	 * Starts the game through the activity; no player is added here.
	 */
	@Override
	public void onClick(View v) {
		activity.startGame();
	}
}
