/*
 * The game's cloud save: slots of text kept per player on the server, with a local table that
 * answers when the server cannot be reached. Each call answers once through its callback; calls
 * for the same slot run in the order they were made.
 */
package com.netflix.games.storage.blobs

import com.netflix.games.Callback

interface PlayerBlobsApi {
    fun writePlayerBlob(slotId: String, data: String, callback: Callback<WritePlayerBlobResult>)

    fun readPlayerBlob(slotId: String, callback: Callback<ReadPlayerBlobResult>)

    fun deletePlayerBlob(slotId: String, callback: Callback<DeletePlayerBlobResult>)

    /** Settles the conflict a write of this slot was refused with. */
    fun resolveConflict(slotId: String, resolution: ConflictResolution, callback: Callback<Unit>)

    /** The player's slot ids, from the server, or from the local table when it cannot be reached. */
    fun getPlayerBlobIds(callback: Callback<List<String>>)
}
