/*
 * Subclass that sets storage and the full-screen window flag before the base onCreate, which reads
 * the theme from storage. The notifier is made current only during super.onCreate. The
 * setContentView overloads fire it after setting content, and this class registers no view-change
 * listener of its own.
 */
package fr.solsalia.android.keepscore;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class SettingsActivity_
    extends SettingsActivity
    implements HasViews
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * The activity's own lookup, named here because HasViews declares it without a type parameter.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public SettingsActivity_() {
    }

    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier savedInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(savedInjector);
    }

    private void initInjection(Bundle bundle) {
        // Must come before super.onCreate, which reads storage.getTheme() first.
        storage = new AppPreferences_(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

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
}
