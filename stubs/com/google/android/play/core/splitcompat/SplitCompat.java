/*
 * Stand-in for Play Feature Delivery's SplitCompat (com.google.android.play:feature-delivery), which
 * is not in the offline repository. The SDK installs no dynamic feature modules, so install has
 * nothing to load.
 */
package com.google.android.play.core.splitcompat;

import android.content.Context;

public class SplitCompat {
    public static boolean install(Context context) {
        return true;
    }
}
