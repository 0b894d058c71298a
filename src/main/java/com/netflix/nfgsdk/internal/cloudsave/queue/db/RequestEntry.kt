/*
 * Record of a queued HTTP request holding its method, URL, optional body, creation time, a request
 * key and the number of attempts made.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db

data class RequestEntry(
    var id: Long = 0,
    val method: String,
    val url: String,
    val body: String?,
    val createdAt: Long,
    val requestKey: String,
    val attempts: Int,
) {
    override fun toString(): String {
        return "RequestEntry(getMetric=$id, putMetric=$method, diff=$url, CompositeMetrics=$body, set=$createdAt, isValid=$requestKey, setIsValid=$attempts)"
    }
}
