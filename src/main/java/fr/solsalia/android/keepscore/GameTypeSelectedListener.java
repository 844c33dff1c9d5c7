/*
 * Applies the chosen spinner position as the game's rule id, updates the options button and panel,
 * then asks the activity to refresh its layout. Clearing the selection falls back to rule 0 in the
 * same way.
 */
package fr.solsalia.android.keepscore;

import android.view.View;
import android.widget.AdapterView;

class GameTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	final GameOptionsFragment owner;

	GameTypeSelectedListener(GameOptionsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.getGame().setRuleId(position);
		owner.updateOptionsVisibility();
		((GameActivity_) owner.getActivity()).refreshLayout();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		owner.getGame().setRuleId(0);
		owner.updateOptionsVisibility();
		((GameActivity_) owner.getActivity()).refreshLayout();
	}
}
