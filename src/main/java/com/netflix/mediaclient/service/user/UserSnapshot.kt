/*
 * The user agent's state as a player access check found it: sign-in state, selected player, account
 * kind and how many profiles the account has.
 */
package com.netflix.mediaclient.service.user

class UserSnapshot(
    val userState: UserAgent.UserState,
    val playerId: String?,
    val userType: UserType,
    val profileCount: Int,
) {
    companion object {
        fun of(userAgent: UserAgent) = UserSnapshot(
            userAgent.userState,
            userAgent.currentPlayerId,
            userAgent.userType,
            userAgent.getAllProfiles()?.size ?: 0,
        )
    }
}
