/*
 * Handles the billing inventory query result for the ad-removal item. A failed query marks the
 * store unavailable. A valid owned purchase grants premium without a new purchase. Otherwise any
 * existing purchase record clears premium, and the purchase flow is then started.
 */
package fr.solsalia.android.keepscore;

import fr.solsalia.android.keepscore.billing.BillingResult;
import fr.solsalia.android.keepscore.billing.Inventory;
import fr.solsalia.android.keepscore.billing.InventoryListener;
import fr.solsalia.android.keepscore.billing.Purchase;

class InventoryQueryListener implements InventoryListener {
	final RemoveAdsActivity activity;

	InventoryQueryListener(RemoveAdsActivity activity) {
		this.activity = activity;
	}

	// Listener that's called when we finish querying the items we own
	@Override
	public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {

		if (result.isFailure()) {
			MainApplication.logDebug(activity, "FAILED: " + result.getMessage());
			this.activity.onStoreUnavailable();
		} else {
			Purchase purchase = inventory.getPurchase("noads");

			// Ownership counts only when the record is marked purchased, carries the noads sku and
			// has a developer payload equal to RemoveAdsActivity.tag.
			if (purchase != null && purchase.isPurchased() && purchase.getSku().equals("noads") && purchase.getDeveloperPayload().equals(RemoveAdsActivity.tag)) {
				// Done, premium.
				MainApplication.logDebug(activity, "DONE : Already owned.");
				this.activity.grantPremium(false);
			} else {
				if (purchase != null) {
					// These checks only log why the record was rejected; the outcome is the same
					// clearPremium call in every case.
					if (!purchase.getDeveloperPayload().equals(RemoveAdsActivity.tag))
						MainApplication.logDebug(activity, "Purchase found but WRONG DEVELOPER PAYLOAD");
					if (purchase.isRefund())
						MainApplication.logDebug(activity, "Purchase found but IS REFUND");
					if (purchase.isCancelled())
						MainApplication.logDebug(activity, "Purchase found but IS CANCELLED");
					this.activity.clearPremium();
				} else {
					MainApplication.logDebug(activity, "No purchase found.");
				}
				// Request purchase
				MainApplication.logDebug(activity, "launch purchase flow");
				// Passes request code 10001 and RemoveAdsActivity.tag as developer payload; the
				// purchase callback later checks for that payload.
				this.activity.billingHelper.launchPurchaseFlow(activity, "noads",
						10001, this.activity.purchaseListener, RemoveAdsActivity.tag);
			}

		}

	}
}
