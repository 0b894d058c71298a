/*
 * Forwards a login status and an optional signup flow state, unchanged, to the view model's
 * handleLoginResponse.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

internal fun handleLogin(
        model: SdkAuthViewModel,
        status:Status,
        state:SignupFlowState?) {
    model.handleLoginResponse(status, state)
}
