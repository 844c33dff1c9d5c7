package com.a.a;

import android.content.Context;

/**
 * Stand-in for the crash-report hook that the application installs in release builds (its
 * library is not served here): it reports nothing.
 */
public final class d {

    public static void a(Context context) {
    }
}
