/*
 * Subclass that wires views and listeners into PlayersActivity. Before the base onCreate it
 * creates the preference holder, registers itself for view-change callbacks and sets the window to
 * full screen. Each setContentView then calls onViewChanged, which looks up the start button, ad
 * view and list, attaches the start listener and requests ads. The notifier swap around
 * super.onCreate makes this instance's notifier current only during that call.
 */
package fr.solsalia.android.keepscore;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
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
public final class PlayersActivity_
    extends PlayersActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier that setContentView fires. The activity registers to it while it is the current
     * notifier in onCreate.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * The activity's own lookup, named here because HasViews declares it without a type parameter.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public PlayersActivity_() {
    }

    public void onCreate(Bundle bundle) {
        // The previous notifier is kept and put back after super.onCreate, so registration stays
        // with this activity.
        OnViewChangedNotifier savedInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(savedInjector);
    }

    private void initInjection(Bundle bundle) {
        // storage must be set here, before super.onCreate reads the theme from it.
        storage = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Each setContentView variant runs the binding in onViewChanged afterwards, so the view fields
     * are set only once a layout exists.
     */
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injector.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    /**
     * The back key calls onBackPressed only for the first event, not for repeats. The super call
     * runs in every case.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed by hand only below SDK level 5. On newer levels the framework
        // calls onBackPressed itself.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on each setContentView, so the fields follow the current content. A layout without
     * btnStart leaves the click listener unset. loadAds runs each time, and it needs
     * adViewContainer and adView in the layout unless ads were removed.
     */
    public void onViewChanged(HasViews viewInjectionTarget) {
        startButton = (Button) viewInjectionTarget.findViewById(R.id.btnStart);
        adView = (AdView) viewInjectionTarget.findViewById(R.id.adView);
        playersList = (ListView) viewInjectionTarget.findViewById(R.id.listPlayers);

        if (startButton != null) {
            startButton.setOnClickListener(new StartGameClickListener(this));
        }
        loadAds();
    }
}
