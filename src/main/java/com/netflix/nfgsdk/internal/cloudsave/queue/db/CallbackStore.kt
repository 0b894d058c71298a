/*
 * The callbacks of pending cloud-save requests, kept in memory under each request's trace id.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db

import java.util.concurrent.ConcurrentHashMap

internal class CallbackStore {
    private val callbacks = ConcurrentHashMap<String, Any>()

    fun putCallback(traceId: String, callback: Any) {
        callbacks[traceId] = callback
    }

    fun getCallback(traceId: String): Any? = callbacks[traceId]

    fun removeCallback(traceId: String) {
        callbacks.remove(traceId)
    }

    fun size(): Int = callbacks.size

    fun keys(): Set<String> = callbacks.keys.toSet()

    fun clear() = callbacks.clear()
}
