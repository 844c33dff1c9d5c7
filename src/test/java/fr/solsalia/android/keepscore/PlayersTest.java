/*
 * Robolectric tests of the players screen reached through the home screen's New game button. A
 * contacts provider holds three named contacts. The tests check default players, checking players
 * into the game and starting it, the add dialog for typed names and contact suggestions, and
 * renaming. Helpers build list rows, find a row's checkbox by its text and open the add dialog
 * from the list's last row.
 */
package fr.solsalia.android.keepscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import com.android.providers.contacts.ContactsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

	private ContactsProvider contacts;

	@Before
	public void setUp() {
		// The three contacts get ids 1, 2 and 3 in insert order, which the suggestion tests below
		// rely on.
		contacts = AppRunner.newProcess();
		for (String name : new String[] {"Alice Martin", "Bob Stone", "Alan Smith"}) {
			ContentValues values = new ContentValues();
			values.put(ContactsContract.Contacts.DISPLAY_NAME, name);
			AppRunner.context().getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, values);
		}
	}

	/** The players screen as the home screen's New game opens it. */
	private static PlayersActivity_ newGame() throws Exception {
		HomeActivity_ home = AppRunner.launch();
		home.newGameButton.performClick();
		return AppRunner.open(home, PlayersActivity_.class);
	}

	/**
	 * Builds a fresh row view from the adapter rather than reading a child already on screen.
	 */
	private static View row(PlayersActivity_ screen, int position) {
		ListAdapter adapter = screen.playersList.getAdapter();
		return adapter.getView(position, null, screen.playersList);
	}

	private static CheckBox check(PlayersActivity_ screen, String name) {
		// Stops before the last row, which opens the add dialog and is not searched for a name.
		for (int i = 0; i < screen.playersList.getAdapter().getCount() - 1; i++) {
			CheckBox box = (CheckBox) row(screen, i).findViewById(R.id.checkName);
			if (box.getText().toString().equals(name)) {
				return box;
			}
		}
		throw new AssertionError("no row for " + name);
	}

	private static AlertDialog openAddDialog(PlayersActivity_ screen) {
		// Clicking the last row opens the add dialog, taken as the newest alert dialog.
		row(screen, screen.playersList.getAdapter().getCount() - 1).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void typeAndConfirm(AlertDialog dialog, String text) {
		((AutoCompleteTextView) dialog.findViewById(R.id.etPlayerName)).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs pending main-looper work so the list refresh and any reopened dialog exist before
		// the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pickSuggestion(AlertDialog dialog, String typed) throws Exception {
		AppRunner.pickSuggestion((AutoCompleteTextView) dialog.findViewById(R.id.etPlayerName), typed);
	}

	@Test
	public void threeDefaultPlayersAreCreatedOnlyWhenThereAreNone() throws Exception {
		PlayersActivity_ screen = newGame();

		// Three default players fill the registry, and the list shows them plus the add row. A
		// second New game leaves the count at 3.
		assertEquals(3, PlayerRegistry.getInstance().size());
		assertEquals(4, screen.playersList.getAdapter().getCount());
		assertEquals("Player 1", ((CheckBox) row(screen, 0).findViewById(R.id.checkName)).getText().toString());

		newGame();
		assertEquals(3, PlayerRegistry.getInstance().size());
	}

	@Test
	public void checkedPlayersJoinTheGameAndStartOpensIt() throws Exception {
		PlayersActivity_ screen = newGame();
		Game game = screen.getGame();
		assertFalse(screen.startButton.isEnabled());

		check(screen, "Player 1").setChecked(true);
		check(screen, "Player 3").setChecked(true);
		assertTrue(screen.startButton.isEnabled());
		// Only Player 3 stays checked, so it is the only name in the game.
		check(screen, "Player 1").setChecked(false);

		assertEquals("Player 3", game.getPlayerNames());
		screen.startButton.performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(GameActivity_.class.getName(), next.getComponent().getClassName());
		assertEquals(game.getId(), next.getIntExtra("gameId", -1));
		assertTrue(screen.isFinishing());

		// After start, unchecking the last checked player disables the button again.
		check(screen, "Player 3").setChecked(false);
		assertFalse(screen.startButton.isEnabled());
	}

	@Test
	public void typedNameAddsAPlayerAndTheDialogReopens() throws Exception {
		PlayersActivity_ screen = newGame();
		AlertDialog dialog = openAddDialog(screen);

		// Surrounding spaces are trimmed, and the dialog comes back as a new instance. A
		// case-different duplicate then gets a toast, leaving the three defaults plus Zoe.
		typeAndConfirm(dialog, "  Zoe ");

		assertEquals(5, screen.playersList.getAdapter().getCount());
		check(screen, "Zoe");
		AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(dialog, next);
		assertTrue(next.isShowing());

		typeAndConfirm(next, "zoe");
		assertEquals("This name is already taken", ShadowToast.getTextOfLatestToast());
		assertEquals(4, PlayerRegistry.getInstance().size());
	}

	@Test
	public void contactSuggestionAddsALinkedPlayerOrLinksTheSameName() throws Exception {
		PlayersActivity_ screen = newGame();

		// The suggestion for "bo" becomes player id 3, after the defaults 0 to 2, and is linked to
		// contact id 2.
		pickSuggestion(openAddDialog(screen), "bo");
		Player bob = PlayerRegistry.getInstance().getPlayer(3);
		assertEquals("Bob Stone", bob.getName());
		assertEquals(2, bob.getContact().getId());
		check(screen, "Bob Stone");

		// Typing "Alan Smith" adds an unlinked player 4. Picking the matching contact then links
		// that player to contact 3 rather than adding a sixth.
		typeAndConfirm(openAddDialog(screen), "Alan Smith");
		pickSuggestion(openAddDialog(screen), "sm");
		assertEquals(5, PlayerRegistry.getInstance().size());
		assertEquals(3, PlayerRegistry.getInstance().getPlayer(4).getContact().getId());
	}

	@Test
	public void renamingATypedNameDropsTheContactAndASuggestionLinksOne() throws Exception {
		PlayersActivity_ screen = newGame();
		Player player = PlayerRegistry.getInstance().getPlayer(0);

		// Renaming through a suggestion takes the contact's name and link, and a later typed
		// rename clears the link.
		row(screen, 0).findViewById(R.id.btnRename).performClick();
		pickSuggestion(ShadowAlertDialog.getLatestAlertDialog(), "ali");
		assertEquals("Alice Martin", player.getName());
		assertEquals(1, player.getContact().getId());
		check(screen, "Alice Martin");

		row(screen, 0).findViewById(R.id.btnRename).performClick();
		typeAndConfirm(ShadowAlertDialog.getLatestAlertDialog(), "Ally");
		assertEquals("Ally", player.getName());
		assertNull(player.getContact());
		check(screen, "Ally");
	}
}
