package fr.solsalia.android.keepscore;

import fr.solsalia.android.keepscore.billing.BillingResult;
import fr.solsalia.android.keepscore.billing.SetupListener;

class BillingSetupListener implements SetupListener {
	final RemoveAdsActivity activity;

	BillingSetupListener(RemoveAdsActivity activity) {
		this.activity = activity;
	}

	// Callback for when the service is ready
	@Override
	public void onSetupFinished(BillingResult result) {
		if (!result.isSuccess()) {
			// Oh noes, there was a problem.
			MainApplication.logDebug(activity, "In-app Billing setup failed: " + result);
			this.activity.onStoreUnavailable();
		} else {
			// Hooray, IAB is fully set up! Now, let's get an inventory of stuff we own.
			MainApplication.logDebug(activity, "In-app Billing is set up OK");
			this.activity.billingHelper.queryInventoryAsync(false, this.activity.inventoryListener);
		}
	}

}
