/*
 * Adds a round to the owning fragment's game on click, then redraws the whole table so the new
 * empty row appears.
 */
package fr.solsalia.android.keepscore;

import android.view.View;

class AddRowClickListener implements View.OnClickListener {
	final GameEditFragment owner;

	AddRowClickListener(GameEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getGame().addRound();
		owner.populateTable();
	}
}
