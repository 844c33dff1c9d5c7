/*
 * On confirming the dialog, copies the current game into a new registered game and opens a game
 * screen for the copy's id. It then saves the data and closes the current screen.
 */
package fr.solsalia.android.keepscore;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class NewGameClickListener implements DialogInterface.OnClickListener {
	final GameActivity activity;

	NewGameClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Game game = GameRegistry.getInstance().copyGame(this.activity.getGame());

		Intent intent = new Intent(this.activity, GameActivity_.class);
		Bundle bundle = new Bundle();
		bundle.putInt("gameId", game.getId());
		intent.putExtras(bundle);
		this.activity.startActivity(intent);

		((MainApplication) this.activity.getApplication()).saveData();
		// Finishing removes the old game screen from the back stack.
		this.activity.finish();
	}
}
