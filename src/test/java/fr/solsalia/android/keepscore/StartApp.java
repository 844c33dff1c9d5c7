package fr.solsalia.android.keepscore;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the app's start under Robolectric, its host here. It launches the launcher intent
 * inside MainApplication_, lets the splash screen open the home screen and prints what that screen
 * shows. Run it with the README's start command; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppRunner.newProcess();
		HomeActivity_ home = AppRunner.launch();

		System.out.println("== " + home.getClass().getSimpleName() + ": " + home.getTitle());
		System.out.println("[" + home.newGameButton.getText() + "]");
		ListAdapter games = home.gamesList.getAdapter();
		System.out.println(games.getCount() + " saved game(s)");
		for (int i = 0; i < games.getCount(); i++) {
			View row = games.getView(i, null, home.gamesList);
			System.out.println("- " + text(row, R.id.textPlayers) + " | " + text(row, R.id.textGameType)
					+ text(row, R.id.textNbRound) + " | " + text(row, R.id.textDate));
		}
	}

	private static CharSequence text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText();
	}
}
