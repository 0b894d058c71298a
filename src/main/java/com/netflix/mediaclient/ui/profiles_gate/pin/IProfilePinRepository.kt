/*
 * Selects a profile with the PIN the player typed.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.service.user.UserAgent

interface IProfilePinRepository {
    suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.ProfileSelectionResult
}
