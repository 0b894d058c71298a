/*
 * The blocked-players list, under the name the menu opens it by when the social UI flag is off; it
 * is the same panel SocialUiNavigator opens.
 */
package com.netflix.games.social.blockedplayers

import android.content.Context
import com.netflix.games.social.ui.navigation.SocialUiNavigator

object BlockedPlayersScreen {
    fun start(context: Context) = SocialUiNavigator.openBlockedPlayers(context)
}
