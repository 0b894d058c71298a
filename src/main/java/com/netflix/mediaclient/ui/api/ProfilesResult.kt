/*
 * The account's profiles with the one currently selected, or the status of the failed lookup.
 */
package com.netflix.mediaclient.ui.api

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

data class ProfilesResult(
    val status: Status,
    val profiles: List<UserProfile>,
    val currentProfile: UserProfile?,
)
