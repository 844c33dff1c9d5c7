/*
 * Screen listing the players for one game, chosen by the "gameId" extra, with a start button that
 * opens the game screen for that id. onCreate checks that the game exists, adds three default
 * players when the player registry is empty, applies the dark theme and sets the layout. The view
 * fields and storage are not assigned in this class. onResume rebuilds the list, or restarts the
 * screen if the theme changed meanwhile, and onPause saves all data.
 */
package fr.solsalia.android.keepscore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;

@SuppressLint("Registered")
public class PlayersActivity extends Activity {
	/**
	 * Boxed, but filled from getInt, which gives 0 when the extra is absent.
	 */
	private Integer gameId;
    /**
     * Theme name read in onCreate. onResume compares it with the stored value to catch a change
     * made on another screen.
     */
    String theme;

	ListView playersList;
    Button startButton;
    AdView adView;

	static AppPreferences_ storage;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        ((MainApplication)getApplication()).initialize();

        // get the Intent that started this Activity
        Intent in = getIntent();

        // get data from the intent and put them in a bundle
        Bundle b = in.getExtras();

        // extract the data from the bundle
        gameId = b.getInt("gameId");
        if (gameId == null) {
            finish();
        }

        // getGame is called here only to see whether it throws, and an unknown id closes the
        // screen. finish does not end onCreate, so the steps below still run.
        try {
            GameRegistry.getInstance().getGame(gameId);
        } catch (Exception ex) {
            finish();
        }

        // Registering default players when none exist
        if (PlayerRegistry.getInstance().size() < 1) {
            try {
                PlayerRegistry.getInstance().addPlayer(getString(R.string.defaultPlayer1), null);
                PlayerRegistry.getInstance().addPlayer(getString(R.string.defaultPlayer2), null);
                PlayerRegistry.getInstance().addPlayer(getString(R.string.defaultPlayer3), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        theme = storage.getTheme().get();
        // "holodark" selects DarkTheme. It is set before setContentView so the layout inflates
        // with that theme.
        if (theme.equals("holodark")) {
            setTheme(R.style.DarkTheme);
        }

        setContentView(R.layout.activity_players);
	}

    /**
     * Does nothing once ads are removed. Otherwise it shows the container and requests an ad.
     */
    public void loadAds() {
        if (!storage.isRemovedAds().get()) {
            AdView adWidget = ((AdView)findViewById(R.id.adView));
            findViewById(R.id.adViewContainer).setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adWidget.loadAd(adRequest);
        }
    }

    /**
     * With refreshList false, only the start button and the ad visibility are recomputed. With
     * true, the adapter is replaced by a fresh one wrapped in a fade-in animation adapter.
     */
    void updateView(boolean refreshList)
	{
        if (refreshList) {
            PlayerListAdapter adapter = new PlayerListAdapter(this, this);
            AlphaInAnimationAdapter animAdapter = new AlphaInAnimationAdapter(adapter);
            // The wrapper is told which list it animates before it becomes that list's adapter.
            animAdapter.setAbsListView(playersList);

            playersList.setAdapter(animAdapter);
        }
		
		// Start stays disabled until the game has at least one player.
		startButton.setEnabled(getGame().getPlayerCount() > 0);

        if (!storage.isRemovedAds().get()) {
            findViewById(R.id.adView).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.adView).setVisibility(View.GONE);
        }
    }
	
	/**
	 * Returns null instead of throwing when the registry can't supply the game.
	 */
	final Game getGame()
	{
		Game game = null;
		
		try
		{
			game = GameRegistry.getInstance().getGame(gameId);
		}
		catch(Exception ex)
		{		

		}
		
		return game;
	}

	@Override
	protected void onResume()
	{		
		super.onResume();

        // A theme changed elsewhere takes effect by restarting this screen with the same intent,
        // so the gameId extra is kept.
        if (!theme.equals(storage.getTheme().get())) {
            finish();

            startActivity(getIntent());
        } else {
		    updateView(true);
        }
	}

    @Override
    public void onBackPressed() {
        finish();
    }
	
	@Override
	protected void onPause()
	{		
		((MainApplication)getApplication()).saveData();
		super.onPause();
	}
	
	/**
	 * Passes the same gameId under the "gameId" key that onCreate reads. finish closes this
	 * screen, so Back from the game does not return here.
	 */
	public void startGame()
	{
        Intent nextScreen = new Intent(this, GameActivity_.class);

        // pass the ID of the selected game
        Bundle b = new Bundle();
        b.putInt("gameId", gameId);

        nextScreen.putExtras(b);
        startActivity(nextScreen);

        finish();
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
