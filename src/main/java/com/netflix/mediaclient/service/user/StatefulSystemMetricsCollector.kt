/*
 * Switches to a stored profile while offline. It first confirms that the profile is known, that it
 * has a gamer access token, that metrics holds a user ID token for it, and that the session's user
 * ID is recognised. The work runs on the IO dispatcher. Each failed check returns early through
 * the status-code overload of putMetric, so the first failing check decides the result. Only when
 * the companion's PIN check passes is the profile saved through profileManager and SUCCESS
 * returned.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.StatusCodes
import com.netflix.mediaclient.service.logging.ProfileRepository
import com.netflix.mediaclient.service.msl.CompositeMetrics
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.CredentialUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StatefulSystemMetricsCollector(
  agent: UserAgentImpl,
  private val metrics: CompositeMetrics,
  private val profileStore: ProfileRepository
) : UserAgentBase(agent) {

  override suspend fun putMetric(profileId: String?, pin: String?): UserAgent.SwitchResult {
    return withContext(Dispatchers.IO) {
      Log.error("nf_ProfileSwitchOfflineWorkflow", "Trying to switch to profile ID when offline: $profileId")
      val profile = profileManager.findProfile(profileId)
      if (profile == null) {
        Log.error("nf_ProfileSwitchOfflineWorkflow", "Unknown profile ID: $profileId")
        return@withContext putMetric(StatusCodes.UNKNOWN_PROFILE)
      }
      // This smart-casts profileId to non-null for the hasUserIdToken and saveProfile calls below.
      if (profileId == null) {
        Log.error("nf_ProfileSwitchOfflineWorkflow", "ProfileId can not be null!")
        return@withContext putMetric(StatusCodes.UNKNOWN_PROFILE)
      }
      if (profile.gamerAccessToken == null) {
        Log.error("nf_ProfileSwitchOfflineWorkflow", "Gamer access token is null, we can not switch when offline:$profileId")
        return@withContext putMetric(StatusCodes.GAMER_TOKEN_MISSING)
      }
      if (!metrics.hasUserIdToken(profileId)) {
        Log.error("nf_ProfileSwitchOfflineWorkflow", "We do not have user ID token, we can not switch when offline: $profileId")
        return@withContext putMetric(StatusCodes.USER_TOKEN_MISSING)
      }
      val credentialUserId = profileManager.currentSession().userId()
      // A session user ID that CredentialUtils reports as unknown is answered with the same
      // UNKNOWN_PROFILE status as a missing profile.
      if (CredentialUtils.isUnknownUserId(credentialUserId)) {
        Log.error("nf_ProfileSwitchOfflineWorkflow", "Unknown credentialUserId: $credentialUserId")
        return@withContext putMetric(StatusCodes.UNKNOWN_PROFILE)
      }
      // A PIN mismatch yields GENERIC_FAILURE rather than a status of its own.
      if (!isPinVerified(this@StatefulSystemMetricsCollector, profile, pin)) {
        return@withContext putMetric(StatusCodes.GENERIC_FAILURE)
      } else {
        profileStore.isValid()
        profileManager.saveProfile(profileId, profile)
        return@withContext putMetric(StatusCodes.SUCCESS)
      }
    }
  }

  companion object {
    @JvmStatic
    fun isPinVerified(collector: StatefulSystemMetricsCollector, profile: UserProfile, pin: String?): Boolean {
      if (profile.isProfilePinLocked) {
        val expectedPin = collector.profileManager.pinOf(profile)
        if (expectedPin != null && expectedPin == pin) {
          Log.debug("nf_ProfileSwitchOfflineWorkflow", "Account is pin protected, pin is matched, proceed!")
        } else {
          Log.error("nf_ProfileSwitchOfflineWorkflow", "Account is pin protected, but pin is NOT matched, abort!")
          return false
        }
      } else {
        Log.debug("nf_ProfileSwitchOfflineWorkflow", "Account is NOT pin protected, proceed!")
      }
      return true
    }
  }
}
