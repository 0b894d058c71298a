/*
 * An account as the sign-in service returns it (login, guest creation, account data): the user,
 * its profiles and whether it is a member, read from the answer's JSON object.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class AccountData(
    val user: User,
    val profiles: List<UserProfile>,
    val userType: UserType,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromJson(account: Map<String, Any?>): AccountData {
            val profiles = (account["profiles"] as? List<Map<String, Any?>>).orEmpty().map(::profileFromJson)
            val userType = when {
                account["isGuest"] == true -> UserType.GUEST
                account["isMember"] == true -> UserType.MEMBER
                else -> UserType.NON_MEMBER
            }
            return AccountData(User(account["accountGuid"] as String, account["ownerName"] as? String), profiles, userType)
        }

        fun profileFromJson(profile: Map<String, Any?>): UserProfile =
            UserProfile(
                profile["profileGuid"] as String,
                profile["ucid"] as? String,
                profile["profileName"] as? String,
                profile["avatarUrl"] as? String,
                profile["handle"] as? String,
                profile["isKids"] == true,
                profile["isPinLocked"] == true,
                profile["language"] as? String,
                profile["gamerAccessToken"] as? String,
            )
    }
}
