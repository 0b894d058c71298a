/*
 * How the game settles a slot conflict: keep its own copy (written over the server's) or the
 * server's copy (which replaces the local one).
 */
package com.netflix.games.storage.blobs

enum class ConflictResolution {
    KEEP_LOCAL,
    KEEP_REMOTE,
}
