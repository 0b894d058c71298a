/*
 * Record of a queued cloud-save request: the profile and game resource it targets, optional data,
 * creation time, its trace id and the BlobOperation ordinal to run.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db

data class RequestEntry(
    var id: Long = 0,
    val profileGuid: String,
    val gameResourceId: String,
    val data: String?,
    val timestamp: Long,
    val traceId: String,
    val operation: Int,
) {
    override fun toString(): String {
        return "RequestEntry(getMetric=$id, putMetric=$profileGuid, diff=$gameResourceId, CompositeMetrics=$data, set=$timestamp, isValid=$traceId, setIsValid=$operation)"
    }
}
