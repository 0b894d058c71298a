/*
 * Follows activity lifecycle callbacks to tell whether the app is in the foreground, whether any
 * SDK activity is on screen, and which activity was resumed last. Started activities are kept as
 * hash codes. The app counts as foreground while that set is non-empty, and listeners get
 * onAppForeground or onAppBackground only when the set moves between empty and non-empty. A
 * separate counter of started SdkBaseActivity instances fires onSdkUiShown when it rises from zero
 * and onSdkUiHidden when it falls to zero or below. Each resume stores a weak reference to the
 * activity and hands it to availability listeners.
 */
package com.netflix.mediaclient.android.app;

import android.app.Activity;
import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.ui.NetflixActivityStateManager;
import com.netflix.mediaclient.ui.SdkBaseActivity;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.ui.SdkUiStateProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppVisibilityTracker extends ActivityLifecycleAdapter implements AppStateProvider, SdkUiStateProvider {
    /**
     * Incremented on every resume and decremented on every pause. It starts at 1, so after the
     * first resume it holds 2.
     */
    private final AtomicInteger resumedCount;
    private final Context appContext;
    /**
     * Last resumed activity, held weakly so the tracker does not keep a finished activity alive.
     * Null until the first resume.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Synchronized set, so registering the same listener twice keeps one entry. Iterating it
     * requires holding its lock.
     */
    private final Set<AppStateProvider.ActivityAvailabilityListener> activityListeners;
    private final List<SdkUiStateProvider.SdkUiStateListener> sdkActivityListeners;
    /**
     * App state listeners, deduplicated by addAppStateListener and iterated while holding the
     * list's own lock.
     */
    private final List<AppStateProvider.AppStateListener> foregroundListeners;
    // Hash codes of activities that are currently started; non-empty means the app is in foreground.
    private final Set<Integer> startedActivityHashes;
    /**
     * Number of SdkBaseActivity starts not yet matched by a stop. Crossing zero triggers the SDK
     * UI callbacks.
     */
    private final AtomicInteger sdkVisibleCount;

    public AppVisibilityTracker(PlatformClientContext platformClientContext) {
        this.resumedCount = new AtomicInteger(1);
        this.startedActivityHashes = new HashSet();
        this.sdkVisibleCount = new AtomicInteger();
        this.foregroundListeners = Collections.synchronizedList(new ArrayList());
        this.activityListeners = Collections.synchronizedSet(new HashSet());
        this.sdkActivityListeners = Collections.synchronizedList(new ArrayList());
        Log.debug("nf_appVisible", "AppStateChanged:: Changing app state from none to foreground");
        this.appContext = platformClientContext.getContext();
    }

    @Override // com.netflix.mediaclient.android.app.AppStateProvider
    public final Activity getCurrentActivity() {
        // Reads the field once into a local, so the null check and get() use the same reference.
        // Returns null before any resume or once the activity has been collected.
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override // com.netflix.mediaclient.android.app.ActivityLifecycleAdapter, android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        this.resumedCount.incrementAndGet();
        // The reference is replaced before listeners run, so each listener receives this activity.
        this.activityRef = new WeakReference<>(activity);
        Log.debug("nf_appVisible", "send onActivity:: activityAvailabilityListeners ");
        // A synchronized set needs its lock held during iteration; without it, a concurrent add or
        // remove could throw ConcurrentModificationException.
        synchronized (this.activityListeners) {
            Iterator<AppStateProvider.ActivityAvailabilityListener> it = this.activityListeners.iterator();
            while (it.hasNext()) {
                AppStateProvider.ActivityAvailabilityListener next = it.next();
                WeakReference<Activity> weakReference = this.activityRef;
                // Re-read for each listener. If the activity has already been collected, the
                // remaining listeners are skipped rather than given null.
                Activity currentActivity = weakReference != null ? weakReference.get() : null;
                if (currentActivity != null) {
                    next.onActivity(currentActivity);
                }
            }
        }
        Log.info("nf_appVisible", new StringBuilder("onActivityResumed ").append(activity.getClass().getCanonicalName()).toString());
    }

    @Override // com.netflix.mediaclient.android.app.ActivityLifecycleAdapter, android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        Log.info("nf_appVisible", new StringBuilder("onActivityPaused ").append(activity.getClass().getCanonicalName()).toString());
        this.resumedCount.decrementAndGet();
    }

    @Override // com.netflix.mediaclient.android.app.ActivityLifecycleAdapter, android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        Log.debugf("nf_appVisible", "onActivityStarted %s", activity.getClass().getCanonicalName());
        // A repeated start for a hash already in the set returns here, before the SDK counter, the
        // foreground check and NetflixActivityStateManager run, so a doubled callback counts once.
        // Two activities with equal hash codes are treated as one.
        if (this.startedActivityHashes.contains(Integer.valueOf(activity.hashCode()))) {
            Log.debugf("nf_appVisible", "onActivityStarted %s alreadyDone", activity.getClass().getCanonicalName());
            return;
        }
        if (activity instanceof SdkBaseActivity) {
            Log.debug("nf_appVisible", new StringBuilder("visible mSdkActivitiesVisibleCount = ").append(this.sdkVisibleCount.get()).toString());
            // Sampled before incrementing. With the counter at 0, the first SDK activity raises it
            // to 1 and fires onSdkUiShown. A second one finds 1, raises it to 2 and fires nothing.
            boolean wasSdkUiVisible = this.sdkVisibleCount.get() > 0;
            this.sdkVisibleCount.incrementAndGet();
            if (!wasSdkUiVisible) {
                Log.debug("nf_appVisible", "sendNetflixUiChange: mSdkActivitiesVisibleCount SDK UI (activity) from hidden to visible");
                synchronized (this.sdkActivityListeners) {
                    Iterator<SdkUiStateProvider.SdkUiStateListener> it = this.sdkActivityListeners.iterator();
                    while (it.hasNext()) {
                        it.next().onSdkUiShown();
                    }
                }
            } else {
                Log.debug("nf_appVisible", "sendNetflixUiChange: SDK UI from visible to visible");
            }
        }
        // Computed before the add, so an empty set means this start moves the app into the
        // foreground.
        boolean wasInBackground = !(this.startedActivityHashes.size() > 0);
        this.startedActivityHashes.add(Integer.valueOf(activity.hashCode()));
        if (wasInBackground) {
            Log.debug("nf_appVisible", "Application was in background, send AppInForegroundEvent");
            // The set was just given an entry, so this check holds and every listener gets
            // onAppForeground.
            if (isApplicationInForeground()) {
                synchronized (this.foregroundListeners) {
                    for (AppStateProvider.AppStateListener appUiStateListener : this.foregroundListeners) {
                        appUiStateListener.onAppForeground(this);
                    }
                }
            }
        } else {
            Log.debug("nf_appVisible", "Application was already in foreground, do NOT send event");
        }
        // Runs for every start that was not a repeat, whether or not it is an SDK activity.
        NetflixActivityStateManager.INSTANCE.onAnyActivityStart(activity);
    }

    @Override // com.netflix.mediaclient.android.app.ActivityLifecycleAdapter, android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        Log.debugf("nf_appVisible", "onActivityStopped %s", activity.getClass().getCanonicalName());
        // Stops are not checked against the hash set, so every stop of an SdkBaseActivity
        // decrements the counter.
        if (activity instanceof SdkBaseActivity) {
            Log.debug("nf_appVisible", new StringBuilder("hidden mSdkActivitiesVisibleCount = ").append(this.sdkVisibleCount.get()).toString());
            this.sdkVisibleCount.decrementAndGet();
            // Example: with two SDK activities started, the counter goes from 2 to 1 here and only
            // a warning is logged. The next stop takes it to 0 and fires onSdkUiHidden. Any value
            // of 0 or below fires it.
            if (this.sdkVisibleCount.get() > 0) {
                Log.warn("nf_appVisible", "sendNetflixUiChange: SDK UI from hidden to hidden?");
            } else {
                Log.debug("nf_appVisible", "sendNetflixUiChange: mSdkActivitiesVisibleCount SDK UI (activity) from visible to hidden, report");
                synchronized (this.sdkActivityListeners) {
                    Iterator<SdkUiStateProvider.SdkUiStateListener> it = this.sdkActivityListeners.iterator();
                    while (it.hasNext()) {
                        it.next().onSdkUiHidden();
                    }
                }
            }
        }
        // Sampled before removal. A stop while the set is already empty only logs.
        boolean wasInForeground = this.startedActivityHashes.size() > 0;
        this.startedActivityHashes.remove(Integer.valueOf(activity.hashCode()));
        if (wasInForeground) {
            Log.debug("nf_appVisible", "Application was in foreground, send AppInBackgroundEvent");
            // With activities A and B started, stopping A leaves B in the set, so nothing is sent.
            // Stopping B empties the set, and every listener gets onAppBackground.
            if (!isApplicationInForeground()) {
                synchronized (this.foregroundListeners) {
                    Iterator<AppStateProvider.AppStateListener> it2 = this.foregroundListeners.iterator();
                    while (it2.hasNext()) {
                        AppStateProvider.AppStateListener next = it2.next();
                        Object[] args = new Object[1];
                        args[0] = next.getClass().getSimpleName();
                        Log.verbosef("nf_appVisible", "sendAppInBackgroundEvent:: listener: %s ", args);
                        next.onAppBackground(this);
                    }
                }
                return;
            }
            return;
        }
        Log.debug("nf_appVisible", "Application was already in background, do NOT send event");
    }

    @Override // com.netflix.mediaclient.android.app.AppStateProvider
    public final boolean isApplicationInForeground() {
        // Foreground is derived only from the started-activity set, never from the resume counter.
        boolean inForeground = this.startedActivityHashes.size() > 0;
        Log.verbosef("nf_appVisible", "isApplicationInForeground: %b", Boolean.valueOf(inForeground));
        return inForeground;
    }

    @Override // com.netflix.mediaclient.android.app.AppStateProvider
    public final boolean isApplicationInBackground() {
        return !isApplicationInForeground();
    }

    @Override // com.netflix.mediaclient.android.app.AppStateProvider
    public final void addAppStateListener(AppStateProvider.AppStateListener appStateListener) {
        // Listeners are compared with equals. Adding one that is already present is ignored, so it
        // is notified once per transition.
        if (!this.foregroundListeners.contains(appStateListener)) {
            this.foregroundListeners.add(appStateListener);
        }
    }

    @Override // com.netflix.mediaclient.android.app.AppStateProvider
    public final void addActivityAvailabilityListener(AppStateProvider.ActivityAvailabilityListener activityAvailabilityListener) {
        // The set itself rejects duplicates.
        this.activityListeners.add(activityAvailabilityListener);
    }

    @Override // com.netflix.mediaclient.android.app.AppStateProvider
    public final void removeAppStateListener(AppStateProvider.AppStateListener appStateListener) {
        this.foregroundListeners.remove(appStateListener);
    }

    @Override // com.netflix.mediaclient.android.app.AppStateProvider
    public final void removeActivityAvailabilityListener(AppStateProvider.ActivityAvailabilityListener activityAvailabilityListener) {
        this.activityListeners.remove(activityAvailabilityListener);
    }

    @Override // com.netflix.nfgsdk.ui.SdkUiStateProvider
    public final void addSdkUiStateListener(SdkUiStateProvider.SdkUiStateListener sdkUiStateListener) {
        if (!this.sdkActivityListeners.contains(sdkUiStateListener)) {
            this.sdkActivityListeners.add(sdkUiStateListener);
        }
    }
}
