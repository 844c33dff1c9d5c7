/*
 * OK handler of the score input dialog: parses the typed integer, stores it in the game for the
 * player and round, closes the dialog, then asks the hosting activity to refresh.
 */
package fr.solsalia.android.keepscore;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

class ScoreConfirmClickListener implements View.OnClickListener {

	final ScoreInputDialogFragment fragment;
	final EditText inputInt;
	final Game game;
	final int roundId;
	final int playerId;
	final boolean autoAddRow;
	final Dialog dialog;
	
	ScoreConfirmClickListener(
			ScoreInputDialogFragment fragment, EditText inputInt,
			Game game, int roundId, int playerId,
			boolean autoAddRow, Dialog dialog) {
		this.fragment = fragment;
		this.inputInt = inputInt;
		this.game = game;
		this.roundId = roundId;
		this.playerId = playerId;
		this.autoAddRow = autoAddRow;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		int score;
		try {
			// Empty or non-integer text throws before setScore, so nothing is stored; the
			// exception is logged at debug level.
			score = Integer.parseInt(inputInt.getText().toString());
			game.setScore(this.roundId, playerId, score, autoAddRow);
		} catch (Exception e) {
			Log.d("STACK", e.getMessage(), e);
		}

		// The dialog closes and the activity refreshes whether or not the score was saved; the
		// cast that follows requires the activity to implement Refreshable.
		if (dialog != null) {
			dialog.dismiss();
		}
		
		((Refreshable)this.fragment.getActivity()).refresh();
	}
}
