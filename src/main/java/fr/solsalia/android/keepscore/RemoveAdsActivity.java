/*
 * Screen that sets up in-app billing to remove ads and records the outcome in the removedAds
 * preference. onCreate shows a toast and closes when the flag is already set, then applies the
 * theme and starts billing setup with a listener. The purchase and inventory listeners hold this
 * activity so they can report back. The grant, revoke, clear and store-unavailable methods write
 * the flag, and all but clear close the screen. onDestroy releases the billing helper, and
 * activity results go to the helper first.
 */
package fr.solsalia.android.keepscore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import fr.solsalia.android.keepscore.billing.BillingHelper;
import fr.solsalia.android.keepscore.billing.InventoryListener;
import fr.solsalia.android.keepscore.billing.PurchaseListener;

@SuppressLint("Registered")
public class RemoveAdsActivity extends Activity
{
    static AppPreferences_ storage;

    TextView messageView;

    BillingHelper billingHelper;
    /**
     * Key handed to BillingHelper in onCreate.
     */
    public static String billingPublicKey = "YOUR_BASE64_PUBLIC_KEY";

    static String tag = "KSRemoveAds";

    private boolean alreadyPremium = false;

    private String theme;
    PurchaseListener purchaseListener = new PurchaseResultListener(this);
    InventoryListener inventoryListener = new InventoryQueryListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        alreadyPremium = storage.isRemovedAds().get();

        // finish does not end onCreate, so theme and billing setup still run for a user who
        // already removed ads.
        if (alreadyPremium) {
            showToast(getString(R.string.msgAlreadyPremium));
            finish();
        }

        theme = storage.getTheme().get();
        if (theme.equals("holodark")) {
            setTheme(R.style.DarkTheme);
        }

        billingHelper = new BillingHelper(this, billingPublicKey);
        // enable billing debug logging in debug builds
        if (getResources().getBoolean(R.bool.debug))
        {
            // Billing debug output uses the shared debug tag with a Billing suffix.
            billingHelper.enableDebugLogging(true, MainApplication.debugTag + "Billing");
        }

        billingHelper.startSetup(new BillingSetupListener(this));
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    public void showStoreMessage() {
        messageView.setText(R.string.msgContactStore);
        messageView.setVisibility(View.VISIBLE);
    }

    final void revokePremium()
    {
        storage.isRemovedAds().put(false);

        finish();
    }

    /**
     * Sets the flag, sends a removeads analytics event with value 0 only when showTrackingEvent is
     * true, and closes the screen.
     */
    void grantPremium(boolean showTrackingEvent)
    {
        storage.isRemovedAds().put(true);
        if(showTrackingEvent)
            EasyTracker.getTracker().sendEvent("game", "removeads", "removeads", 0L);

        finish();
    }

    /**
     * Unlike revokePremium, resets the flag without closing the screen.
     */
    final void clearPremium()
    {
        storage.isRemovedAds().put(false);
    }

    /**
     * Shows the msgNeedStore toast, resets the flag and closes the screen.
     */
    final void onStoreUnavailable()
    {
        showToast(getString(R.string.msgNeedStore));
        storage.isRemovedAds().put(false);

        finish();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);

        MainApplication.logDebug(this, "START RemoveAdsActivity");
    }

    @Override
    protected void onStop()
    {
        MainApplication.logDebug(this, "STOP RemoveAdsActivity");

        EasyTracker.getInstance().activityStop(this);

        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        MainApplication.logDebug(this, "DESTROY RemoveAdsActivity");
        super.onDestroy();

        // The helper is disposed after super.onDestroy. Any exception from dispose is ignored, and
        // the field is then nulled.
        if(billingHelper != null)
        {
            try
            {
                billingHelper.dispose();
            }
            catch(Exception ex)
            {
            }
        }

        billingHelper = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        MainApplication.logDebug(this, "onActivityResult" + "(" + requestCode + "," + resultCode + "," + data);
        // The helper sees the result first. Only a result it does not handle reaches the default
        // handling.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }    

}
