/*
 * Robolectric tests of the settings screen opened from the home menu, and of the remove-ads
 * purchase flow. Taps on preference rows go through the list adapter, and the looper runs after
 * each. Stored preferences, started intents, dialogs, themes and ad views are then checked.
 * Purchase tests record a purchase in BillingHelper or call the purchase and inventory listeners
 * directly to see when removedAds is set.
 */
package fr.solsalia.android.keepscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import fr.solsalia.android.keepscore.billing.BillingHelper;
import fr.solsalia.android.keepscore.billing.BillingResult;
import fr.solsalia.android.keepscore.billing.Purchase;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private SharedPreferences prefs;
	/**
	 * Set by openSettings so a test can reach the home screen that opened settings.
	 */
	private HomeActivity_ home;

	@Before
	public void setUp() throws Exception {
		AppRunner.newProcess();
		prefs = PreferenceManager.getDefaultSharedPreferences(AppRunner.context());
	}

	@After
	public void tearDown() {
		// Clears the purchase recorded through the static recordPurchase so it does not carry into
		// the next test.
		BillingHelper.recordPurchase(null);
	}

	/** The settings screen as the home screen's menu opens it. */
	private SettingsActivity_ openSettings() throws Exception {
		home = AppRunner.launch();
		shadowOf(home).clickMenuItem(R.id.btnSettings);
		return AppRunner.open(home, SettingsActivity_.class);
	}

	/** Taps the preference's row in the settings list. */
	private static void click(SettingsActivity_ settings, String key) {
		// Finds the row whose item is the preference with this key, clicks it and idles the main
		// looper so dialogs and started activities appear. An unknown key fails the test.
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
				list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no preference " + key);
	}

	private static Intent started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// An intent wrapped in a chooser is unwrapped from EXTRA_INTENT so its own action and data
		// can be checked.
		return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
	}

	private static String dialogTitle() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
	}

	private static int themeOf(Activity activity) {
		// Calls the activity's getThemeResId by reflection to read the theme it uses.
		return (Integer) ReflectionHelpers.callInstanceMethod(activity, "getThemeResId");
	}

	@Test
	public void gameSettingsAreStoredAndReadByTheGameScreen() throws Exception {
		Game game = GameRegistry.getInstance().createGame();
		game.addPlayer(PlayerRegistry.getInstance().addPlayer("Ann", null).getId());
		SettingsActivity_ settings = openSettings();
		assertTrue(((TwoStatePreference) settings.findPreference("showTotal")).isChecked());

		click(settings, "showTotal");
		click(settings, "autoAddRow");
		click(settings, "screenAwake");

		// After the clicks, showTotal is stored false and the game screen honours the settings.
		// Its table lacks a totals row, and its window carries the keep-screen-on flag.
		assertFalse(prefs.getBoolean("showTotal", true));
		home.gamesList.performItemClick(null, 0, 0);
		GameActivity_ screen = AppRunner.open(home, GameActivity_.class);
		// one round, a separator and the "+" row: no totals row
		assertEquals(3, screen.editFragment.tableLayoutBody.getChildCount());
		assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void darkThemeRestartsSettingsAndOpenScreensOnResume() throws Exception {
		Game game = GameRegistry.getInstance().createGame();
		game.addPlayer(PlayerRegistry.getInstance().addPlayer("Ann", null).getId());
		// Home, players and game screens are built and left running before the theme changes, so
		// each must react when resumed.
		List<ActivityController<? extends Activity>> screens = Arrays.asList(
				Robolectric.buildActivity(HomeActivity_.class).setup(),
				Robolectric.buildActivity(PlayersActivity_.class, new Intent().putExtra("gameId", game.getId())).setup(),
				Robolectric.buildActivity(GameActivity_.class, new Intent().putExtra("gameId", game.getId())).setup());
		SettingsActivity_ settings = openSettings();

		click(settings, "theme");
		AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
		// The second choice stores holodark, finishes settings and restarts it, and the restarted
		// instance uses DarkTheme.
		choice.getListView().performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("holodark", prefs.getString("theme", ""));
		assertTrue(settings.isFinishing());
		Intent restart = shadowOf(settings).getNextStartedActivity();
		assertEquals(R.style.DarkTheme, themeOf(Robolectric.buildActivity(SettingsActivity_.class, restart).setup().get()));

		for (ActivityController<? extends Activity> screen : screens) {
			// Each older screen finishes on resume, and the activity it restarts uses DarkTheme.
			screen.pause().resume();
			assertTrue(screen.get().isFinishing());
			Activity restarted = AppRunner.open(screen.get(), screen.get().getClass());
			assertEquals(R.style.DarkTheme, themeOf(restarted));
		}
	}

	@Test
	public void aboutEntriesOpenTheirDialogsAndIntents() throws Exception {
		SettingsActivity_ settings = openSettings();

		click(settings, "pbtnChangelog");
		assertEquals("Changelog", dialogTitle());
		click(settings, "pbtnCredits");
		assertEquals("Credits", dialogTitle());

		click(settings, "pbtnFeedback");
		Intent feedback = started(settings);
		assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
		assertEquals("mailto", feedback.getData().getScheme());
		click(settings, "pbtnRateus");
		assertEquals("market://details?id=fr.solsalia.android.keepscore", started(settings).getDataString());
		click(settings, "pbtnShare");
		assertTrue(started(settings).getStringExtra(Intent.EXTRA_TEXT).endsWith("fr.solsalia.android.keepscore"));
		click(settings, "pref_otherapps");
		assertTrue(started(settings).getDataString().startsWith("market://search"));
	}

	/** Ticks the remove-ads box and runs the purchase screen it opens, then hands its result back. */
	private static RemoveAdsActivity_ removeAds(SettingsActivity_ settings) {
		click(settings, "removedAds");
		// The remove-ads box starts the purchase screen for a result with request code 1. The
		// screen is built from that request, and RESULT_OK is delivered back to settings.
		ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
		Intent request = started.intent;
		assertEquals(1, started.requestCode);
		RemoveAdsActivity_ removeAds = Robolectric.buildActivity(RemoveAdsActivity_.class, request).setup().get();
		shadowOf(settings).receiveResult(request, Activity.RESULT_OK, null);
		return removeAds;
	}

	@Test
	public void removeAdsEndsUnpaidWithTheStandIn() throws Exception {
		SettingsActivity_ settings = openSettings();

		RemoveAdsActivity_ removeAds = removeAds(settings);

		TwoStatePreference box = (TwoStatePreference) settings.findPreference("removedAds");
		// With no recorded purchase, the purchase screen finishes, removedAds stays false and the
		// box stays unchecked and enabled.
		assertTrue(removeAds.isFinishing());
		assertFalse(prefs.getBoolean("removedAds", true));
		assertFalse(box.isChecked());
		assertTrue(box.isEnabled());
	}

	@Test
	public void anOwnedPurchaseRemovesAdsForGood() throws Exception {
		// A purchased noads item carrying the expected tag sets removedAds, checks the box and
		// disables it. Opening the purchase screen again only shows a toast.
		BillingHelper.recordPurchase(new Purchase("noads", Purchase.STATE_PURCHASED, RemoveAdsActivity.tag));
		SettingsActivity_ settings = openSettings();

		removeAds(settings);

		TwoStatePreference box = (TwoStatePreference) settings.findPreference("removedAds");
		assertTrue(prefs.getBoolean("removedAds", false));
		assertTrue(box.isChecked());
		assertFalse(box.isEnabled());
		Robolectric.buildActivity(RemoveAdsActivity_.class).setup();
		assertEquals("Ads are already removed", ShadowToast.getTextOfLatestToast());
	}

	private static RemoveAdsActivity_ premium(boolean removed) {
		// Commits removedAds before building the activity, which is created but not set up.
		PreferenceManager.getDefaultSharedPreferences(AppRunner.context()).edit().putBoolean("removedAds", removed).commit();
		return Robolectric.buildActivity(RemoveAdsActivity_.class).get();
	}

	@Test
	public void purchaseResultsGrantOnlyTheExpectedItem() {
		RemoveAdsActivity_ activity = premium(true);
		RemoveAdsActivity.storage = new AppPreferences_(activity);
		PurchaseResultListener listener = new PurchaseResultListener(activity);

		// Starting from true, result 6 clears the flag and result 7 sets it. Result 0 sets it only
		// for a purchase of noads and clears it for any other item.
		listener.onIabPurchaseFinished(new BillingResult(6, "error"), null);
		assertFalse(RemoveAdsActivity.storage.isRemovedAds().get());
		listener.onIabPurchaseFinished(new BillingResult(7, "already owned"), null);
		assertTrue(RemoveAdsActivity.storage.isRemovedAds().get());
		listener.onIabPurchaseFinished(new BillingResult(0, "ok"), new Purchase("other", 0, RemoveAdsActivity.tag));
		assertFalse(RemoveAdsActivity.storage.isRemovedAds().get());
		listener.onIabPurchaseFinished(new BillingResult(0, "ok"), new Purchase("noads", 0, RemoveAdsActivity.tag));
		assertTrue(RemoveAdsActivity.storage.isRemovedAds().get());
	}

	@Test
	public void inventoryGrantsOnlyAnOwnedItemWithTheExpectedPayload() {
		RemoveAdsActivity_ activity = premium(true);
		RemoveAdsActivity.storage = new AppPreferences_(activity);
		activity.billingHelper = new BillingHelper(activity, RemoveAdsActivity.billingPublicKey);
		InventoryQueryListener listener = new InventoryQueryListener(activity);

		// A noads purchase with a different payload does not grant removal, and one with
		// RemoveAdsActivity.tag does. A failed inventory result of 3 clears the flag and shows the
		// store toast.
		BillingHelper.recordPurchase(new Purchase("noads", 0, "someone else"));
		activity.billingHelper.queryInventoryAsync(false, listener);
		assertFalse(RemoveAdsActivity.storage.isRemovedAds().get());

		BillingHelper.recordPurchase(new Purchase("noads", 0, RemoveAdsActivity.tag));
		activity.billingHelper.queryInventoryAsync(false, listener);
		assertTrue(RemoveAdsActivity.storage.isRemovedAds().get());

		listener.onQueryInventoryFinished(new BillingResult(3, "unavailable"), null);
		assertFalse(RemoveAdsActivity.storage.isRemovedAds().get());
		assertEquals("The store is needed to remove ads", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void adsShowWithARequestUntilRemoved() throws Exception {
		Game game = GameRegistry.getInstance().createGame();
		game.addPlayer(PlayerRegistry.getInstance().addPlayer("Ann", null).getId());
		// Runs once with ads and once without. With ads, each screen's container is visible and
		// its ad view reads "Ad"; without them, the container is gone and the text is empty.
		for (boolean removed : new boolean[] {false, true}) {
			prefs.edit().putBoolean("removedAds", removed).commit();
			HomeActivity_ home = AppRunner.launch();
			// The last row is the game made above, because in the second pass the game created by
			// New game lists before it.
			home.gamesList.performItemClick(null, home.gamesList.getCount() - 1, 0);
			GameActivity_ screen = AppRunner.open(home, GameActivity_.class);
			// Idles the looper so the game screen's pending work runs before New game is pressed.
			shadowOf(Looper.getMainLooper()).idle();
			home.newGameButton.performClick();
			PlayersActivity_ players = AppRunner.open(home, PlayersActivity_.class);

			for (Activity activity : new Activity[] {home, screen, players}) {
				View container = activity.findViewById(R.id.adViewContainer);
				TextView ad = (TextView) activity.findViewById(R.id.adView);
				assertEquals(activity + " " + removed, removed ? View.GONE : View.VISIBLE, container.getVisibility());
				assertEquals(removed ? "" : "Ad", ad.getText().toString());
			}
		}
	}
}
