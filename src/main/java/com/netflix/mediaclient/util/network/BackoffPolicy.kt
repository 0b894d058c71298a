/*
 * How long to wait before reconnect attempt number attempt (0 for the first after a loss).
 */
package com.netflix.mediaclient.util.network

interface BackoffPolicy {
    fun delayMs(attempt: Int): Long
}
