/*
 * Passes a profile refresh status straight to handleRefreshProfilesResponse.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status

internal fun refreshProfiles(
        model: SdkAuthViewModel,
        status: Status) {
    model.handleRefreshProfilesResponse(status)
}
