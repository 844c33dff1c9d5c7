/*
 * Subclass of GameActivity that wires its dependencies and views. Before the parent's onCreate
 * runs, it makes its own notifier current, assigns the static preferences, registers itself for
 * view changes and sets fullscreen. Each setContentView overload then notifies, and onViewChanged
 * binds the toggle, container and ad view and loads the banner. The options menu sends each item
 * to the matching action method.
 */
package fr.solsalia.android.keepscore;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GameActivity_ extends GameActivity implements HasViews, OnViewChangedListener {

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
        // replaceNotifier returns the notifier that was current before. While injectDependencies
        // and the parent onCreate run, this instance's notifier is current, so the registration in
        // injectDependencies is made on it. The previous notifier is restored afterwards.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(this.injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // This must come before super.onCreate, because GameActivity.onCreate reads settings
        // first.
        settings = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fullscreen is set on the window before the parent inflates any content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // The notification comes after the content is set, so the lookups in onViewChanged find
        // the new views.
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
        // Any id missing from the current layout yields null; a null fragmentContainer is what
        // makes GameActivity choose the single-pane arrangement.
        this.toggleButton = (ToggleButton) target.findViewById(R.id.btnToggle);
        this.fragmentContainer = (FrameLayout) target.findViewById(R.id.fragmentContainer);
        this.adView = (AdView) target.findViewById(R.id.adView);
        // The banner request is made again each time the content view changes.
        loadBannerAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_game, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The parent handles the item first; only when it returns false is the item matched by id,
        // and an unknown id returns false.
        if (!super.onOptionsItemSelected(item)) {
            int itemId = item.getItemId();
            if (itemId ==  R.id.btnRematch) {
                showRematchDialog();
            } else if (itemId == R.id.btnShare) {
                shareScore();
            } else if (itemId == R.id.btnSettings) {
                openSettings();
            } else if (itemId == R.id.btnSortPlayers) {
                showSortPlayersDialog();
            } else if (itemId == R.id.btnPlayers) {
                openPlayers();
            } else {
                handled = false;
            }
        }
        return handled;
    }

}
