/*
 * Cancel handler of the score input dialog: dismisses the dialog it was given, if there is one,
 * and never calls setScore, so the typed value is dropped.
 */
package fr.solsalia.android.keepscore;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
	final ScoreInputDialogFragment fragment;
	final Dialog dialog;
	
	CancelDialogClickListener(ScoreInputDialogFragment fragment,Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (this.dialog != null) {
			this.dialog.dismiss();
		}
	}
}
