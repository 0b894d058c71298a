/*
 * Unpacks a registration submit result's status, inputFields and flowState into
 * handleRegisterSubmitResponse.
 */
package com.netflix.mediaclient.ui.auth

internal fun submitRegistration(model: SdkAuthViewModel, result: AuthRepository.FetchRegistrationSubmitResult) {
    result.run {
        model.handleRegisterSubmitResponse(status, inputFields, flowState)
    }
}
