/*
 * The kind of user the agent holds: nobody signed in, a Netflix member, a non-member account
 * (trial or lapsed membership) or a guest account created without sign-up.
 */
package com.netflix.mediaclient.service.user

enum class UserType {
    NONE,
    MEMBER,
    NON_MEMBER,
    GUEST;

    companion object {
        /** True for any signed-in kind of user, guests included. */
        @JvmStatic
        fun isPlayer(type: UserType?): Boolean = type != null && type != NONE
    }
}
