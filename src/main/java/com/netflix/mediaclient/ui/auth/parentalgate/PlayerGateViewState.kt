package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation

/**
 * @param maximumGateFailures The number of times a user is allowed to fail the gate
 * @param birthYear The birth year of the profile.
 * @param validation The validation state of the text input.
 * @param failedAttempts The number of times the user has failed the gate
 */
data class PlayerGateViewState(
    private val maximumGateFailures: Int,
    val birthYear: String,
    val validation: HawkinsInputPinCodeValidation = HawkinsInputPinCodeValidation.Empty,
    val failedAttempts: Int = 0
) {
    /**
     * Number of attempts remaining.
     */
    val remainingAttempts: Int
        get() = maximumGateFailures - failedAttempts
}
