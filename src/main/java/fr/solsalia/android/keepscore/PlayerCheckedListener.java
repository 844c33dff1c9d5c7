/*
 * Checkbox handler in the player list: reads the player id from the checkbox tag, adds that player
 * to or removes them from the activity's current game, then refreshes the screen.
 */
package fr.solsalia.android.keepscore;

import android.widget.CompoundButton;

class PlayerCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final PlayerListAdapter adapter;
	
	PlayerCheckedListener(PlayerListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		// The tag must be the Integer id set by PlayerListAdapter.getView; unboxing a missing tag
		// throws.
		int id = (Integer)v.getTag();

		if (isChecked) {
			adapter.activity.getGame().addPlayer(id);
		} else {
			adapter.activity.getGame().removePlayer(id);
		}

		this.adapter.activity.updateView(false);
	}
}
