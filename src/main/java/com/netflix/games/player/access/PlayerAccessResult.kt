/*
 * The outcome of one player access check: the check's status (an error when it could not be made),
 * whether the player has access, the account's membership and whether it has profiles to manage.
 */
package com.netflix.games.player.access

import com.netflix.mediaclient.android.app.Status

class PlayerAccessResult(
    private val status: Status,
    private val accessStatus: PlayerAccessStatus,
    private val accountMembership: MembershipStatus?,
    private val hasManageablePlayerProfiles: Boolean,
) {
    fun status(): Status = status

    fun accessStatus(): PlayerAccessStatus = accessStatus

    fun accountMembership(): MembershipStatus? = accountMembership

    fun hasManageablePlayerProfiles(): Boolean = hasManageablePlayerProfiles
}
