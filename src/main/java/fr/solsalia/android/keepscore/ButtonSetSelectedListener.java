/*
 * Spinner listener that stores the selected position as the game's custom total, on the game
 * reached through the owner's owner, then redraws the game screen. When the selection becomes
 * empty it only redraws.
 */
package fr.solsalia.android.keepscore;

import android.view.View;
import android.widget.AdapterView;

class ButtonSetSelectedListener implements AdapterView.OnItemSelectedListener {

    final GameOptionsClickListener owner;

    ButtonSetSelectedListener(GameOptionsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.owner.getGame().setCustomTotal(position);
        ((GameActivity_)owner.owner.getActivity()).refreshLayout();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        ((GameActivity_)owner.owner.getActivity()).refreshLayout();
    }
}
