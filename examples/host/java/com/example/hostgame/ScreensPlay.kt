/*
 * The example game opens the SDK's remaining screens through the SDK's own calls: the error screen
 * (SdkUiApi.completeOnGameLimitExceededFlow), the player gate behind the menu button (gate settings
 * from the server's NgpPlayerGateConfig; a birth year outside the range, then one inside it) and
 * the web pages the home menu's rows open (help, community guidelines, account). Each screen is
 * closed at the end. Called from GamePlay.run() while a player is signed in.
 */
package com.example.hostgame

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.example.gameserver.GameServer
import com.example.gameserver.PlayerGateOperations
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.BaseAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigurationAgent
import com.netflix.mediaclient.service.config.ConfigurationAgentImpl
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateConfigProvider
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateDialog
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateDialogActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.ui.web_view.AccountWebViewActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/**
 * Each of the three sections starts a flow and then builds, by hand, the activity that the flow
 * asked Android to start, because Robolectric records activity starts but does not launch them.
 * The error and menu sections clear the queue of recorded starts first, so stale starts are not
 * picked up.
 */
fun playScreens(activity: Activity, server: GameServer) {
    val app = activity.application
    val ui = GameAppContext.getInstance(activity).sdkUiApi
    // Without a platform or agent registry, the function returns before any screen opens or
    // anything prints.
    val registry = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry() ?: return
    // started() drains every recorded start and keeps the last one whose component class matches
    // type. The intents it skips are dropped. It repeats this through waitUntil, so intent stays
    // null unless a match was seen.
    fun started(type: Class<*>): Intent? {
        var intent: Intent? = null
        waitUntil { generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull { it.component?.className == type.name }?.also { intent = it } != null }
        return intent
    }

    // The error screen for a game over its device limit; the game waits until the player chooses.
    shadowOf(app).clearNextStartedActivities()
    // Dispatchers.Unconfined runs the call on this thread up to its first suspension, so the error
    // activity is already requested when launch returns. The job then stays active until the
    // screen's button is used.
    val waiting = CoroutineScope(Dispatchers.Unconfined).launch {
        ui.completeOnGameLimitExceededFlow(NetflixStatus(StatusCode.NGP_LIMIT_TOKENS_EXCEEDED))
    }
    val error = Robolectric.buildActivity(SdkErrorActivity::class.java, started(SdkErrorActivity::class.java)).setup()
    println("[host game] error screen '${error.get().findViewById<TextView>(R.id.titleTextView)?.text}', game still waiting -> ${waiting.isActive}")
    // The primary action is the button whose click lets the suspended
    // completeOnGameLimitExceededFlow finish. waiting.isActive printed just before should read
    // true.
    val tryAgain = error.get().findViewById<TextView>(R.id.primaryActionButton)!!
    tryAgain.performClick()
    error.pause().stop().destroy()
    // The activity is already destroyed here; waitUntil polls only the coroutine job until it
    // completes.
    waitUntil { waiting.isCompleted }
    println("[host game] error screen '${tryAgain.text}' -> closed ${error.get().isFinishing}, game resumed ${waiting.isCompleted}")

    // The server gates the in-game menu; the configuration agent reads it as when the game starts.
    val before = PlayerGateConfigProvider.getPlayerGateConfigProvider()
    // This gates the IN_GAME_MENU location on the server. The provider saved in before lets the
    // gate be undone when this section ends.
    PlayerGateOperations.of(server).setGate(listOf("IN_GAME_MENU"), 2, 21, 60)
    (registry.get(ConfigurationAgent::class.java) as? BaseAgent)?.let { running ->
        ConfigurationAgentImpl(GameAppContext.getInstance(activity), listOf(), running.getClLogger()).apply { onAttach(registry); init() }
    }
    // The fresh ConfigurationAgentImpl, attached to the running registry and initialised, reads
    // the server's configuration again. waitUntil then polls until the provider reports the menu
    // location as gated.
    waitUntil { PlayerGateConfigProvider.getPlayerGateConfigProvider().isLocationEnabled(PlayerGateLocation.IN_GAME_MENU) }
    println("[host game] the server gates the menu -> ${PlayerGateConfigProvider.getPlayerGateConfigProvider().isLocationEnabled(PlayerGateLocation.IN_GAME_MENU)}")
    // Prints the error code of the returned status, or "ok" when there is none.
    println("[host game] menu button shown -> ${ui.showNetflixMenuButton(registry.get(UserAgent::class.java), activity, Location.TopRight).error?.code ?: "ok"}")
    // Clicking the popup's content view stands in for tapping the menu button. With the gate on,
    // it is expected to start PlayerGateDialogActivity.
    shadowOf(app).latestPopupWindow?.contentView?.performClick()
    val gateIntent = started(PlayerGateDialogActivity::class.java)
    // When no gate activity started, the answers are skipped. The gate and provider are still
    // reset below.
    if (gateIntent == null) {
        println("[host game] the menu button opened no player gate")
    } else {
        val gate = Robolectric.buildActivity(PlayerGateDialogActivity::class.java, gateIntent).setup()
        // Idling the main looper lets the dialog fragment be added before view() looks it up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle()
        // view() looks the fragment up again on each call, and the cast throws if no fragment has
        // that tag.
        fun view() = (gate.get().supportFragmentManager.findFragmentByTag("PlayerGateDialog") as PlayerGateDialog).requireView()
        fun answer(age: Int) {
            // The birth year is the current year minus age; in year Y, answer(19) types Y-19.
            view().findViewById<EditText>(R.id.player_gate_birth_year)!!.setText("${Calendar.getInstance().get(Calendar.YEAR) - age}")
            view().findViewById<Button>(R.id.player_gate_continue)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The first answer is expected to be refused, leaving the dialog open with a message. The
        // second, with 30, is expected to pass and finish the activity.
        answer(19)
        println("[host game] player gate, born 19 years ago -> '${view().findViewById<TextView>(R.id.player_gate_message)?.text}', still open ${!gate.get().isFinishing}")
        answer(30)
        println("[host game] player gate, born 30 years ago -> passed ${gate.get().isFinishing}, opens ${shadowOf(gate.get()).nextStartedActivity?.component?.shortClassName}")
        gate.pause().stop().destroy()
    }
    println("[host game] menu button hidden -> ${ui.hideNetflixMenuButton(activity).error?.code ?: "ok"}")
    // Clearing the server gate and putting back the saved provider keeps the gate out of later
    // sections and runs.
    PlayerGateOperations.of(server).setGate(null, 0, 0, 0)
    PlayerGateConfigProvider.setPlayerGateConfigProvider(before)

    // The home menu's help, guidelines and account rows, each opening its web page.
    shadowOf(app).clearNextStartedActivities()
    // The flow's job is not kept; the section only needs the MenuActivity it starts.
    CoroutineScope(Dispatchers.Unconfined).launch { ui.completeShowHomeMenuFlow(activity, MenuSettingType.DISCOVERY_HOME_POST_PLAY) }
    val menu = Robolectric.buildActivity(MenuActivity::class.java, started(MenuActivity::class.java)).setup()
    // The view model is scoped to the menu activity, and its open methods are called in place of
    // tapping the rows.
    val rows = ViewModelProvider(menu.get())[MenuSettingsViewModel::class.java]
    // page() runs open, then waits for an activity of type. If none started, it prints the latest
    // toast text and returns. Otherwise it builds the screen, prints the URL its WebView last
    // loaded, and destroys it.
    fun page(name: String, type: Class<out ExternalLinkActivity>, open: () -> Unit) {
        open()
        val intent = started(type)
        if (intent == null) {
            println("[host game] $name opened no page (toast: ${ShadowToast.getTextOfLatestToast()})")
            return
        }
        val screen = Robolectric.buildActivity(type, intent).setup()
        val web = screen.get().findViewById<WebView>(R.id.externalWebView)
        println("[host game] $name page loads -> ${web?.let { shadowOf(it).lastLoadedUrl }}")
        screen.pause().stop().destroy()
    }
    // Help and guidelines both start ExternalLinkActivity. Each page call drains the recorded
    // starts, so one call cannot take the other's intent.
    page("help", ExternalLinkActivity::class.java) { rows.openHelp() }
    page("community guidelines", ExternalLinkActivity::class.java) { rows.openCommunityGuidelines() }
    page("account", AccountWebViewActivity::class.java) { rows.openAccountSetting() }
    // The menu is destroyed only after all three pages have been opened and closed.
    menu.pause().stop().destroy()
}
