package fr.solsalia.android.keepscore;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

@SuppressLint("Registered")
public final class RemoveAdsActivity_
    extends RemoveAdsActivity
    implements a.a.a.b.a_2, a.a.a.b.b
{

    private final a.a.a.b.c injector = new a.a.a.b.c();

    public RemoveAdsActivity_() {
    }

    /**
     * Content is set after super.onCreate, which may already have called finish. The binding then
     * shows the store message.
     */
    public void onCreate(Bundle bundle) {
        a.a.a.b.c savedInjector = a.a.a.b.c.a(injector);
        initInjection(bundle);
        super.onCreate(bundle);
        a.a.a.b.c.a(savedInjector);
        setContentView(R.layout.activity_spinner);
    }

    /**
     * storage is assigned before super.onCreate, which reads the premium flag and the theme from
     * it.
     */
    private void initInjection(Bundle bundle) {
        storage = new AppPreferences_(this);
        a.a.a.b.c.a((a.a.a.b.b) this);
        getWindow().setFlags(1024, 1024);
    }

    public void setContentView(int i) {
        super.setContentView(i);
        injector.a((a.a.a.b.a_2) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        injector.a((a.a.a.b.a_2) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        injector.a((a.a.a.b.a_2) this);
    }

    /**
     * Binds the message view and shows the contact-store text each time content is set.
     */
    public void a(a.a.a.b.a_2 viewInjectionTarget) {
        messageView = (TextView) viewInjectionTarget.findViewById(R.id.tvMessage);
        showStoreMessage();
    }
}
