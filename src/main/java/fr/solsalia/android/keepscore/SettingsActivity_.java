package fr.solsalia.android.keepscore;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

@SuppressLint("Registered")
public final class SettingsActivity_
    extends SettingsActivity
    implements a.a.a.b.a_2
{

    private final a.a.a.b.c injector = new a.a.a.b.c();

    public SettingsActivity_() {
    }

    public void onCreate(Bundle bundle) {
        a.a.a.b.c savedInjector = a.a.a.b.c.a(injector);
        initInjection(bundle);
        // Must follow initInjection, because SettingsActivity.onCreate reads storage before
        // anything else.
        super.onCreate(bundle);
        a.a.a.b.c.a(savedInjector);
    }

    private void initInjection(Bundle bundle) {
        storage = new AppPreferences_(this);
        getWindow().setFlags(1024, 1024);
    }

    /**
     * Every setContentView variant rebinds through the injector after the layout is set.
     */
    public void setContentView(int i) {
        super.setContentView(i);
        injector.a(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        injector.a(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        injector.a(this);
    }
}
