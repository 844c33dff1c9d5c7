/*
 * Drives the game screen end to end through AppRunner: each test starts from a fresh process with
 * a three-player game made in setUp, launches the home screen and opens that game from its list.
 * Assertions read the table fragment's header and body TableLayouts, the leaderboard list and the
 * game model itself, so they check both what is shown and what is stored. Settings are written
 * into the default SharedPreferences before the screen opens, which is the file AppPreferences_
 * reads.
 */
package fr.solsalia.android.keepscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	/**
	 * The game every test shows; it is the only game in the registry, so opening home list item 0
	 * opens it.
	 */
	private Game game;

	@Before
	public void setUp() throws Exception {
		AppRunner.newProcess();
		// Made right after the registries were cleared, so the three players get ids 0, 1 and 2 in
		// the order added, and column 1 belongs to player id 1.
		game = GameRegistry.getInstance().createGame();
		for (String name : new String[] {"Ann", "Bob", "Cid"}) {
			game.addPlayer(PlayerRegistry.getInstance().addPlayer(name, null).getId());
		}
	}

	private static void setting(String key, boolean value) {
		// Writes one boolean into the same preferences file AppPreferences_ uses; it must be
		// called before open for the screen to see it.
		PreferenceManager.getDefaultSharedPreferences(AppRunner.context()).edit().putBoolean(key, value).commit();
	}

	private static void idle() {
		// One second of looper time lets posted work such as fragment transactions and dialog
		// display finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The game screen as the home list opens it. */
	private static GameActivity_ open() throws Exception {
		HomeActivity_ home = AppRunner.launch();
		// Clicking item 0 must start GameActivity_; AppRunner.open throws an AssertionError if
		// another screen, or none, was started.
		home.gamesList.performItemClick(null, 0, 0);
		GameActivity_ screen = AppRunner.open(home, GameActivity_.class);
		idle();
		return screen;
	}

	private static TextView cell(TableLayout table, int row, int column) {
		// Rows are the TableRow children of the layout and cells the TextViews inside them; both
		// indexes start at zero.
		return (TextView) ((TableRow) table.getChildAt(row)).getChildAt(column);
	}

	private static String text(TableLayout table, int row, int column) {
		return cell(table, row, column).getText().toString();
	}

	private static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built afresh from the adapter rather than read from the screen, so rows
			// off screen count too; a row gives name, space, score and a semicolon, as in "X 9;".
			View row = list.getAdapter().getView(i, null, list);
			names.append(((TextView) row.findViewById(R.id.tvName)).getText())
					.append(' ').append(((TextView) row.findViewById(R.id.tvScore)).getText()).append(';');
		}
		return names.toString();
	}

	private static Dialog scoreDialog(GameActivity_ screen) {
		// Idles first, because the INPUTSCORE dialog fragment appears through a posted
		// transaction.
		idle();
		return ((DialogFragment) screen.getFragmentManager().findFragmentByTag("INPUTSCORE")).getDialog();
	}

	@Test
	public void tableHasAColumnPerPlayerARowPerRoundAndTheTotals() throws Exception {
		// setScore takes round, then player, then the value: the first player has 5 and 2 over two
		// rounds, the second 3, the third nothing.
		game.setScore(0, 0, 5, false);
		game.setScore(0, 1, 3, false);
		game.addRound();
		game.setScore(1, 0, 2, false);
		GameActivity_ screen = open();
		TableLayout header = screen.editFragment.tableLayoutHeader;
		TableLayout body = screen.editFragment.tableLayoutBody;

		// With no total column set on the game, the header has just one cell per player.
		assertEquals(3, ((TableRow) header.getChildAt(0)).getChildCount());
		assertEquals("Bob", text(header, 0, 1));
		assertEquals("5", text(body, 0, 0));
		// An unscored cell shows a dash rather than 0.
		assertEquals("-", text(body, 0, 2));
		assertEquals("2", text(body, 1, 0));
		// two rounds, a separator and the totals row
		assertEquals(4, body.getChildCount());
		// The totals row sums the first player's column: 5 + 2 = 7.
		assertEquals("7", text(body, 3, 0));
	}

	@Test
	public void totalColumnAndPlusRowFollowTheGameAndTheSettings() throws Exception {
		// Both settings off while the game's own total flag is on: the column follows the game,
		// while the totals row and the "+" row follow the settings.
		setting("showTotal", false);
		setting("autoAddRow", false);
		game.setTotalShown(true);
		game.setScore(0, 0, 5, false);
		game.setScore(0, 2, 4, false);
		GameActivity_ screen = open();
		TableLayout body = screen.editFragment.tableLayoutBody;

		assertEquals("Total", text(screen.editFragment.tableLayoutHeader, 0, 3));
		// The total column sums one round across players: 5 + 4 = 9, with the unscored second
		// player adding nothing.
		assertEquals("9", text(body, 0, 3));
		// one round, a separator and the "+" row: no totals row
		assertEquals(3, body.getChildCount());
		// Clicking the "+" row adds a round; the body gains one row whose cells show dashes.
		body.getChildAt(2).performClick();
		assertEquals(2, game.getRoundCount());
		assertEquals(4, body.getChildCount());
		assertEquals("-", text(body, 1, 0));
	}

	@Test
	public void scoreDialogAddsButtonValuesAndSavesOnOk() throws Exception {
		game.setScore(0, 0, 5, true);
		game.setScore(0, 1, 3, true);
		GameActivity_ screen = open();

		// Clicking the second player's round 0 cell opens the input dialog prefilled with the
		// stored 3.
		cell(screen.editFragment.tableLayoutBody, 0, 1).performClick();
		Dialog dialog = scoreDialog(screen);
		EditText input = (EditText) dialog.findViewById(R.id.inputInt);
		LinearLayout rows = (LinearLayout) dialog.findViewById(R.id.buttonRowsContainer);
		assertEquals("Score of Bob", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertEquals("3", input.getText().toString());
		// Two button rows; the second button of the second row reads "+5" and adds to the typed
		// value: 3 + 5 = 8.
		assertEquals(2, rows.getChildCount());
		Button plusFive = (Button) ((LinearLayout) rows.getChildAt(1)).getChildAt(1);
		assertEquals("+5", plusFive.getText().toString());
		plusFive.performClick();
		assertEquals("8", input.getText().toString());

		// OK closes the dialog, stores 8 and redraws the cell, and with the third player still
		// unscored the game stays at one round.
		dialog.findViewById(R.id.positiveButton).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(8, game.getScore(0, 1));
		assertEquals("8", text(screen.editFragment.tableLayoutBody, 0, 1));
		assertEquals(1, game.getRoundCount());

		cell(screen.editFragment.tableLayoutBody, 0, 2).performClick();
		Dialog last = scoreDialog(screen);
		((EditText) last.findViewById(R.id.inputInt)).setText("-4");
		// Once the third player's round 0 cell is filled, here with a negative value, a second
		// round appears with empty cells.
		last.findViewById(R.id.positiveButton).performClick();
		idle();
		assertEquals(2, game.getRoundCount());
		assertEquals("-", text(screen.editFragment.tableLayoutBody, 1, 0));
	}

	@Test
	public void badScoreInputStoresNothingAndCloses() throws Exception {
		GameActivity_ screen = open();

		cell(screen.editFragment.tableLayoutBody, 0, 0).performClick();
		Dialog dialog = scoreDialog(screen);
		((EditText) dialog.findViewById(R.id.inputInt)).setText("abc");
		// Text that is not a number: OK still closes the dialog, and the cell stays unscored.
		dialog.findViewById(R.id.positiveButton).performClick();
		idle();

		assertFalse(dialog.isShowing());
		assertEquals(null, game.getScore(0, 0));
	}

	@Test
	public void columnHeaderRenamesThePlayerTypedOrFromAContact() throws Exception {
		// One contact is inserted through the provider registered by newProcess, so the name field
		// can suggest it.
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Contacts.DISPLAY_NAME, "Bobby Tables");
		AppRunner.context().getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, values);
		GameActivity_ screen = open();
		TextView header = cell(screen.editFragment.tableLayoutHeader, 0, 1);

		header.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((AutoCompleteTextView) dialog.findViewById(R.id.etPlayerName)).setText("Robert");
		// A typed name renames player id 1 in the registry, and the already shown header cell
		// follows.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Robert", PlayerRegistry.getInstance().getPlayer(1).getName());
		assertEquals("Robert", header.getText().toString());

		header.performClick();
		// Typing part of the contact's name must give exactly one suggestion; picking it copies
		// the contact's name and links the contact, whose id is 1.
		AppRunner.pickSuggestion((AutoCompleteTextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.etPlayerName), "tab");
		Player player = PlayerRegistry.getInstance().getPlayer(1);
		assertEquals("Bobby Tables", player.getName());
		assertEquals(1, player.getContact().getId());
		assertEquals("Bobby Tables", header.getText().toString());
	}

	@Test
	public void toggleSwitchesBetweenTableAndRankedLeaderboard() throws Exception {
		// Scores 2, 9 and 4 in round 0, so the leaderboard should read second, third, then first
		// player, highest first.
		game.setScore(0, 0, 2, false);
		game.setScore(0, 1, 9, false);
		game.setScore(0, 2, 4, false);
		GameActivity_ screen = open();

		// Checking the toggle puts the leaderboard in the container in place of the table, which
		// is then no longer added; unchecking reverses that.
		screen.toggleButton.setChecked(true);
		idle();
		assertTrue(screen.leaderboardFragment.isVisible());
		assertFalse(screen.editFragment.isAdded());
		assertEquals("Bob 9;Cid 4;Ann 2;", names(screen.leaderboardFragment.list));

		screen.toggleButton.setChecked(false);
		idle();
		assertTrue(screen.editFragment.isVisible());
		assertFalse(screen.leaderboardFragment.isAdded());
	}

	@Test
	public void recreatedScreenShowsTheTableOnce() throws Exception {
		HomeActivity_ home = AppRunner.launch();
		home.gamesList.performItemClick(null, 0, 0);
		// The controller is kept rather than just the activity, so the screen can be recreated
		// below.
		ActivityController<GameActivity_> screen = Robolectric.buildActivity(GameActivity_.class,
				shadowOf(home).getNextStartedActivity()).setup();

		screen.recreate();
		idle();
		// One child after recreate means the restored table was not added a second time.
		assertEquals(1, screen.get().fragmentContainer.getChildCount());
		assertTrue(screen.get().editFragment.isVisible());
	}

	@Test
	public void wideLayoutShowsTableAndLeaderboardTogether() throws Exception {
		// The landscape qualifier selects the wide layout, where table and leaderboard show at
		// once.
		RuntimeEnvironment.setQualifiers("+land");
		game.setRuleId(3);
		game.setScore(0, 0, 2, false);
		game.setScore(0, 1, 9, false);
		GameActivity_ screen = open();

		assertTrue(screen.editFragment.isVisible());
		assertTrue(screen.leaderboardFragment.isVisible());
		// Under rule id 3 the list comes lowest first and shows the unscored third player with 0.
		assertEquals("Cid 0;Ann 2;Bob 9;", names(screen.leaderboardFragment.list));
	}

	@Test
	public void gameTypeAndUniversalOptionsReachTheGameAndTheTable() throws Exception {
		GameActivity_ screen = open();
		View options = screen.findViewById(R.id.btnGameOptions);
		View panel = screen.findViewById(R.id.layoutUniversal);

		// The options button reveals the universal panel; turning the order switch off makes the
		// game ascending and its label reads lowest first.
		options.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		((android.widget.Switch) screen.findViewById(R.id.switchOrder)).setChecked(false);
		assertTrue(game.isAscending());
		assertEquals("Lowest first", ((TextView) screen.findViewById(R.id.tvOrderValue)).getText().toString());
		((android.widget.Switch) screen.findViewById(R.id.switchColTotal)).setChecked(true);
		// The total switch sets the game flag and adds a fourth header cell, Total.
		assertTrue(game.isTotalShown());
		assertEquals("Total", text(screen.editFragment.tableLayoutHeader, 0, 3));
		((Spinner) screen.findViewById(R.id.spinnerButtonSet)).setSelection(2);
		idle();
		// Spinner position 2 is stored as custom total 2, and the rules' second button row then
		// holds 20 in its third button.
		assertEquals(2, game.getCustomTotal());
		assertEquals(20, game.getRules().getScoreRows().get(1).get(2).getValue());

		((Spinner) screen.findViewById(R.id.spinner)).setSelection(4);
		idle();
		// Choosing position 4 of the game-type spinner stores rule id 4, hides the options button
		// and panel, and the table drops back to three header cells.
		assertEquals(4, game.getRuleId());
		assertEquals(View.GONE, options.getVisibility());
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(3, ((TableRow) screen.editFragment.tableLayoutHeader.getChildAt(0)).getChildCount());
	}

	@Test
	public void sortPlayersDialogReordersThemByDrag() throws Exception {
		GameActivity_ screen = open();
		// The sort dialog lists the players in a DynamicListView with a drag handle per row.
		shadowOf(screen).clickMenuItem(R.id.btnSortPlayers);
		Dialog dialog = ShadowDialog.getLatestDialog();
		idle();
		DynamicListView list = (DynamicListView) dialog.findViewById(R.id.listPlayers);
		View first = list.getChildAt(0);
		View handle = first.findViewById(R.id.drag_handle);
		float x = handle.getLeft() + handle.getWidth() / 2f;
		float y = handle.getTop() + handle.getHeight() / 2f;
		// The drag starts at the middle of the first row's handle and goes down 1.5 row heights in
		// 20 steps; with 100-pixel rows that is 150 pixels, 7.5 per step.
		float distance = first.getHeight() * 1.5f;

		long start = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, x, y + distance * i / 20, 0));
			// Idling after each move lets the list swap rows as the dragged one passes the next,
			// so the first two players change places.
			idle();
		}
		list.dispatchTouchEvent(MotionEvent.obtain(start, start + 300, MotionEvent.ACTION_UP, x, y + distance, 0));
		idle();
		// OK closes the dialog, and the new order shows in both the game and the first header
		// cell.
		dialog.findViewById(R.id.positiveButton).performClick();
		idle();

		assertEquals("Bob, Ann, Cid", game.getPlayerNames());
		assertFalse(dialog.isShowing());
		assertEquals("Bob", text(screen.editFragment.tableLayoutHeader, 0, 0));
	}

	@Test
	public void rematchOpensANewGameWithTheSamePlayers() throws Exception {
		// A score is set so the rematch can be checked to start without it.
		game.setScore(0, 0, 5, false);
		GameActivity_ screen = open();

		shadowOf(screen).clickMenuItem(R.id.btnRematch);
		// Rematch asks for confirmation; its positive button starts GameActivity_ with the new
		// game's id as the gameId extra and finishes this screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		Intent next = shadowOf(screen).getNextStartedActivity();
		Game rematch = GameRegistry.getInstance().getGame(next.getIntExtra("gameId", -1));
		assertEquals(GameActivity_.class.getName(), next.getComponent().getClassName());
		assertTrue(rematch != game);
		assertEquals("Ann, Bob, Cid", rematch.getPlayerNames());
		assertEquals(null, rematch.getScore(0, 0));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void shareStoresTheRankingImageAndOffersIt() throws Exception {
		GameActivity_ screen = open();

		// Share from the menu stores a JPEG in the media store and wraps an ACTION_SEND of it in a
		// chooser, with a text naming this package.
		shadowOf(screen).clickMenuItem(R.id.btnShare);

		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://media/"));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("fr.solsalia.android.keepscore"));
	}

	/** A media store that refuses every image. */
	public static class FullMediaStore extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		/**
		 * Returning null from insert is how storing an image fails for the share path.
		 */
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void leaderboardShareShowsAToastWhenTheImageCannotBeStored() throws Exception {
		// Registering FullMediaStore under the media authority makes the image insert fail, so the
		// leaderboard's share button shows a toast and starts nothing.
		Robolectric.setupContentProvider(FullMediaStore.class, "media");
		GameActivity_ screen = open();
		screen.toggleButton.setChecked(true);
		idle();

		screen.findViewById(R.id.btnShare).performClick();

		assertEquals("The image could not be stored", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void menuOpensPlayersForThisGameOrSettings() throws Exception {
		GameActivity_ screen = open();

		// Settings starts SettingsActivity_; Players starts PlayersActivity_ with this game's id
		// and finishes the game screen.
		shadowOf(screen).clickMenuItem(R.id.btnSettings);
		assertEquals(SettingsActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		shadowOf(screen).clickMenuItem(R.id.btnPlayers);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(PlayersActivity_.class.getName(), next.getComponent().getClassName());
		assertEquals(game.getId(), next.getIntExtra("gameId", -1));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void keepAwakeSettingAppliesToTheGameWindow() throws Exception {
		setting("screenAwake", true);
		// The screen is opened twice, once per setting value, and FLAG_KEEP_SCREEN_ON is compared
		// between the two windows' flags.
		int awake = open().getWindow().getAttributes().flags;
		setting("screenAwake", false);
		int asleep = open().getWindow().getAttributes().flags;

		assertTrue((awake & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(0, asleep & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
