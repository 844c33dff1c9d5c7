/*
 * Click handler that cancels the dialog it was built with; the dialog is used unchecked, so it
 * must not be null.
 */
package fr.solsalia.android.keepscore;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
	final Dialog dialog;

	DialogCancelListener(Dialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.cancel();	
	}
}
