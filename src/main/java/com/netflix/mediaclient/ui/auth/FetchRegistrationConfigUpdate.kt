/*
 * Posts a successful registration config to registrationConfig; a failed status or a null config
 * posts nothing.
 */
package com.netflix.mediaclient.ui.auth

internal fun updateRegistrationConfig(result: AuthRepository.FetchRegistrationConfigResult, model: SdkAuthViewModel) {
    if (result.status.isSucceeded) {
        result.config?.let {
            val data = it
            model.registrationConfigData.postValue(data)
        }
    }

}
