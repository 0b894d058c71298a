/*
 * What the game receives for a slot write, read or delete. A write refused as a conflict comes
 * back with the SLOT_CONFLICT error and a result holding the server's copy and version.
 */
package com.netflix.games.storage.blobs

data class WritePlayerBlobResult(
    val slotId: String,
    /** The slot's version on the server after the write, or the server's version on a conflict. */
    val version: String?,
    /** The server's content, set only on a conflict. */
    val remoteData: String?,
)

data class ReadPlayerBlobResult(
    val slotId: String,
    val data: String?,
    val version: String?,
)

data class DeletePlayerBlobResult(
    val slotId: String,
)
