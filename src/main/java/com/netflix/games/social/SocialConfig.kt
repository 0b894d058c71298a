/*
 * Whether social features run for this game (the platform has its social support) and which of
 * them: all while social runs, none otherwise. refresh re-reads both.
 */
package com.netflix.games.social

import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.data.SocialSupportImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider

object SocialConfig {
    @Volatile
    private var featureFlags: SocialFeatureFlags? = null

    fun isEnabled(): Boolean =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentManager()?.get(SocialSupportImpl::class.java) != null

    fun getFeatureFlags(): SocialFeatureFlags = featureFlags ?: refresh()

    fun refresh(): SocialFeatureFlags =
        (if (isEnabled()) SocialFeatureFlags.allEnabled() else SocialFeatureFlags()).also { featureFlags = it }
}
