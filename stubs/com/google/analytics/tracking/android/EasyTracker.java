package com.google.analytics.tracking.android;

import android.app.Activity;

/**
 * Stand-in for the analytics screen tracker (the analytics SDK is not served here): it sends
 * nothing.
 */
public final class EasyTracker {

    private static final EasyTracker instance = new EasyTracker();
    private static final Tracker tracker = new Tracker();

    public static EasyTracker getInstance() {
        return instance;
    }

    public static Tracker getTracker() {
        return tracker;
    }

    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }
}
