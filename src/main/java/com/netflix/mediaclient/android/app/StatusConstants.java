/*
 * Another holder of shared statuses; its FAILURE is the same object as CommonStatus.FAILURE.
 */
package com.netflix.mediaclient.android.app;

public final class StatusConstants {
    public static final Status FAILURE = CommonStatus.FAILURE;

    private StatusConstants() {
    }
}
