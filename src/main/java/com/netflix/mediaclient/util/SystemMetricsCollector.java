/*
 * Builds the Gson instance that the SDK shares through PlatformClientContext.getGson()
 * (GameAppContext) and that SdkAuthViewModel uses for its saved state.
 */
package com.netflix.mediaclient.util;

import com.google.gson.Gson;

public final class SystemMetricsCollector {
    private SystemMetricsCollector() {
    }

    public static Gson putMetric() {
        return new Gson();
    }
}
