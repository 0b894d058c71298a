/*
 * Holds the outcome of one signup step: a status, plus the account and flow state when they exist.
 */
package com.netflix.mediaclient.service.user.request

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.UserAccount
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

internal data class SignupStepResult(val status: Status, val leaf: UserAccount? = null,
                                     val state: SignupFlowState? = null){}
