package fr.solsalia.android.keepscore.billing;

/**
 * Stand-in for the billing client's callback of the same name.
 */
public interface InventoryListener {
    void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
