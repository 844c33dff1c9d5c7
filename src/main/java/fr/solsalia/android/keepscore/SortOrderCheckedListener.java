/*
 * Reacts to the sort order switch: a checked switch means descending. It updates the label, stores
 * the inverse as the game's ascending flag and asks the activity to refresh its layout.
 */
package fr.solsalia.android.keepscore;

import android.widget.CompoundButton;

class SortOrderCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final GameOptionsClickListener owner;

	SortOrderCheckedListener(GameOptionsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			owner.owner.orderValue.setText(owner.owner.getString(R.string.sortDesc));
		}
		else {
			owner.owner.orderValue.setText(owner.owner.getString(R.string.sortAsc));
		}
		// For example, checked true stores ascending false.
		owner.owner.getGame().setAscending(!isChecked);
		((GameActivity_) owner.owner.getActivity()).refreshLayout();
	}
}
