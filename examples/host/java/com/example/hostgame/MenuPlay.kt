/*
 * The example game's turn with the in-game menu: it shows the menu button over the game, reads
 * the help page the server names for the game (the menu's Help row opens it) and hides the button
 * again. Called from GamePlay.run() while a player is signed in.
 */
package com.example.hostgame

import android.app.Activity
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.menu.MenuCL
import com.netflix.mediaclient.ui.menu.MenuSettingsRepository
import com.netflix.nfgsdk.internal.GameAppContext

fun playMenu(activity: Activity) {
    val ui = GameAppContext.getInstance(activity).sdkUiApi
    val userAgent = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.get(UserAgent::class.java)
    val shown = ui.showNetflixMenuButton(userAgent, activity, Location.TopRight)
    println("[host game] menu button shown -> ${shown.error?.code ?: "ok"}")
    val help = onSdk { MenuSettingsRepository(MenuCL(NetflixPlatformProvider.getGamePlaySessionId())).getHelpUrl(activity, "") }
    println("[host game] the menu's help page -> $help")
    println("[host game] menu button hidden -> ${ui.hideNetflixMenuButton(activity).error?.code ?: "ok"}")
}
