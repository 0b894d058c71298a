/*
 * Decides whether the Activity behind a Context is finishing or destroyed, and treats a missing
 * Activity as gone. A Context that is not itself an Activity is unwrapped through ContextWrapper
 * base contexts until an Activity turns up or the chain ends.
 */
package com.netflix.mediaclient.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;

public final class ActivityStateChecker
{
    @Deprecated
    public static boolean isRobolectric() {
        return TextUtils.equals((CharSequence)"robolectric", (CharSequence)Build.FINGERPRINT);
    }
    
    public static boolean isActivityGone(final Context context) {
        // A null context counts as gone.
        if (context == null) {
            return true;
        }
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity)context;
        }
        else {
            // Walk the wrapper chain down to the hosting activity, if any
            Object obj = context;
            while (true) {
                if (Activity.class.isInstance(obj)) {
                    activity = Activity.class.cast(obj);
                    break;
                }
                if (obj instanceof ContextWrapper) {
                    final Context baseContext = ((ContextWrapper)obj).getBaseContext();
                    // Stops if a wrapper reports itself as its own base, which would otherwise
                    // loop forever.
                    if (baseContext != obj) {
                        obj = baseContext;
                        continue;
                    }
                }
                activity = null;
                break;
            }
        }
        if (activity == null) {
            final String string = "No activity found in this context : ".concat(String.valueOf(context));
            // Debug builds throw on a context with no Activity, while other builds quietly report
            // it as gone.
            if (DeviceInfo.isDebugBuild()) {
                throw new IllegalArgumentException(string);
            }
            return true;
        }
        else {
            // Becomes true once finish() has begun or after onDestroy.
            return activity.isFinishing() || activity.isDestroyed();
        }
    }
}
