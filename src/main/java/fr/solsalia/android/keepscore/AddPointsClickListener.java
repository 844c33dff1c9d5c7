/*
 * Click handler for one score increment button: adds the button's value to the integer currently
 * typed in the score field and writes the sum back, without touching the game.
 */
package fr.solsalia.android.keepscore;

import android.view.View;
import android.widget.EditText;

class AddPointsClickListener implements View.OnClickListener {
	final ScoreInputDialogFragment fragment;
	final EditText inputInt;
	final ScoreIncrement button;
	
	AddPointsClickListener(ScoreInputDialogFragment fragment, EditText inputInt, ScoreIncrement button) {
		this.fragment = fragment;
		this.inputInt = inputInt;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		try {
			// Empty or non-integer text makes parseInt throw; the trace is printed and the field
			// keeps its text. For example, text 12 with a button value of 5 becomes 17.
			int score = Integer.parseInt(inputInt.getText().toString()) + this.button.getValue();
			inputInt.setText(""+score);
		} catch (Exception e ) {
			e.printStackTrace();
		}	
	}
}
