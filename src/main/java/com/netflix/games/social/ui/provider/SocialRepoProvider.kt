/*
 * Hands the social screens the repository of the running platform: one SocialRepoImpl over the
 * platform's SocialSupportImpl and user agent, made on first use and kept while that platform's
 * support is the same.
 */
package com.netflix.games.social.ui.provider

import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.data.SocialRepoImpl
import com.netflix.games.social.ui.data.SocialSupportImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent

object SocialRepoProvider {
    private var support: SocialSupportImpl? = null
    private var repo: SocialRepo? = null

    /** Throws IllegalStateException while no platform with social support runs. */
    @Synchronized
    fun provideRepo(): SocialRepo {
        val registry = checkNotNull(NetflixPlatformProvider.netflixPlatformProperty) { "No platform" }.getAgentManager()
        val current = checkNotNull(registry.get(SocialSupportImpl::class.java)) { "No social support" }
        repo?.takeIf { support === current }?.let { return it }
        return SocialRepoImpl(current, checkNotNull(registry.get(UserAgent::class.java))).also {
            support = current
            repo = it
        }
    }
}
