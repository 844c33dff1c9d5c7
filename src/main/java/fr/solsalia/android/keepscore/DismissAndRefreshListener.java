/*
 * Button handler that closes the given dialog, if one was supplied, and then asks the game
 * activity to refresh its display.
 */
package fr.solsalia.android.keepscore;

import android.app.Dialog;
import android.view.View;

class DismissAndRefreshListener implements View.OnClickListener {
	final GameActivity activity;
	final Dialog dialog;

	DismissAndRefreshListener(GameActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
		this.activity.refresh();

	}
}
