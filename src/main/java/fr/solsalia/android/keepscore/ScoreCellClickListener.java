package fr.solsalia.android.keepscore;

import android.view.View;

class ScoreCellClickListener implements View.OnClickListener {
	final GameEditFragment owner;
	final int column;
	final int playerId;

	/**
	 * column receives the round index from populateTable and is passed on as the round.
	 */
	ScoreCellClickListener(GameEditFragment owner, int column, int playerId) {
		this.owner = owner;
		this.column = column;
		this.playerId = playerId;
	}

	@Override
	public void onClick(View v) {
		owner.showScoreDialog(column, playerId);
	}
}
