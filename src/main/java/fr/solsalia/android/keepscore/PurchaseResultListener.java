/*
 * Decides the outcome of a purchase attempt for the ad-removal item. A real failure or an
 * unexpected purchase revokes premium. Success with the expected item, or an already-owned
 * response, grants it.
 */
package fr.solsalia.android.keepscore;

import fr.solsalia.android.keepscore.billing.BillingResult;
import fr.solsalia.android.keepscore.billing.Purchase;
import fr.solsalia.android.keepscore.billing.PurchaseListener;

class PurchaseResultListener implements PurchaseListener {
	final RemoveAdsActivity activity;

	PurchaseResultListener(RemoveAdsActivity activity) {
		this.activity = activity;
	}

	// Callback for when a purchase is finished
	@Override
	public void onIabPurchaseFinished(BillingResult result, Purchase purchase) {

		// Response 7: the item is already owned
		if (result.isFailure() && result.getResponse() != 7) {
			MainApplication.logDebug(activity, "FAILED: " + result.getMessage());
			this.activity.revokePremium();
		} else if (result.isSuccess() && !isExpectedPurchase(purchase)) {
			MainApplication.logDebug(activity, "FAILED: purchase does not match the requested item.");
			this.activity.revokePremium();
		} else {
			MainApplication.logDebug(activity, "DONE : Purchase OK.");
			this.activity.grantPremium(true);
		}

	}

	/**
	 * A purchase is expected when it is non-null, marked purchased, has sku noads and carries a
	 * developer payload equal to RemoveAdsActivity.tag. The constant-first equals calls tolerate
	 * null fields.
	 */
	private static boolean isExpectedPurchase(Purchase purchase) {
		return purchase != null
				&& purchase.isPurchased()
				&& "noads".equals(purchase.getSku())
				&& RemoveAdsActivity.tag.equals(purchase.getDeveloperPayload());
	}
}
