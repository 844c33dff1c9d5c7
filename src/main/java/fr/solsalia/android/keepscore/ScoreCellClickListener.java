/*
 * Holds the round index and player id of one score cell and opens the score dialog for them on
 * click.
 */
package fr.solsalia.android.keepscore;

import android.view.View;

class ScoreCellClickListener implements View.OnClickListener {
	final GameEditFragment owner;
	/**
	 * Zero-based round index, matching the row position in the table.
	 */
	final int round;
	final int playerId;

	ScoreCellClickListener(GameEditFragment owner, int round, int playerId) {
		this.owner = owner;
		this.round = round;
		this.playerId = playerId;
	}

	@Override
	public void onClick(View v) {
		owner.showScoreDialog(round, playerId);
	}
}
