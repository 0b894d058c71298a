/*
 * Supplies the game play session id that client-logging events carry.
 */
package com.netflix.nfgsdk.internal.metrics

fun interface MetricsCollector {
    fun buildCollector(): String?
}
