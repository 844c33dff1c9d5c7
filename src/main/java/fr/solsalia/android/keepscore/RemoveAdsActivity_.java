package fr.solsalia.android.keepscore;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

@SuppressLint("Registered")
public final class RemoveAdsActivity_
    extends RemoveAdsActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * The activity's own lookup, named here because HasViews declares it without a type parameter.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public RemoveAdsActivity_() {
    }

    /**
     * Content is set after super.onCreate, which may already have called finish. The binding then
     * shows the store message.
     */
    public void onCreate(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier savedInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(savedInjector);
        setContentView(R.layout.activity_spinner);
    }

    /**
     * storage is assigned before super.onCreate, which reads the premium flag and the theme from
     * it.
     */
    private void initInjection(Bundle bundle) {
        storage = new AppPreferences_(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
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
     * Binds the message view and shows the contact-store text each time content is set.
     */
    public void onViewChanged(org.androidannotations.api.view.HasViews viewInjectionTarget) {
        messageView = (TextView) viewInjectionTarget.findViewById(R.id.tvMessage);
        showStoreMessage();
    }
}
