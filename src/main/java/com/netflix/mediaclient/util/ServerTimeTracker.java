/*
 * Estimates the current server time from one recorded server timestamp plus the device time that
 * has passed since it was recorded. Both values live in static fields and are also written to
 * PreferenceStore, so a later process can reload them.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

import com.netflix.games.internal.Clock;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.ServiceRegistry;

/**
 * Time functions
 */
public final class ServerTimeTracker {

    private static long deviceTimeMs = 0L;
    private static long serverTimeMs = 0L;

    public static void recordServerTime(Context context, long serverTime) {
        serverTimeMs = serverTime;
        // For example, server time 1,000,000 recorded at device time 900,000 and read at device
        // time 950,000 yields 1,050,000.
        deviceTimeMs = Clock.system.currentTimeMillis();
        PreferenceStore.putLong(context, "netflix_server_time_ms", serverTimeMs);
        PreferenceStore.putLong(context, "netflix_device_time_ms", deviceTimeMs);
        if (Log.isLoggable()) {
            Log.d("Time", "Time.recordServerTimeMs: currentMs: %d, serverTime: %d", Long.valueOf(deviceTimeMs), Long.valueOf(serverTimeMs));
        }
    }

    @Deprecated
    public static long getCurrentServerTimeMs() {
        // Zero means nothing was recorded in this process. With no client context both fields stay
        // 0, and the result is plain device time.
        if (serverTimeMs == 0L) {
            if (Log.isLoggable()) {
                Log.i("Time", "server time was never recorded.");
            }
            long now = Clock.system.currentTimeMillis();
            Context context = ServiceRegistry.getClientContext() != null ? ServiceRegistry.getClientContext().getContext() : null;
            // Fall back to the values persisted by the last recorded server time
            if (context != null) {
                serverTimeMs = PreferenceStore.getLong(context, "netflix_server_time_ms", now);
                deviceTimeMs = PreferenceStore.getLong(context, "netflix_device_time_ms", now);
            }
        }
        long deviceTimeInterval = Clock.system.currentTimeMillis() - deviceTimeMs;
        // A negative interval means the device clock is now behind the recorded moment. The time
        // elapsed since the client context's start is used instead.
        if (deviceTimeInterval < 0) {
            deviceTimeInterval = Clock.system.currentTimeMillis() - (ServiceRegistry.getClientContext() != null ? ServiceRegistry.getClientContext().getStartTimeMs() : Clock.system.currentTimeMillis());
        }
        return serverTimeMs + deviceTimeInterval;
    }
}
