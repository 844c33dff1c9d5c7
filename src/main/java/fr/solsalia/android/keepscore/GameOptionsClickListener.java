/*
 * Toggles the game options panel. For rule 0 with the panel hidden, it shows the panel and fills
 * the order switch, the total switch and the button-set spinner from the game, attaching their
 * listeners. In every other case it collapses the panel.
 */
package fr.solsalia.android.keepscore;

import android.view.View;
import android.widget.ArrayAdapter;

class GameOptionsClickListener implements View.OnClickListener {
	final GameOptionsFragment owner;

	GameOptionsClickListener(GameOptionsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.getGame().getRuleId() == 0 && owner.settingsPanel.getVisibility() == View.GONE) {
			owner.settingsPanel.setVisibility(View.VISIBLE);
			// A checked switch means descending, so its state is the inverse of isAscending.
			owner.orderSwitch.setChecked(!owner.getGame().isAscending());

			if (!owner.getGame().isAscending()) {
				owner.orderValue.setText(owner.getString(R.string.sortDesc));
			}
			else {
				owner.orderValue.setText(owner.getString(R.string.sortAsc));
			}
			// Setting the checked state before attaching the listener keeps this sync from running
			// the listener the first time the panel opens.
			owner.orderSwitch.setOnCheckedChangeListener(new SortOrderCheckedListener(this));
			owner.colTotalSwitch.setChecked(owner.getGame().isTotalShown());

			if (owner.getGame().isTotalShown()) {
				owner.colTotalValue.setText(owner.getString(R.string.btnYes));
			}
			else {
				owner.colTotalValue.setText(owner.getString(R.string.btnNo));
			}
			owner.colTotalSwitch.setOnCheckedChangeListener(new TotalColumnCheckedListener(this));

			ArrayAdapter<CharSequence> setAdapter = ArrayAdapter
					.createFromResource(owner.getActivity(),
							R.array.buttonSets, R.layout.item_buttonset_type);
			setAdapter.setDropDownViewResource(R.layout.item_buttonset_type);
			owner.buttonSetSpinner.setAdapter(setAdapter);
			// The game's getCustomTotal value is used as the spinner position, so it must be a
			// valid index into buttonSets.
			owner.buttonSetSpinner.setSelection(owner.getGame().getCustomTotal());
			owner.buttonSetSpinner.setOnItemSelectedListener(new ButtonSetSelectedListener(this));
		}
		else {
			// Reached when the panel is already showing or the rule is not 0.
			owner.collapsePanel();
		}
	}
}
