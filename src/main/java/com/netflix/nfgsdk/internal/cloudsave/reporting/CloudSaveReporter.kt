/*
 * Reports the outcome of cloud-save operations of one profile (the raw viewer id) to the listener,
 * with the operation's request id as the session.
 */
package com.netflix.nfgsdk.internal.cloudsave.reporting

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveError
import com.netflix.nfgsdk.internal.cloudsave.metrics.CloudSaveListener

internal class CloudSaveReporter(private val listener: CloudSaveListener?, private val rawViewerId: String) {
    fun reportError(error: CloudSaveError, throwable: Throwable?, requestId: String) {
        listener?.onError(error, throwable, requestId)
    }

    /** A read's reply; the server response's request id, when there was one, is only logged. */
    fun reportRead(
        requestId: String,
        type: CloudSaveReadType,
        slotId: String?,
        data: String?,
        status: CloudSaveError,
        responseRequestId: String? = null
    ) {
        Log.d(TAG, "read $type $slotId $requestId: ${status.name}, response $responseRequestId")
        listener?.onReadRequest(rawViewerId, type, slotId, requestId, status, data, null)
    }

    companion object {
        private const val TAG = "nf_cloudsave_reporter"
    }
}
