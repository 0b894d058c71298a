/*
 * Facts about the device and the SDK build that go into request headers and debug checks: the
 * Android API level, a memory tier from the heap the system grants the app, and whether the SDK
 * runs in debug state.
 */
package com.netflix.mediaclient.util;

import android.os.Build;

public final class DeviceInfo {

    private static final long MIB = 1024L * 1024L;

    private DeviceInfo() {
    }

    public static String getApiLevel() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * The system sizes each app's heap limit by the device's memory: below 256 MiB is LOW, below
     * 512 MiB MEDIUM, and HIGH otherwise.
     */
    public static String getMemoryLevel() {
        long maxHeap = Runtime.getRuntime().maxMemory();
        MemoryLevel level;
        if (maxHeap < 256 * MIB) {
            level = MemoryLevel.LOW;
        } else if (maxHeap < 512 * MIB) {
            level = MemoryLevel.MEDIUM;
        } else {
            level = MemoryLevel.HIGH;
        }
        return level.getLabel();
    }

    /** A debug build is one that runs in the SDK's debug state (see DebugState). */
    public static boolean isDebugBuild() {
        return DebugState.isEnabled();
    }
}
