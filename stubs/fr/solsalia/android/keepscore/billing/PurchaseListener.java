package fr.solsalia.android.keepscore.billing;

/**
 * Stand-in for the billing client's callback of the same name.
 */
public interface PurchaseListener {
    void onIabPurchaseFinished(BillingResult result, Purchase purchase);
}
