/*
 * Dialog for entering one player's score in one round. newInstance packs the game, round and
 * player ids and the auto-add flag into the arguments. onCreateDialog looks the game up again,
 * prefills the current score, builds one row of increment buttons for each list in the game's
 * rules, and wires the OK and Cancel buttons. Increment buttons only edit the text field; a score
 * reaches the game only through ScoreConfirmClickListener.
 */
package fr.solsalia.android.keepscore;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ScoreInputDialogFragment extends DialogFragment {
	/**
	 * The values travel in the arguments bundle, which the platform restores when it recreates the
	 * fragment.
	 */
	public static DialogFragment newInstance(int gameId, int roundId, int playerId, boolean autoAddRound) {
		DialogFragment d = new ScoreInputDialogFragment();
		Bundle b = new Bundle();
		b.putInt("gameId", gameId);
		b.putInt("roundId", roundId);
		b.putInt("playerId", playerId);
		// Stored under "autoAddRow", the key that onCreateDialog reads.
		b.putBoolean("autoAddRow", autoAddRound);
		d.setArguments(b);
		
		return d;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {	
		int roundId = this.getArguments().getInt("roundId");
		int playerId = this.getArguments().getInt("playerId");
		boolean autoAddRound = this.getArguments().getBoolean("autoAddRow");
		Game game = null;
		try {
			game = GameRegistry.getInstance().getGame(this.getArguments().getInt("gameId"));
		} catch (Exception e) {
			// If the game id is no longer registered, null is returned in place of a dialog.
			return null;
		}
		final List<List<ScoreIncrement>> scoreButtons = game.getRules().getScoreRows();
		final Dialog d = new Dialog(getActivity());
		// The window title is removed; the layout's own title view shows the player name instead.
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.dialog_int);
		
		TextView tvTitle = (TextView)d.findViewById(R.id.title);
		try {
			// An unknown player id leaves the title unformatted and only prints the stack trace.
			tvTitle.setText(String.format(getString(R.string.msgInputScore),PlayerRegistry.getInstance().getPlayer(playerId).getName()));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		Number score = game.getScore(roundId, playerId);
		if (score == null) {
			// A round with no score yet starts the field at 0.
			score = 0;
		}
		final EditText inputInt = (EditText)d.findViewById(R.id.inputInt);
		inputInt.setText(score.toString());
		// Puts the cursor after the prefilled digits.
		inputInt.setSelection(inputInt.getText().length());
		
		// we add all score buttons
		LinearLayout buttonRowsContainer = (LinearLayout)d.findViewById(R.id.buttonRowsContainer);
		for (int i = 0; i < scoreButtons.size(); i++) {
			List<ScoreIncrement> buttons = scoreButtons.get(i);
			
			LinearLayout buttonRow = new LinearLayout(getActivity());
			buttonRow.setOrientation(LinearLayout.HORIZONTAL);
			buttonRow.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
	            		LinearLayout.LayoutParams.WRAP_CONTENT
	        ));
			buttonRow.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			
			for (int j = 0; j < buttons.size(); j++) {
				ScoreIncrement button = buttons.get(j);
				
				Log.d("BUTTON",button.getLabel());
				
				Button btn = new Button(getActivity());
				
				LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
	            		LinearLayout.LayoutParams.MATCH_PARENT,
	            		LinearLayout.LayoutParams.WRAP_CONTENT
	            );
				// Zero width with weight 1 makes the buttons in a row share its width equally; for
				// example, four buttons each get a quarter.
				btnParams.width = 0;
				btnParams.weight = 1;
				btn.setLayoutParams(btnParams);

				btn.setText(button.getLabel());
				
				// Every button shares the same text field, so repeated taps add up: 0, then +10,
				// then +5 gives 15.
				btn.setOnClickListener(new AddPointsClickListener(
					this,
					inputInt,
					button
				));
				buttonRow.addView(btn);
			}
			buttonRowsContainer.addView(buttonRow);
		}
		Button positiveButton = (Button) d.findViewById(R.id.positiveButton);
		Button negativeButton  = (Button) d.findViewById(R.id.negativeButton);
		
		// Both buttons receive the dialog so they can dismiss it themselves.
		positiveButton.setOnClickListener(new ScoreConfirmClickListener(
			this, inputInt,game,roundId,playerId,autoAddRound,d
		));
		negativeButton.setOnClickListener(new CancelDialogClickListener(this,d));
				
		return d;
	}
}
