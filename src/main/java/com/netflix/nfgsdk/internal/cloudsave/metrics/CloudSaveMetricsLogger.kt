/*
 * Turns cloud-save callbacks into ClLogger events. Each read or write is logged twice: once with
 * status sent when it goes out, and once with status received, carrying the error code, when it
 * comes back. Outgoing payloads arrive as bytes and are sized both raw and after
 * CloudSaveUtils.encode, while returned payloads arrive as encoded text and are sized by decoding.
 * Conflict resolutions reuse the write path, errors become ErrorOccurred events with an optional
 * stack trace, and a slot list becomes one database summary event. Every event carries the
 * optional MetricsCollector's collector, or null when none was given.
 */
package com.netflix.nfgsdk.internal.cloudsave.metrics

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.SummarizeCloudSaveDB
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveWriteRequest
import com.netflix.cl.model.game.CloudSaveDbRecord
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveRequestStatus
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.SlotStatus
import com.netflix.games.cl.ClLogger
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveErrorCode
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils
import com.netflix.nfgsdk.internal.metrics.MetricsCollector

/**
 * Keeps no state beyond its two dependencies, so callbacks may arrive in any order. When
 * metricsCollector is null, every event goes out with a null collector.
 */
class CloudSaveMetricsLogger(
    private val logger: ClLogger,
    private val metricsCollector: MetricsCollector?
) : CloudSaveListener {
    /**
     * Outgoing read: the error message, code and name fields stay null because no reply exists
     * yet.
     */
    override fun onReadRequest(
        rawViewerId: String,
        type: CloudSaveReadType,
        slotId: String?,
        session: String?,
        data: ByteArray?
    ) {
        // The size fields hold the encoded length of data and its raw byte count. A null data
        // gives a null raw size.
        logger.logEvent(
            CloudSaveReadRequest(
                null,
                session,
                CloudSaveUtils.encode(data).length.toDouble(),
                null,
                rawViewerId,
                data?.size?.toDouble(),
                null,
                CloudSaveRequestStatus.sent,
                type,
                slotId,
                metricsCollector?.buildCollector(),
                null
            )
        )
    }

    /**
     * Reply to a read, where data is the encoded text the server returned rather than raw bytes.
     */
    override fun onReadRequest(
        rawViewerId: String,
        type: CloudSaveReadType,
        slotId: String?,
        session: String?,
        cloudSaveErrorCode: CloudSaveErrorCode,
        data: String?,
        errorMessage: String?
    ) {
        // Sizes run the other way round from the sent event: the text length as given, and the
        // byte count after CloudSaveUtils.decode, which is null when data is null or decode yields
        // null. The error code is recorded twice, as its numeric code in string form and as its
        // enum name, so OK replies are logged the same way as failures.
        logger.logEvent(
            CloudSaveReadRequest(
                errorMessage,
                session,
                data?.length?.toDouble(),
                cloudSaveErrorCode.code.toString(),
                rawViewerId,
                CloudSaveUtils.decode(data)?.size?.toDouble(),
                cloudSaveErrorCode.name,
                CloudSaveRequestStatus.received,
                type,
                slotId,
                metricsCollector?.buildCollector(),
                null
            )
        )
    }

    override fun onWriteRequest(
        rawViewerId: String,
        type: CloudSaveWriteType,
        slotId: String?,
        session: String?,
        data: ByteArray?
    ) {
        // Encoded once so its length can be reported beside the raw byte count.
        val dataEncoded = CloudSaveUtils.encode(data)
        logger.logEvent(
            CloudSaveWriteRequest(
                null,
                session,
                dataEncoded?.length?.toDouble(),
                null,
                rawViewerId,
                data?.size?.toDouble(),
                null,
                CloudSaveRequestStatus.sent,
                type,
                slotId,
                metricsCollector?.buildCollector(),
                null
            )
        )
    }

    /**
     * Mirror of the received read overload for writes, with the same size and error-code fields.
     */
    override fun onWriteRequest(
        rawViewerId: String,
        type: CloudSaveWriteType,
        slotId: String?,
        session: String?,
        cloudSaveErrorCode: CloudSaveErrorCode,
        data: String?,
        errorMessage: String?
    ) {
        logger.logEvent(
            CloudSaveWriteRequest(
                errorMessage,
                session,
                data?.length?.toDouble(),
                cloudSaveErrorCode.code.toString(),
                rawViewerId,
                CloudSaveUtils.decode(data)?.size?.toDouble(),
                cloudSaveErrorCode.name,
                CloudSaveRequestStatus.received,
                type,
                slotId,
                metricsCollector?.buildCollector(),
                null
            )
        )
    }

    // Conflict resolutions are reported as write requests of the matching resolve type
    override fun onConflict(
        rawViewerId: String,
        resolution: ConflictResolution,
        slotId: String?,
        session: String?
    ) {
        // KEEP_REMOTE maps to resolveSlotRemote, and every other resolution maps to
        // resolveSlotLocal. The event goes through the sent-status write overload and passes no
        // payload.
        onWriteRequest(
            rawViewerId,
            if (resolution == ConflictResolution.KEEP_REMOTE) {
                CloudSaveWriteType.resolveSlotRemote
            } else {
                CloudSaveWriteType.resolveSlotLocal
            },
            slotId,
            session
        )
    }


    override fun onConflict(
        rawViewerId: String,
        resolution: ConflictResolution,
        slotId: String?,
        session: String?,
        cloudSaveErrorCode: CloudSaveErrorCode,
        data: String?,
        errorMessage: String?
    ) {
        // Same mapping as the overload above, but through the received-status write overload, so
        // the reply's error code, text and message are recorded.
        onWriteRequest(
            rawViewerId,
            if (resolution == ConflictResolution.KEEP_REMOTE) {
                CloudSaveWriteType.resolveSlotRemote
            } else {
                CloudSaveWriteType.resolveSlotLocal
            },
            slotId,
            session,
            cloudSaveErrorCode,
            data,
            errorMessage
        )
    }

    override fun onError(cloudSaveErrorCode: CloudSaveErrorCode, throwable: Throwable?, session: String?) {
        // Logged with ErrorType.cloudSave, and the details hold the code's name and its numeric
        // code as a string. The stack trace string is only built when throwable is non-null.
        logger.logEvent(
            ErrorOccurred(
                null,
                session,
                ErrorType.cloudSave,
                ErrorDetails(
                    cloudSaveErrorCode.name,
                    cloudSaveErrorCode.code.toString(),
                    null,
                    throwable?.let {
                        Log.getStackTraceString(throwable)
                    },
                    null
                ),
                metricsCollector?.buildCollector(),
                null
            )
        )
    }

    /**
     * Produces one summary event for the whole slot list. An empty list gives an event with an
     * empty record array.
     */
    override fun onSlotsSummary(slots: List<Slot>) {
        logger.logEvent(
            SummarizeCloudSaveDB(
                slots.map {
                    // The size field is the length of the slot's stored content text, or null when
                    // the slot holds no content. slot_table keeps the remote timestamp, the last
                    // snapshot (version) and the request uuid beside it.
                    CloudSaveDbRecord(
                        it.slotId,
                        it.content?.length?.toDouble(),
                        when (it.state) {
                            // The state is compared against SlotState ordinals, so reordering
                            // SlotState changes this mapping. Both upload-pending states count as
                            // local, and any value matching no listed ordinal also falls to local.
                            SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal, SlotState.LOCAL_IN_FLIGHT.ordinal -> SlotStatus.local
                            SlotState.REMOTE.ordinal -> SlotStatus.remote
                            SlotState.CONFLICT.ordinal -> SlotStatus.conflict
                            else -> SlotStatus.local
                        },
                        it.remoteTimestamp,
                        it.lastSnapshotId,
                        it.requestUuid
                    )
                }.toTypedArray(),
                metricsCollector?.buildCollector(),
                null
            )
        )
    }
}
