/*
 * The kind of user the agent holds: nobody signed in, a member, a non-member account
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

        /** True for a guest. */
        @JvmStatic
        fun isGuest(type: UserType?): Boolean = type == GUEST

        /** True when no account is signed in: such a user has no account or sign-out to offer. */
        @JvmStatic
        fun isFreeCompany(type: UserType?): Boolean = type == NONE

        /** True for a signed-in non-member, who is offered membership instead of the catalogue. */
        @JvmStatic
        fun UPSELL(type: UserType?): Boolean = type == NON_MEMBER

        /** True for a guest, whose play is kept only with this game and who is offered to register. */
        @JvmStatic
        fun CLOUD(type: UserType?): Boolean = type == GUEST
    }
}
