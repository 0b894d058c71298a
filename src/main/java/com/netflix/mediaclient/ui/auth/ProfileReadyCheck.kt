/*
 * Queries the repository for profile readiness, then hands the result to onResult.
 */
package com.netflix.mediaclient.ui.auth

internal suspend fun checkProfileReadyToUse(
        onResult: (Boolean) -> Unit,
        model: SdkAuthViewModel) {
    val ready = model.repository.isProfileReadyToUse()
    onResult(ready)
}
