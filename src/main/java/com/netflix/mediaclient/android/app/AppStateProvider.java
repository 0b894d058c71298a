/*
 * Tells whether the app is in the foreground and which activity is current, and notifies
 * listeners when the app moves between foreground and background or an activity becomes
 * available.
 */
package com.netflix.mediaclient.android.app;

import android.app.Activity;

public interface AppStateProvider {
    Activity getCurrentActivity();

    boolean isApplicationInForeground();

    boolean isApplicationInBackground();

    void addAppStateListener(AppStateListener appStateListener);

    void removeAppStateListener(AppStateListener appStateListener);

    void addActivityAvailabilityListener(ActivityAvailabilityListener activityAvailabilityListener);

    void removeActivityAvailabilityListener(ActivityAvailabilityListener activityAvailabilityListener);

    interface AppStateListener {
        void onAppForeground(AppStateProvider provider);

        void onAppBackground(AppStateProvider provider);
    }

    interface ActivityAvailabilityListener {
        void onActivity(Activity activity);
    }
}
