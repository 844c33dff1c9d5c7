package com.google.analytics.tracking.android;

import android.content.Context;

/**
 * Stand-in for the analytics entry point (the analytics SDK is not served here).
 */
public final class GoogleAnalytics {

    private static final GoogleAnalytics instance = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return instance;
    }

    public void setDebug(boolean debug) {
    }
}
