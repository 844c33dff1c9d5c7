/*
 * Holds a sku, a state code and a payload; each state check compares the code with one constant.
 */
package fr.solsalia.android.keepscore.billing;

/**
 * Stand-in for the billing client's purchase record. States: 0 purchased, 1 cancelled,
 * 2 refunded.
 */
public class Purchase {

    public static final int STATE_PURCHASED = 0;
    public static final int STATE_CANCELLED = 1;
    public static final int STATE_REFUNDED = 2;

    private final String sku;
    private final int purchaseState;
    private final String developerPayload;

    public Purchase(String sku, int purchaseState, String developerPayload) {
        this.sku = sku;
        this.purchaseState = purchaseState;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public boolean isPurchased() {
        return purchaseState == STATE_PURCHASED;
    }

    public boolean isCancelled() {
        return purchaseState == STATE_CANCELLED;
    }

    public boolean isRefund() {
        return purchaseState == STATE_REFUNDED;
    }
}
