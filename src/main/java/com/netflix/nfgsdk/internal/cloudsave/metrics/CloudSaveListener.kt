/*
 * Hears cloud-save requests as they go out and as their replies come back, errors and slot-table
 * summaries; CloudSaveMetricsLogger turns them into client-logging events.
 */
package com.netflix.nfgsdk.internal.cloudsave.metrics

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveErrorCode
import com.netflix.nfgsdk.internal.cloudsave.db.Slot

interface CloudSaveListener {
    /**
     * BlobApiSubmitter calls this overload as a read leaves, with null data. It calls the overload
     * below once the reply is in, with the reply's error code, slot data and message.
     */
    fun onReadRequest(rawViewerId: String, type: CloudSaveReadType, slotId: String?, session: String?, data: ByteArray?)

    fun onReadRequest(
        rawViewerId: String,
        type: CloudSaveReadType,
        slotId: String?,
        session: String?,
        cloudSaveErrorCode: CloudSaveErrorCode,
        data: String?,
        errorMessage: String?
    )

    /**
     * data defaults to null, as for a delete; the save path passes the content's bytes. The
     * overload below reports the server's reply.
     */
    fun onWriteRequest(rawViewerId: String, type: CloudSaveWriteType, slotId: String?, session: String?, data: ByteArray? = null)

    fun onWriteRequest(
        rawViewerId: String,
        type: CloudSaveWriteType,
        slotId: String?,
        session: String?,
        cloudSaveErrorCode: CloudSaveErrorCode,
        data: String?,
        errorMessage: String?
    )

    /**
     * Called before a conflict resolution reaches the server; the overload below carries the
     * reply.
     */
    fun onConflict(rawViewerId: String, resolution: ConflictResolution, slotId: String?, session: String?)

    fun onConflict(
        rawViewerId: String,
        resolution: ConflictResolution,
        slotId: String?,
        session: String?,
        cloudSaveErrorCode: CloudSaveErrorCode,
        data: String?,
        errorMessage: String?
    )

    /**
     * Reached when a request throws instead of answering; throwable is the caught exception.
     */
    fun onError(cloudSaveErrorCode: CloudSaveErrorCode, throwable: Throwable?, session: String?)

    /**
     * Receives every row of the profile, in all states, after its ids have been listed.
     */
    fun onSlotsSummary(slots: List<Slot>)
}
