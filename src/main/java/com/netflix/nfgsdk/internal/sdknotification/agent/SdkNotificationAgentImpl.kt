/*
 * Keeps one SdkNotificationManager for the game SDK and rebuilds it when the signed-in profile
 * changes. register stores the user agent and the menu-button info provider, builds a manager, and
 * attaches a single user-status listener. A later profile change calls setUp, which resets the
 * current manager and builds a fresh one. A manager is built only when the platform's image loader
 * is available. Each manager always has an achievement module and gets a social module only when
 * requested. infoProvider is a lateinit read while building, so setUp before register throws once
 * an image loader exists.
 */
package com.netflix.nfgsdk.internal.sdknotification.agent

import android.content.Context

import com.netflix.games.progression.achievements.uiInfra.notification.AchievementNotificationUi
import com.netflix.games.social.notification.SocialNotificationModule
import com.netflix.games.social.notification.SocialNotificationSource
import com.netflix.games.social.ui.notification.SocialNotificationUi
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.SimpleUserStatusListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.achievements.notification.impl.AchievementNotificationModule
import com.netflix.nfgsdk.internal.achievements.notification.impl.AchievementNotificationSource
import com.netflix.nfgsdk.internal.sdknotification.SdkNotificationManager
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider

class SdkNotificationAgentImpl(private val context: Context) {
    /**
     * Set by register and read only when a manager is actually built.
     */
    private lateinit var infoProvider: GameMenuButtonInfoProvider
    private var notificationManager: SdkNotificationManager? = null
    /**
     * This is the social flag passed to setUp when a profile change arrives; setUp overwrites it
     * with its own argument.
     */
    private var socialEnabled = false
    private var userAgent: UserAgent? = null
    /**
     * Non-null once register has attached a listener; this is what limits registration to one
     * listener.
     */
    private var userStatusListener: UserStatusListener? = null

    /**
     * Populate SdkNotificationAgentImpl.  Guarded to only
     * register for userAgent once.
     */
    fun register(
        userAgent: UserAgent,
        infoProvider: GameMenuButtonInfoProvider,
        social: Boolean
    ) {
        this.userAgent = userAgent
        // This must come before createNotificationManager, which hands infoProvider to the new
        // manager.
        this.infoProvider = infoProvider
        socialEnabled = social
        createNotificationManager(social)
        // Later calls still replace userAgent, infoProvider and the manager, but the listener
        // stays on the first user agent it was added to.
        if (userStatusListener == null) {
            Log.d(
                "SdkNotificationAgentImpl",
                "registerForUserStateChanges loggedIn?:" + userAgent.isUserLoggedIn
            )
            val userStatusListener: UserStatusListener = object : SimpleUserStatusListener() {
                override fun onLogout(reason: UserAgent.LogoutReason) {
                    Log.d("SdkNotificationAgentImpl", "onLogout userStatusListener ")
                }

                override fun onProfileChange(profileChanged: Boolean) {
                    // A profile-change callback with false does not rebuild anything.
                    if (profileChanged) {
                        setUp("onProfileChange", socialEnabled)
                    }
                }
            }
            userAgent.addListener(userStatusListener)
            this.userStatusListener = userStatusListener
        } else {
            Log.d(
                "SdkNotificationAgentImpl",
                "userAgent state listener already registered, ignore."
            )
        }
    }

    private fun createNotificationManager(social: Boolean) {
        // If the platform property, its image cache manager or its image loader is null, nothing
        // is built and notificationManager keeps its previous value.
        NetflixPlatformProvider.getNetflixPlatformProperty()
            ?.imgCacheMgr?.imageLoader?.let {
                val notificationsManager = SdkNotificationManager(context, it, infoProvider)
                configureNotificationManager(notificationsManager, social)
                notificationManager = notificationsManager
            }
    }

    fun setUp(reason: String, social: Boolean) {
        socialEnabled = social
        Log.d("SdkNotificationAgentImpl", "Setting up sdkNotificationManager. Reason: $reason")
        // The old manager is reset before its replacement is created and stored.
        notificationManager?.let { it.reset() }
        createNotificationManager(social)
    }

    companion object {
        private fun configureNotificationManager(
            notificationsManager: SdkNotificationManager,
            social: Boolean
        ) {
            notificationsManager.addModule(
                AchievementNotificationModule(
                    AchievementNotificationUi.getRenderer(),
                    AchievementNotificationSource(NetflixPlatformProvider.getGamePlaySessionId())
                )
            )
            // The achievement module is always added first; the social module follows only when
            // social is true.
            if (social) {
                notificationsManager.addModule(
                    SocialNotificationModule(
                        SocialNotificationUi.getRenderer(),
                        SocialNotificationSource()
                    )
                )
            }
        }
    }
}
