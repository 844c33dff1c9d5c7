/*
 * Toggle listener that shows the yes or no string in the owner's total-column label, stores the
 * state on the game with setTotalShown, and then redraws the game screen.
 */
package fr.solsalia.android.keepscore;

import android.widget.CompoundButton;

class TotalColumnCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final GameOptionsClickListener owner;

    TotalColumnCheckedListener(GameOptionsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.owner.colTotalValue.setText(owner.owner.getString(R.string.btnYes));
        } else {
            owner.owner.colTotalValue.setText(owner.owner.getString(R.string.btnNo));
        }

        owner.owner.getGame().setTotalShown(isChecked);

        ((GameActivity_)owner.owner.getActivity()).refreshLayout();
    }
}
