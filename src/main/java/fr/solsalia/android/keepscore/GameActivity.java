/*
 * Shows one game, chosen by the "gameId" int extra, with its score table and leaderboard. onCreate
 * reads the theme and keep-screen-on preferences from the static settings, checks that the game
 * exists in GameRegistry and prepares an interstitial ad unless ads are removed. It then inflates
 * the layout and picks one of two arrangements. If the layout has a fragment container, the edit
 * fragment goes into it and the toggle is wired. Otherwise both fragments are taken from the
 * layout. refreshLayout redraws the visible fragments and updates the ad area; the menu handlers
 * in GameActivity_ call the action methods further down.
 */
package fr.solsalia.android.keepscore;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.TouchViewDraggableManager;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.List;

/**
 * Shows a single game with its score table and leaderboard.
 */

public class GameActivity extends Activity implements Refreshable {

	/**
	 * Shared by every instance and read at the top of onCreate, so it must be assigned before this
	 * class's onCreate runs; GameActivity_ does that in injectDependencies.
	 */
	static AppPreferences_ settings;

	AdView adView;

	ToggleButton toggleButton;

	FrameLayout fragmentContainer;

	GameEditFragment editFragment;

	LeaderboardFragment leaderboardFragment;

	/**
	 * Read once from the intent extras and passed on by openPlayers and getGame.
	 */
	private Integer gameId;
	/**
	 * Theme value captured at creation; onResume compares it with the current preference to decide
	 * whether to restart.
	 */
	private String theme;

	// Interstitial Ads
	private InterstitialAd interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((MainApplication)getApplication()).initialize();

		// The theme has to be set before setContentView for the inflated views to use it; only the
		// value "holodark" switches to DarkTheme, and any other value keeps the default theme.
		theme = settings.getTheme().get();
		if (theme.equals("holodark")) {
			setTheme(R.style.DarkTheme);
		}
		if (settings.isScreenAwake().get()) {
			// The flag follows the preference on every creation, and it is cleared explicitly in
			// the other branch.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		// Get the game id
		gameId = getIntent().getExtras().getInt("gameId");
		if (gameId == null) {
			// Error
			finish();
		}

		try {
			// The returned game is discarded; the lookup only checks that it exists, and any
			// exception finishes the activity.
			GameRegistry.getInstance().getGame(gameId);
		} catch (Exception ex) {
			// Error
			finish();
		}


		// Ads
		if (!settings.isRemovedAds().get()) {
			// The ad object is created only when ads are not removed, and showInterstitial checks
			// the same preference before using it.
			interstitialAd = new InterstitialAd(this);
			interstitialAd
					.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
			loadInterstitial();
			
			interstitialAd.setAdListener(new GameAdListener(this));
		}


		// In GameActivity_, setContentView triggers onViewChanged, which binds toggleButton,
		// fragmentContainer and adView and loads the banner, so the pane check below depends on
		// this call coming first.
		setContentView(R.layout.activity_game);

		if (!isSinglePane()) {

			// In the two-pane layout the edit fragment is put in code, in place of any fragment
			// restored into the container, and the toggle switches panes.
			if (editFragment == null) {
				// A new edit fragment is made only when none is held yet.
				editFragment = new GameEditFragment_();
			}
			getFragmentManager().beginTransaction()
					.replace(R.id.fragmentContainer, editFragment).commit();

			// The toggle is reset before its listener is attached, so this initial setChecked call
			// does not trigger a pane switch.
			toggleButton.setChecked(false);
			toggleButton.setOnCheckedChangeListener(new ToggleCheckListener(
					this));
		} else {
			// In the single-pane layout both fragments are declared in the layout and are found by
			// id, cast to their subclass types.
			editFragment = (GameEditFragment_) getFragmentManager()
					.findFragmentById(R.id.editFragment);
			leaderboardFragment = (GameLeaderboardFragment_) getFragmentManager()
					.findFragmentById(R.id.leaderboardFragment);
		}

	}

	public void loadBannerAd() {
		if (!settings.isRemovedAds().get()) {

			// This local variable hides the adView field and repeats the lookup by id.
			AdView adView = (AdView) findViewById(R.id.adView);

			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}

	}

	/**
	 * Only fragments that are both visible and resumed are reloaded. The ad container's visibility
	 * is read again from the preferences on each call.
	 */
	public void refreshLayout() {
		if (editFragment != null && editFragment.isVisible()
				&& editFragment.isResumed()) {
			editFragment.populateTable();
		}
		if (leaderboardFragment != null && leaderboardFragment.isVisible()
				&& leaderboardFragment.isResumed()) {
			leaderboardFragment.loadLeaderboard();
		}

		if (!settings.isRemovedAds().get()) {
			findViewById(R.id.adViewContainer)
					.setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.adViewContainer)
					.setVisibility(View.GONE);
		}

	}

	/**
	 * Without a fragment container both fragments are laid out statically.
	 * 
	 * @return true if the layout has no fragment container.
	 */
	private boolean isSinglePane() {
		// fragmentContainer is bound by onViewChanged and stays null when the inflated layout has
		// no view with that id.
		return fragmentContainer == null;
	}

	// Handle action bar events

	void openPlayers() {
		Intent nextScreen = new Intent(GameActivity.this, PlayersActivity_.class);
		Bundle bundle = new Bundle();
		bundle.putInt("gameId", gameId);
		nextScreen.putExtras(bundle);
		startActivity(nextScreen);
		// The game id is passed on and this activity finishes, so it does not stay behind the
		// players screen.
		finish();
	}

	void showSortPlayersDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_sort_players);
		dialog.setTitle(R.string.btnSortPlayers);

		DynamicListView lstPlayers = (DynamicListView) dialog
				.findViewById(R.id.listPlayers);
		// Drag and drop is enabled on the list, and rows can only be dragged by their drag_handle
		// view.
		lstPlayers.enableDragAndDrop();
		lstPlayers.setDraggableManager(new TouchViewDraggableManager(R.id.drag_handle));
		SortPlayersAdapter playerAdapter = new SortPlayersAdapter(this, this);
		lstPlayers.setAdapter(playerAdapter);

		Button btnDismiss = (Button) dialog.findViewById(R.id.positiveButton);
		// The button's listener gets both this activity and the dialog.
		btnDismiss.setOnClickListener(new DismissAndRefreshListener(this,
				dialog));

		dialog.show();
	}

	@Override
	public void refresh() {
		refreshLayout();
	}

	public Game getGame() {
		Game game = null;
		try {
			// On any exception from the registry, this returns null.
			game = GameRegistry.getInstance().getGame(gameId);

		} catch (Exception ex) {
		}
		return game;
	}

	void showRematchDialog() {
		// The Yes button runs NewGameClickListener; the No button has no listener and just closes
		// the dialog.
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.msgRematchTitle))
				.setMessage(getString(R.string.msgRematchQuestion))
				.setPositiveButton(R.string.btnYes,
						new NewGameClickListener(this))
				.setNegativeButton(R.string.btnNo, null).show();
	}

	public void openSettings() {
		Intent nextScreen = new Intent(GameActivity.this,
				SettingsActivity_.class);
		startActivity(nextScreen);
	}

	/**
	 * Builds the ranking view off screen, draws it into a bitmap and saves the bitmap to the media
	 * store. The saved image's content path is then shared with a chooser, and a toast appears
	 * when the insert returns null.
	 */
	public void shareScore() {

		// Take screen shot
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View shareView = inflater.inflate(R.layout.activity_share, null);
		final View rootView = shareView.findViewById(R.id.rootView);

		List<PlayerScore> players = getGame().getRanking();

		RankingAdapter rankingAdapter = new RankingAdapter(this, players);
		((ListView) rootView.findViewById(R.id.list)).setAdapter(rankingAdapter);
		((TextView) rootView.findViewById(R.id.tvPromo)).setText(String.format(
				getString(R.string.shareTextScore), getString(R.string.app_name)));

		// Both measure specs below are UNSPECIFIED, so the measured size comes from the content.
		rootView.setLayoutParams(new ViewGroup.LayoutParams(400, 700));

		// The inflated view is never attached to a window, so it has to be measured and laid out
		// by hand here; without this its size stays 0 and the drawing cache has nothing to draw.
		rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		rootView.layout(0, 0, rootView.getMeasuredWidth(),
				rootView.getMeasuredHeight());

		rootView.setDrawingCacheEnabled(true);
		rootView.buildDrawingCache();
		Bitmap bmp = rootView.getDrawingCache();

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		rootView.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 100, bos);

		String path;
		// The image title is the app name and the player names; the description adds the current
		// date formatted by MainApplication.
		String titleTrace = getString(R.string.app_name) + " " + getGame().getPlayerNames();
		String descriptionTrace = titleTrace + " "
				+ ((MainApplication) getApplication()).formatDate(new Date());
		path = MediaStore.Images.Media.insertImage(getContentResolver(), bmp,
				titleTrace, descriptionTrace);
		if (path != null) {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
			i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			i.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
			i.putExtra(
					Intent.EXTRA_TEXT,
					String.format(getString(R.string.shareText),
							getApplicationContext().getPackageName()));
			i.setType("image/jpeg");
			startActivity(Intent.createChooser(i,
					getResources().getText(R.string.btnShare)));

		} else {
			Toast.makeText(this, getString(R.string.error_share),
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Restart the activity if the theme changed
		if (!theme.equals(settings.getTheme().get())) {
			this.finish();
			startActivity(getIntent());
		}
	}

	// Interstitial
	final void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	final void showInterstitial() {
		if (!settings.isRemovedAds().get()) {
			// Show the ad only if it's ready.

			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
				MainApplication.logDebug(GameActivity.this, "showInterstitial()");
			} 

		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The activity is not recreated on these configuration changes, so the layout is refreshed
		// here instead.
		refreshLayout();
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

		// Record screen view hit on new fragment.
		EasyTracker.getTracker().sendEvent("game", "new_game",
				"Start new game", (long) 0);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

}
