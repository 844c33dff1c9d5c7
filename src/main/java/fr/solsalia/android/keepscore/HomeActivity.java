/*
 * Home screen listing saved games. onCreate applies the theme preference, inflates the layout and
 * compares the stored version code with the installed one, showing the changelog when they differ.
 * onResume either restarts the activity for a changed theme or rebuilds the game list, so the list
 * is rebuilt on each return to this screen. Opening a game goes to the game screen when it has
 * players, and to the players screen otherwise.
 */
package fr.solsalia.android.keepscore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;

/**
 * Lists the saved games and lets the user open or start one.
 */
@SuppressLint("Registered")
public class HomeActivity extends Activity {

	/**
	 * Shared static preferences, assigned by HomeActivity_ before this onCreate reads them.
	 */
	static AppPreferences_ settings;

	Button newGameButton;

	ListView gamesList;

	AdView adView;

	GameListAdapter gamesAdapter;

	private String theme;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((MainApplication) getApplication()).initialize();

		// The theme is set before setContentView so the inflated views use it; only "holodark"
		// selects DarkTheme.
		theme = settings.getTheme().get();
		if (theme.equals("holodark")) {
			setTheme(R.style.DarkTheme);
		}

		// Layout
		setContentView(R.layout.activity_home);

		// Check version
		int lastVersionUsed = settings.getLastVersionUsed().getOr(0);
		// A stored value of 0 means no version has been recorded, because getOr(0) returns 0 when
		// the key is missing. In that case the current code is stored without a changelog. Any
		// difference, for example 5 stored and 6 installed, stores 6 and shows the changelog. If
		// the package lookup fails, the stored value is left unchanged.
		try {
			int currentVersionCode = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionCode;
			if (lastVersionUsed == 0) {
				// Init Version Code
				settings.getLastVersionUsed().put(currentVersionCode);
			} else if (currentVersionCode != lastVersionUsed) {
				// Update Version Code
				settings.getLastVersionUsed().put(currentVersionCode);
				showChangelog();
			}

		} catch (PackageManager.NameNotFoundException e) {
			// Do nothing in case we can't check
		}

	}

	// Ads
	public void loadBannerAd() {

		if (!settings.isRemovedAds().get()) {

			AdRequest adRequest = new AdRequest.Builder().build();

			((AdView) findViewById(R.id.adView)).loadAd(adRequest);
		}

	}

	private void setupGameList() {

		gamesList = (ListView) findViewById(R.id.listGames);

		// Wrap the games adapter for list animations
		gamesAdapter = new GameListAdapter(HomeActivity.this, this);
        // The games adapter is wrapped so rows fade in. The wrapper is given the list before it
        // becomes the list's adapter.
        AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(gamesAdapter);
        animationAdapter.setAbsListView(gamesList);
        gamesList.setAdapter(animationAdapter);


		// Click handler
		gamesList.setOnItemClickListener(gamesAdapter);
		// Long-press starts a multi-select action mode, handled by HomeGameMultiChoiceListener.
		gamesList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		gamesList.setMultiChoiceModeListener(new HomeGameMultiChoiceListener(
				this));

		// Ads
        if (!settings.isRemovedAds().get()) {
			findViewById(R.id.adViewContainer)
					.setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.adViewContainer)
					.setVisibility(View.GONE);
		}
	}

	private void showChangelog() {
		MainApplication.showDialog(this, getString(R.string.btnChangelog),
				getString(R.string.changelog));
	}

	public void startGame() {
		// The new game is created in the registry and opened; with no players yet, openGame sends
		// it to the players screen.
		Game newGame = GameRegistry.getInstance().createGame();
		openGame(newGame);
	}

	public void openSettings() {
		startActivity(new Intent(this, SettingsActivity_.class));
	}

	/**
	 * Open the game and change activity
	 */
	public void openGame(final Game game) {
		Intent nextScreen;

		// A game with no players opens the players screen instead of the game screen; both receive
		// the id under "gameId".
		if (game.getPlayerCount() > 0) {
			nextScreen = new Intent(HomeActivity.this, GameActivity_.class);
		} else {
			nextScreen = new Intent(HomeActivity.this, PlayersActivity_.class);
		}

		Bundle bundle = new Bundle();
		bundle.putInt("gameId", game.getId());
		nextScreen.putExtras(bundle);
		startActivity(nextScreen);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Restart the activity if the theme changed
		if (!theme.equals(settings.getTheme().get())) {
			this.finish();
			startActivity(getIntent());
		} else {
			setupGameList();
		}
	}

	// set the action when "back" is pressed
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onPause() {
		((MainApplication) getApplication()).saveData();
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

}
