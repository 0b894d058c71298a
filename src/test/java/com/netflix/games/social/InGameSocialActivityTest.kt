/*
 * The report panel the game opens through the SDK's social panels, on the stand-in server's social
 * page: the page is loaded from the server, gets its config when its bridge answers, is asked for
 * the report sheet of the player once ready, and closing it ends the screen. Robolectric runs no
 * JavaScript, so the test makes the page's bridge calls itself. A malformed alert from the page
 * shows nothing; a well-formed one shows a dialog.
 */
package com.netflix.games.social

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.example.gameserver.GameServer
import com.example.gameserver.SocialOperations
import com.example.hostgame.HostAppRunner
import com.netflix.games.social.ui.bridge.BridgeStatus
import com.netflix.games.social.ui.bridge.SocialWebBridge
import com.netflix.games.social.ui.bridge.SocialWebController
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(HostAppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InGameSocialActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = GameServer.start(0).also {
        System.setProperty(EndpointSetting.PROPERTY, it.endpoint())
        SocialOperations.addPlayer(it.state(), "ben", "Ben#2", "profile-ben")
    }
    private var opened: ActivityController<InGameSocialActivity>? = null

    @After
    fun stop() {
        opened?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) = check(com.example.hostgame.waitUntil(condition)) { "timed out" }

    private fun openReportPanel(): InGameSocialActivity {
        // What SocialService.reportPlayer does through its social panels.
        createMetrics.CompositeMetrics.CompositeMetrics(app, "ben")
        return Robolectric.buildActivity(InGameSocialActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().also { opened = it }.get()
    }

    private fun InGameSocialActivity.page() = shadowOf(controller!!.webView)

    @Test
    fun theReportPanelAsksTheServersPageForThePlayersSheetAndEndsWhenThePageCloses() {
        val activity = openReportPanel()
        val page = activity.page()
        assertEquals(server.endpoint() + SocialWebController.PAGE_PATH, page.lastLoadedUrl)
        val bridge = page.getJavascriptInterface(SocialWebController.BRIDGE_NAME) as SocialWebBridge

        bridge.webBridgeReady()
        waitUntil { activity.controller!!.status().value == BridgeStatus.READY_FOR_INIT }
        assertTrue(page.lastEvaluatedJavascript.startsWith("window.socialWeb.init("))

        bridge.webReady()
        waitUntil { page.lastEvaluatedJavascript.startsWith("window.socialWeb.show(") }
        assertEquals("window.socialWeb.show(\"reportPlayerActionSheet\",\"ben\")", page.lastEvaluatedJavascript)

        bridge.viewReady()
        waitUntil { activity.findViewById<View>(R.id.social_web_spinner)!!.visibility == View.GONE }
        // A shown page stops the spinner timer: it does not come back once its 2 s are up.
        Thread.sleep(2_500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.social_web_spinner)!!.visibility)
        val root = activity.window.decorView
        val image = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(image))
        File("/tmp/socialui-report-panel.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The page sent the report and closes itself.
        bridge.closeWebView()
        waitUntil { activity.isFinishing }
    }

    @Test
    fun aMalformedAlertFromThePageShowsNothingAndAWellFormedOneShowsItsDialog() {
        val activity = openReportPanel()
        val bridge = activity.page().getJavascriptInterface(SocialWebController.BRIDGE_NAME) as SocialWebBridge

        bridge.showAlert("{title: ")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())

        bridge.showAlert("{\"title\":\"Report\",\"message\":\"Pick a reason and tell us more.\"}")
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Pick a reason and tell us more.", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }
}
