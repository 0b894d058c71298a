/*
 * Row model for a cloud save slot in slot_table: a profile's slot id with its content, a mutable
 * integer SlotState, the last remote snapshot id, the request uuid and the remote timestamp.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

data class Slot(
    val profileGuid: String,
    val slotId: String,
    val content: String?,
    var state: Int,
    val lastSnapshotId: String?,
    val requestUuid: String?,
    var remoteTimestamp: String?,
) {
    // A slot without a remote snapshot that is waiting for or in the middle of an upload
    val needsUpload: Boolean
        get() {
            // state stores SlotState ordinals, so reordering that enum's constants would
            // change what already stored values mean here.
            return lastSnapshotId == null &&
                (
                    state == SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal ||
                        state == SlotState.LOCAL_IN_FLIGHT.ordinal
                    )
        }

    override fun toString(): String {
        return "Slot(diff=$profileGuid, CompositeMetrics=$slotId, putMetric=$content, set=$state, getMetric=$lastSnapshotId, getMetrics=$requestUuid, equals=$remoteTimestamp)"
    }
}
