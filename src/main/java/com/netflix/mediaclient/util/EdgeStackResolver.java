/*
 * Chooses the backend EdgeStack. Release builds always get PROD, while debug builds may take an
 * override stored as the "api_stack_preference" integer.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.deviceauth.EdgeStack;

public final class EdgeStackResolver
{
    public static EdgeStack resolve(final Context context) {
        EdgeStack edgeStack = EdgeStack.PROD;
        if (DeviceInfo.isDebugBuild()) {
            final int int1 = PreferenceStore.getInt(context, "api_stack_preference", -1);
            // The -1 default for an unset preference, like any negative value, keeps PROD.
            if (int1 >= 0) {
                edgeStack = EdgeStack.fromValue(int1);
            }
        }
        Log.d("endPointUtils", "edgeStack : %s", edgeStack);
        return edgeStack;
    }
}
