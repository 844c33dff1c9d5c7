package fr.solsalia.android.keepscore;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * Assigns storage before the base onCreate and rebinds views whenever content is set.
 */
@SuppressLint({"HandlerLeak", "Registered"})
public final class SplashScreenActivity_
    extends SplashScreenActivity
    implements a.a.a.b.a_2
{

    private final a.a.a.b.c injector = new a.a.a.b.c();

    public SplashScreenActivity_() {
    }

    public void onCreate(Bundle bundle) {
        a.a.a.b.c savedInjector = a.a.a.b.c.a(injector);
        // storage must exist before super.onCreate reads the theme from it.
        initInjection(bundle);
        super.onCreate(bundle);
        a.a.a.b.c.a(savedInjector);
    }

    private void initInjection(Bundle bundle) {
        storage = new AppPreferences_(this);
        getWindow().setFlags(1024, 1024);
    }

    // Each setContentView variant runs the injector after the layout is set.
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
