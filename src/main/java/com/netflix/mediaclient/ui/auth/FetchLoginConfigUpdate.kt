/*
 * Posts login configs from a successful fetch to loginConfig; a failed status or a null config
 * leaves it untouched.
 */
package com.netflix.mediaclient.ui.auth

internal fun updateLoginConfig(result: AuthRepository.FetchLoginConfigResult, model: SdkAuthViewModel) {
    if (result.status.isSucceeded) {
        result.config?.loginConfigs()?.apply {
            model.loginConfig.postValue(this)
        }
    }
}
