/*
 * Passes a click on its view straight to the players activity's startGame, so this listener holds
 * no state of its own beyond the activity.
 */
package fr.solsalia.android.keepscore;

import android.view.View;

class StartGameClickListener implements View.OnClickListener {
	final PlayersActivity_ activity;

	StartGameClickListener(PlayersActivity_ activity) {
		this.activity = activity;
	}

	/**
	 * Starts the game through the activity.
	 */
	@Override
	public void onClick(View v) {
		activity.startGame();
	}
}
