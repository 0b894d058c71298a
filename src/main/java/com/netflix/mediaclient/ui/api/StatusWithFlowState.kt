/*
 * The status of a sign-in or sign-up step with the sign-up flow state the server returned, if any.
 */
package com.netflix.mediaclient.ui.api

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

data class StatusWithFlowState(val status: Status, val flowState: SignupFlowState?)
