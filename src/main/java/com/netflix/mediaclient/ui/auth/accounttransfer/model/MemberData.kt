/*
 * Holds a member profile's optional name, avatar, and progress flag.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.model

data class MemberData(
    val memberProfileName: String?,
    val memberProfileAvatarUrl: String?,
    val memberProfileHasProgress: Boolean
)
