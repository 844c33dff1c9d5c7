/*
 * Robolectric tests of the home screen. They cover saving on pause and reading back on the next
 * launch, the order and text of game rows, and what tapping New game or a row starts. They also
 * cover removing checked games through the action mode, the changelog dialog after a version
 * change, and the settings menu entry. Games and players are built through their registries before
 * AppRunner launches the screen.
 */
package fr.solsalia.android.keepscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private SharedPreferences prefs;

	@Before
	public void setUp() {
		AppRunner.newProcess();
		// Default shared preferences are read directly to see what the screen stored.
		prefs = PreferenceManager.getDefaultSharedPreferences(AppRunner.context());
	}

	/**
	 * Registers each name as a new player and adds its id to a fresh game; with no names the game
	 * has no players.
	 */
	private static Game gameWith(String... names) throws Exception {
		Game game = GameRegistry.getInstance().createGame();
		for (String name : names) {
			game.addPlayer(PlayerRegistry.getInstance().addPlayer(name, null).getId());
		}
		return game;
	}

	@Test
	public void pausingSavesGamesAndPlayersAndTheNextStartReadsThemBack() throws Exception {
		ActivityController<HomeActivity_> home = Robolectric.buildActivity(HomeActivity_.class).setup();
		Game game = gameWith("Ann", "Bob");
		game.setRuleId(3);
		game.setScore(0, 1, 12, true);

		home.pause();
		// The stored player data can appear after pause returns, so the test polls up to 500 times
		// at 10 ms, about five seconds, until the playerManager key is non-empty.
		for (int i = 0; i < 500 && prefs.getString("playerManager", "").isEmpty(); i++) {
			Thread.sleep(10);
		}

		// After a new process and launch, the game is looked up by id, and its players, rounds,
		// score and rule id must match what was stored.
		AppRunner.newProcess();
		AppRunner.launch();
		Game loaded = GameRegistry.getInstance().getGame(game.getId());
		assertEquals("Ann, Bob", loaded.getPlayerNames());
		assertEquals(1, loaded.getRoundCount());
		assertEquals(12, loaded.getScore(0, 1));
		assertEquals(3, loaded.getRuleId());
	}

	@Test
	public void listShowsGamesMostRecentlyChangedFirst() throws Exception {
		Game older = gameWith("Ann");
		// The two added rounds plus the first give 3 rounds. The 5 ms sleep gives the second game
		// a later change time, so it lists first.
		older.addRound();
		older.addRound();
		Thread.sleep(5);
		GameRegistry.getInstance().createGame();

		HomeActivity_ home = AppRunner.launch();

		assertEquals(2, home.gamesList.getAdapter().getCount());
		View first = home.gamesList.getAdapter().getView(0, null, home.gamesList);
		View second = home.gamesList.getAdapter().getView(1, null, home.gamesList);
		// A game with no players shows "-", and its single round uses the singular form.
		assertEquals("-", text(first, R.id.textPlayers));
		assertEquals("1 round", text(first, R.id.textNbRound));
		assertEquals("Ann", text(second, R.id.textPlayers));
		assertEquals("3 rounds", text(second, R.id.textNbRound));
		assertEquals("Universal - ", text(second, R.id.textGameType));
		assertEquals(((MainApplication) home.getApplication()).formatDate(older.getLastModified()),
				text(second, R.id.textDate));
		assertFalse(text(second, R.id.textDate).isEmpty());
	}

	@Test
	public void newGameOpensThePlayersScreenForIt() throws Exception {
		HomeActivity_ home = AppRunner.launch();

		home.newGameButton.performClick();

		Game game = GameRegistry.getInstance().getGames().values().iterator().next();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(PlayersActivity_.class.getName(), next.getComponent().getClassName());
		assertEquals(game.getId(), next.getIntExtra("gameId", -1));
	}

	@Test
	public void tappingAGameOpensItsGameOrItsPlayersScreen() throws Exception {
		Game empty = gameWith();
		Thread.sleep(5);
		Game withPlayers = gameWith("Ann");
		HomeActivity_ home = AppRunner.launch();

		// The later game, with a player, sits at row 0 and opens the game screen. The earlier
		// game, with no players, is at row 1 and opens the players screen.
		home.gamesList.performItemClick(null, 0, 0);
		Intent first = shadowOf(home).getNextStartedActivity();
		home.gamesList.performItemClick(null, 1, 1);
		Intent second = shadowOf(home).getNextStartedActivity();

		assertEquals(GameActivity_.class.getName(), first.getComponent().getClassName());
		assertEquals(withPlayers.getId(), first.getIntExtra("gameId", -1));
		assertEquals(PlayersActivity_.class.getName(), second.getComponent().getClassName());
		assertEquals(empty.getId(), second.getIntExtra("gameId", -1));
	}

	@Test
	public void selectedGamesAreRemovedFromTheActionBar() throws Exception {
		gameWith("Ann");
		gameWith("Bob");
		Game kept = gameWith("Cid");
		HomeActivity_ home = AppRunner.launch();

		// Checks every row except the kept game. It then reads the list's private action mode and
		// callback by reflection and presses the remove button through them.
		for (int i = 0; i < 3; i++) {
			home.gamesList.setItemChecked(i, home.gamesList.getItemAtPosition(i) != kept);
		}
		Object mode = ReflectionHelpers.getField(home.gamesList, "mChoiceActionMode");
		AbsListView.MultiChoiceModeListener callback = ReflectionHelpers.getField(home.gamesList, "mMultiChoiceModeCallback");
		assertTrue(callback.onActionItemClicked((android.view.ActionMode) mode, new RoboMenuItem(R.id.btnRemove)));

		assertEquals(1, GameRegistry.getInstance().getGames().size());
		assertEquals(kept, GameRegistry.getInstance().getGame(kept.getId()));
		assertEquals(1, home.gamesList.getAdapter().getCount());
		// The toast counts the two removed games.
		assertEquals("2 games removed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changelogShowsOnlyWhenTheStoredVersionDiffers() throws Exception {
		// On a first launch no dialog shows and the stored version becomes 1. A different stored
		// value, here 7, brings up the changelog and is overwritten with 1 again.
		AppRunner.launch();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(1, prefs.getInt("lastVersionUsed", 0));

		prefs.edit().putInt("lastVersionUsed", 7).commit();
		AppRunner.launch();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Changelog", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertEquals(1, prefs.getInt("lastVersionUsed", 0));
	}

	@Test
	public void menuOpensSettings() throws Exception {
		HomeActivity_ home = AppRunner.launch();

		shadowOf(home).clickMenuItem(R.id.btnSettings);

		assertEquals(SettingsActivity_.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Reads the text of the TextView with the given id inside a list row.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
