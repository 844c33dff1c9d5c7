/*
 * Click handler for the home screen start button; each tap calls startGame on the activity it was
 * given.
 */
package fr.solsalia.android.keepscore;

import android.view.View;

class HomeStartClickListener implements View.OnClickListener {
	final HomeActivity_ activity;
	
	HomeStartClickListener(HomeActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startGame();
	}
}
