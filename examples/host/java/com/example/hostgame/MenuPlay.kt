/*
 * The example game's turn with the in-game menu: it shows the menu button over the game, reads
 * the help page the server names for the game (the menu's Help row opens it) and hides the button
 * again. Called from GamePlay.run() while a player is signed in.
 */
package com.example.hostgame

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.example.gameserver.DiscoveryOperations
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuCL
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.MenuSettingsRepository
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

fun playMenu(activity: Activity) {
    val ui = GameAppContext.getInstance(activity).sdkUiApi
    val userAgent = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.get(UserAgent::class.java)
    val shown = ui.showNetflixMenuButton(userAgent, activity, Location.TopRight)
    println("[host game] menu button shown -> ${shown.error?.code ?: "ok"}")
    val help = onSdk { MenuSettingsRepository(MenuCL(NetflixPlatformProvider.getGamePlaySessionId())).getHelpUrl(activity, "") }
    println("[host game] the menu's help page -> $help")
    println("[host game] menu button hidden -> ${ui.hideNetflixMenuButton(activity).error?.code ?: "ok"}")
}

/**
 * The example game opens its home menu as the SDK does (completeShowHomeMenuFlow): the discovery
 * menu shows the running game and the catalogue's other games; tapping one opens its detail page.
 */
fun playDiscoveryMenu(activity: Activity) {
    // The simulated device gets a network that reaches the internet; without one the menu shows its offline hint.
    goOnline(activity)
    shadowOf(activity).clearNextStartedActivities()
    CoroutineScope(Dispatchers.Unconfined).launch {
        GameAppContext.getInstance(activity).sdkUiApi.completeShowHomeMenuFlow(activity, MenuSettingType.DISCOVERY_HOME_POST_PLAY)
    }
    val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
    val other = DiscoveryOperations.CATALOG.last()
    val end = System.currentTimeMillis() + 20_000
    while (menu.get().menuNodeWithText(other.title()) == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(10)
    }
    val row = menu.get().menuNodeWithText(other.title())
    println("[host game] discovery menu lists ${other.title()} -> ${row != null}")
    row?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
    val detail = shadowOf(menu.get()).nextStartedActivity
    println("[host game] tapping it opens -> ${detail?.component?.shortClassName} for game ${detail?.getIntExtra("gameId", -1)}")
    menu.pause().stop().destroy()
}

private fun View.menuComposeRoot(): ViewRootForTest? = this as? ViewRootForTest
    ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).menuComposeRoot() } }

@OptIn(ExperimentalComposeUiApi::class)
private fun Activity.menuNodeWithText(text: String): SemanticsNode? =
    window.decorView.menuComposeRoot()?.also { it.measureAndLayoutForTest() }?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
        ?.firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
