/*
 * Subclass that wires RemoveAdsActivity's preference holder and message view. storage is set
 * before the base onCreate, which reads it, and the spinner layout is set only after that call
 * returns. Each setContentView fires onViewChanged, which looks up tvMessage and shows the store
 * message.
 */
package fr.solsalia.android.keepscore;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class RemoveAdsActivity_
    extends RemoveAdsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * The activity's own lookup, named here because HasViews declares it without a type parameter.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public RemoveAdsActivity_() {
    }

    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier savedInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(savedInjector);
        // Runs even when the base onCreate has called finish. setContentView fires the injector
        // field directly, so binding still happens after the notifier is restored.
        setContentView(R.layout.activity_spinner);
    }

    private void initInjection(Bundle bundle) {
        storage = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    /**
     * showStoreMessage uses messageView, so the layout must contain tvMessage.
     */
    public void onViewChanged(HasViews viewInjectionTarget) {
        messageView = (TextView) viewInjectionTarget.findViewById(R.id.tvMessage);
        showStoreMessage();
    }
}
