package fr.solsalia.android.keepscore.billing;

/**
 * Stand-in for the billing client's inventory: the purchases owned, by sku.
 */
public class Inventory {

    private final Purchase purchase;

    Inventory(Purchase purchase) {
        this.purchase = purchase;
    }

    public Purchase getPurchase(String sku) {
        return purchase != null && purchase.getSku().equals(sku) ? purchase : null;
    }
}
