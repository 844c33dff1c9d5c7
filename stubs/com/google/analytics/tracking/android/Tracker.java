package com.google.analytics.tracking.android;

/**
 * Stand-in for the analytics event tracker (the analytics SDK is not served here): it sends
 * nothing.
 */
public final class Tracker {

    public void sendEvent(String category, String action, String label, Long value) {
    }
}
