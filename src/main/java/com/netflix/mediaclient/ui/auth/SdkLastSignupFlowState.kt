/*
 * Singleton with volatile fields that records signup progress; wasInSignup reads both the init
 * flag and the stored flow state.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

object SdkLastSignupFlowState {
    @Volatile public var lastSignupFlowState:SignupFlowState? = null

    @Volatile private var signupInitialized:Boolean? = false

    public fun setSignupInit() {
        signupInitialized = true
    }

    public fun wasInSignup(): Boolean {
        // Either signal is enough. A null flag counts as false, and nothing here clears either one
        // afterwards.
        if (signupInitialized == true || lastSignupFlowState != null) {
            return true
        } else {
            return false
        }
    }
}
