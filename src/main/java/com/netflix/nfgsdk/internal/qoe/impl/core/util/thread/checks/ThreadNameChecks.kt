/*
 * Checks, only in debug builds, that the current thread has the expected name, throwing
 * IllegalStateException if not; when it returns, it returns true.
 */
package com.netflix.nfgsdk.internal.qoe.impl.core.util.thread.checks

import com.netflix.mediaclient.util.DebugUtils

fun checkCurrentThreadName(expectedName: String): Boolean {
    if (DebugUtils.isDebugBuild()) {
        if (expectedName != Thread.currentThread().getName()) {
            throw IllegalStateException(
                "Current thread named ${Thread.currentThread().getName()}, should have been $expectedName")
        }
    }
    return true
}
