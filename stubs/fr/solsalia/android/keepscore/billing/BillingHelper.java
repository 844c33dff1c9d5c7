package fr.solsalia.android.keepscore.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the store's in-app billing client (the store is not reachable here). It answers
 * unpaid: setup succeeds, the inventory holds no purchase, and a purchase flow ends cancelled by
 * the user. Only a test's own call to recordPurchase puts a purchase in the inventory.
 */
public class BillingHelper {

    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_USER_CANCELED = 1;

    private static Purchase recordedPurchase;

    public BillingHelper(Context context, String publicKey) {
    }

    /**
     * For tests: the purchase that the next inventory queries hold (null: none).
     */
    public static void recordPurchase(Purchase purchase) {
        recordedPurchase = purchase;
    }

    public void enableDebugLogging(boolean enable, String tag) {
    }

    public void startSetup(SetupListener listener) {
        listener.onSetupFinished(new BillingResult(RESPONSE_OK, "Setup successful."));
    }

    public void queryInventoryAsync(boolean querySkuDetails, InventoryListener listener) {
        listener.onQueryInventoryFinished(new BillingResult(RESPONSE_OK, "Inventory refreshed."),
                new Inventory(recordedPurchase));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            PurchaseListener listener, String developerPayload) {
        listener.onIabPurchaseFinished(new BillingResult(RESPONSE_USER_CANCELED, "User canceled."), null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
