/*
 * Row model for a cloud save slot, pairing a local file path with a remote id, etag, content hash
 * and a mutable integer sync state.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

data class Slot(
    val slotId: String,
    val name: String,
    val remoteId: String?,
    var syncState: Int,
    val path: String?,
    val etag: String?,
    var contentHash: String?,
) {
    /**
     * Gives the last path segment, so "saves/a/slot1.dat" yields "slot1.dat"; a path without any
     * slash comes back whole, and a null path gives null.
     */
    val fileName: String?
        get() {
            return path?.substringAfterLast("/")
        }

    // A slot without a remote id that is waiting for or in the middle of an upload
    val needsUpload: Boolean
        get() {
            // syncState stores SyncState ordinals, so reordering that enum's constants would
            // change what already stored values mean here.
            return remoteId == null &&
                (
                    syncState == SyncState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal ||
                        syncState == SyncState.LOCAL_IN_FLIGHT.ordinal
                    )
        }

    override fun toString(): String {
        return "Slot(diff=$slotId, CompositeMetrics=$name, putMetric=$remoteId, set=$syncState, getMetric=$path, getMetrics=$etag, equals=$contentHash)"
    }
}
