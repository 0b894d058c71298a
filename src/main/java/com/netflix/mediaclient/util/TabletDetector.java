/*
 * Tells a tablet from a phone by the screen's smallest width: 600dp and wider is a tablet.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

public final class TabletDetector {
    private static final int TABLET_MIN_WIDTH_DP = 600;

    private TabletDetector() {
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }
}
