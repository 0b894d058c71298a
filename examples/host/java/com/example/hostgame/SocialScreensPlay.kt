/*
 * The example game opens the in-game social panels through the SDK (SocialService.reportPlayer and
 * blockPlayer) for a player on the stand-in server: each panel loads the server's social page and
 * asks it for the player's sheet. Robolectric runs no JavaScript, so this plays the page's part:
 * it makes the page's bridge calls, sends the report the page's Report button sends, and closes
 * the panel. A panel for an unknown player gets the page's error.
 */
package com.example.hostgame

import android.app.Activity
import android.os.Looper
import com.example.gameserver.GameServer
import com.example.gameserver.SocialOperations
import com.example.gameserver.SocialWebOperations
import com.netflix.games.NetflixGames
import com.netflix.games.social.InGameSocialActivity
import com.netflix.games.social.ui.bridge.SocialWebBridge
import com.netflix.games.social.ui.bridge.SocialWebController
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * "cal" is added to the server so the page's player lookup succeeds. "ghost" is never added, so
 * the block panel takes the error path.
 */
fun playSocialScreens(activity: Activity, server: GameServer) {
    SocialOperations.addPlayer(server.state(), "cal", "Cal#3", "profile-cal")
    val social = NetflixGames.getInstance().socialService

    onSdk { social.reportPlayer("cal") }
    val started = shadowOf(activity.application).nextStartedActivity
    // When reportPlayer started no activity, the function returns here and the block panel is
    // never tried.
    if (started == null) {
        println("[host game] report panel not opened (no profile or reporting off)")
        return
    }
    val panel = Robolectric.buildActivity(InGameSocialActivity::class.java, started).setup()
    val page = shadowOf(panel.get().controller!!.webView)
    println("[host game] report panel for ${panel.get().userId} loads ${page.lastLoadedUrl}")
    // The bridge is the object the activity registered on its WebView under BRIDGE_NAME. Calling
    // its methods directly plays the page's JavaScript side.
    val bridge = page.getJavascriptInterface(SocialWebController.BRIDGE_NAME) as SocialWebBridge
    bridge.webBridgeReady()
    // Each bridge call may post work to the main thread; idleMain runs it before the next call, so
    // lastEvaluatedJavascript shows what the panel sent after webReady.
    idleMain()
    bridge.webReady()
    idleMain()
    println("[host game] the page is asked: ${page.lastEvaluatedJavascript}")
    println("[host game] the page finds the player -> ${get(server, "/social/web/player?id=cal")}")
    bridge.viewReady()
    println("[host game] report with no reason -> the page alerts")
    bridge.showAlert("{\"title\":\"Report\",\"message\":\"Pick a reason and tell us more.\"}")
    idleMain()
    // post returns only the HTTP status; the JSON body is the one the page's Report button would
    // send.
    println("[host game] report Cal for his handle -> HTTP " + post(server, "/social/web/report",
        "{\"playerId\":\"cal\",\"inappropriateHandle\":true,\"inappropriateBehavior\":false,\"details\":\"rude handle\"}"))
    // closeWebView is expected to finish the panel, which the next line reads through isFinishing.
    bridge.closeWebView()
    idleMain()
    println("[host game] panel closed: ${panel.get().isFinishing}; reports on the server: ${SocialWebOperations.reports(server.state())}")
    panel.pause().stop().destroy()

    onSdk { social.blockPlayer("ghost") }
    // The block section runs only if blockPlayer started an activity; otherwise it is skipped
    // without output.
    shadowOf(activity.application).nextStartedActivity?.let { intent ->
        val block = Robolectric.buildActivity(InGameSocialActivity::class.java, intent).setup()
        println("[host game] block panel for an unknown player; the page looks it up -> ${get(server, "/social/web/player?id=ghost")}")
        val blockBridge = shadowOf(block.get().controller!!.webView).getJavascriptInterface(SocialWebController.BRIDGE_NAME) as SocialWebBridge
        // initializationError is the call the page makes when it cannot load the player, and the
        // panel then fills its error text view.
        blockBridge.initializationError()
        idleMain()
        println("[host game] the panel shows: ${block.get().findViewById<android.widget.TextView>(com.netflix.nfgsdk.R.id.social_web_error_text)?.text}")
        block.pause().stop().destroy()
    }
}

/**
 * Ten rounds each advance the main looper by 20 ms and sleep 10 ms of real time. That is 200 ms of
 * looper time, with pauses that let work on other threads post back.
 */
private fun idleMain() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }

private fun get(server: GameServer, path: String): String {
    val connection = URL(server.endpoint() + path).openConnection() as HttpURLConnection
    val code = connection.responseCode
    // HttpURLConnection throws from inputStream on error codes, so codes of 400 and up are read
    // from errorStream. The result is "code body", for example "404 …".
    val body = (if (code < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
    return "$code $body"
}

private fun post(server: GameServer, path: String, body: String): Int {
    val connection = URL(server.endpoint() + path).openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write(body.toByteArray()) }
    // Reading responseCode sends the written body and waits for the server's status.
    return connection.responseCode
}
