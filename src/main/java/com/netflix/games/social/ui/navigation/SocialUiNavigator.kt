/*
 * Opens the social panels from the menu: each one is a screen of InGameSocialActivity, named by the
 * label the social page knows it under.
 */
package com.netflix.games.social.ui.navigation

import android.content.Context
import android.content.Intent
import com.netflix.games.social.InGameSocialActivity
import com.netflix.mediaclient.ui.NetflixActivity.Companion.addNetflixActivitySessionKey
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator

object SocialUiNavigator {
    fun openFriends(context: Context) = open(context, "friendsList")

    fun openOnlineVisibility(context: Context) = open(context, "privacySettings")

    fun openBlockedPlayers(context: Context) = open(context, "blockedList")

    private fun open(context: Context, screen: String) {
        context.startActivity(
            Intent(context, InGameSocialActivity::class.java)
                .putExtra(InGameSocialActivity.EXTRA_SCREEN, screen)
                .addNetflixActivitySessionKey(NetflixActivitySessionKeyGenerator.generate(screen)),
        )
    }
}
