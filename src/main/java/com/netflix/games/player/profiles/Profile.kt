/*
 * A player as the game sees it: the player id (ucid) and the full handle.
 */
package com.netflix.games.player.profiles

import com.netflix.nfgsdk.internal.graphql.data.PublicUsersQuery

data class Profile(val ucid: String, val fullHandle: String?) {
    /** A public user found by handle, with the player id from its gamer data. */
    constructor(handle: String, gamer: PublicUsersQuery.GamerData) : this(gamer.ucid, handle)

    val playerId: String get() = ucid
    val handle: String? get() = fullHandle
}
