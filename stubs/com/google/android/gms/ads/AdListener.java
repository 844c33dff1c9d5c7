package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads listener (the ads SDK is not served here).
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
