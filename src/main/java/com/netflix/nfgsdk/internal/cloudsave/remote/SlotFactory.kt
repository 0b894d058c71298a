/*
 * Builds the slot a queued request works on from its entry. Queued entries name no version, so
 * the slot's version stays null and the submitter is given defaultVersion(), which stands for the
 * version the local table holds for the slot.
 */
package com.netflix.nfgsdk.internal.cloudsave.remote

internal data class BlobSlot(
    val profileGuid: String,
    val slotId: String,
    val traceId: String,
    val timestamp: Long,
    val data: String?,
    val version: String? = null,
)

internal object SlotFactory {
    const val LATEST = "latest"

    fun create(profileGuid: String, gameResourceId: String, traceId: String, timestamp: Long, data: String?): BlobSlot =
        BlobSlot(profileGuid, gameResourceId, traceId, timestamp, data)

    fun defaultVersion(): String = LATEST
}
