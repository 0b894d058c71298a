/*
 * Subclasses the storage CompositeMetrics, passing both constructor arguments to the parent and
 * supplying a fixed key plus a Boolean check on a string response.
 */
package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class CompositeMetrics(
    metric: com.netflix.nfgsdk.internal.storage.getMetric,
    metrics: NgpStoreApi.CompositeMetrics
) : com.netflix.nfgsdk.internal.storage.CompositeMetrics(metric, metrics) {
    /**
     * Fixed for every instance and returned by the no-argument diff.
     */
    private val key = "deviceidmutex"

    // A non-empty response is treated as a successful read
    override fun diff(response: String): Any {
        Log.debug("nf_read_deviceid_mutex", "DeviceID mutex response was $response")
        // The result is a Boolean returned as Any, so "" gives false.
        return response.isNotEmpty()
    }

    override fun diff(): String = key
}
