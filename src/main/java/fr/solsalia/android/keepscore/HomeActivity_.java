/*
 * Subclass of HomeActivity that wires its dependencies and views. Before the parent's onCreate
 * runs, it makes its own notifier current, assigns the static preferences, registers itself for
 * view changes and sets fullscreen. After each setContentView, onViewChanged binds the button,
 * list and ad view, attaches the new-game click listener and loads the banner. The options menu
 * handles only the settings item.
 */
package fr.solsalia.android.keepscore;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class HomeActivity_ extends HomeActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * The activity's own lookup, named here because HasViews declares it without a type parameter.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier. This instance's notifier is current
        // during injection and the parent onCreate, so the registration lands on it; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(this.injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // This must come before super.onCreate, because HomeActivity.onCreate reads settings to
        // pick the theme.
        settings = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // The notification comes after the content is set, so the view lookups in onViewChanged
        // find the new views.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key with repeat count 0 calls onBackPressed only when getSdkInt() is below 5;
        // the event still goes to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews target) {
        this.newGameButton = (Button) target.findViewById(R.id.btnNewGame);
        this.gamesList = (ListView) target.findViewById(R.id.listGames);
        this.adView = (AdView) target.findViewById(R.id.adView);
        // The button is looked up by id and is null when the layout lacks it, so the listener is
        // attached only when it exists.
        if(newGameButton != null) {
            newGameButton.setOnClickListener(new HomeStartClickListener(this));
        }
        // The banner request is made again each time the content view changes.
        loadBannerAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The parent handles the item first; otherwise only btnSettings is matched, and any other
        // item returns false.
        if (!super.onOptionsItemSelected(item)) {
            int itemId = item.getItemId();
            if (itemId == R.id.btnSettings) {
                openSettings();
            } else {
                handled = false;
            }
        }
        return handled;
    }

}
