/*
 * Compares the calling thread's Looper with the main Looper. The check methods throw
 * IllegalStateException on the wrong thread and otherwise return true. mainHandler posts work onto
 * the main thread.
 */
package com.netflix.mediaclient.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadChecker {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
    
    public static boolean checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on main thread when we should be there!");
        }
        return true;
    }
    
    public static boolean checkBackgroundThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("On main thread when we should NOT be theres!");
        }
        return true;
    }
}
