/*
 * A game's detail page against the stand-in server: a catalogue game opens with its name, and its
 * main action (Get game, as it is not installed) opens the store page of its package; an id the
 * server does not know shows the error page.
 */
package com.netflix.mediaclient.ui.gdp

import android.content.Intent
import com.example.hostgame.composeRoot
import com.example.hostgame.waitUntil
import com.netflix.mediaclient.ui.drawToPng
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.example.gameserver.GameServer
import com.example.hostgame.HostAppRunner
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.util.getSnapshot
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * NATIVE graphics mode makes Robolectric rasterise views, which drawToPng needs for real
 * screenshots of the page.
 */
@RunWith(HostAppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GamesDetailPageActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by open() so close() can tear the page down; it stays null if a test fails before the
     * page is built.
     */
    private var opened: ActivityController<GamesDetailPageActivity>? = null

    companion object {
        /**
         * Initialised with the test class, so the endpoint property is set before any page reads
         * it; both tests share this server.
         */
        private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Clears the property first, so later test classes don't see an endpoint for a stopped
            // server.
            System.clearProperty(EndpointSetting.PROPERTY)
            server.stop()
        }
    }

    @After
    fun close() {
        opened?.pause()?.stop()?.destroy()
        // Runs the UI work the teardown posted, so none is left pending for the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(gameId: Int): GamesDetailPageActivity {
        // open() expects getSnapshot.putMetric to record a start of GamesDetailPageActivity on the
        // application, because the next line builds the page from the next started intent.
        getSnapshot.putMetric(app, gameId, "uuid-1", null)
        return Robolectric.buildActivity(GamesDetailPageActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().also { opened = it }.get()
    }

    /**
     * Returns the first node in the merged semantics tree with an exact Text match, ignoring
     * whether it is clickable; callers that click read OnClick themselves, and that read fails if
     * the node has no click action.
     */
    private fun GamesDetailPageActivity.nodeWithText(text: String): SemanticsNode? =
        window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
            ?.firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    @Test
    fun catalogueGameShowsAndGetGameOpensItsStorePage() {
        val storePage = "https://play.google.com/store/apps/details?id=com.example.tilegarden"
        // Registers an activity for the store page's VIEW intent, so the package manager reports a
        // handler for it when the page resolves the link.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(storePage)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.store"; name = "Store" } },
        )
        val activity = open(81000001)
        // The game's name only appears once the server's answer has arrived, so the test polls for
        // it before drawing.
        waitUntil { activity.nodeWithText("Tile Garden") != null }
        drawToPng(activity.window.decorView, "game-detail-page")

        // The page starts the store intent from the activity, so it is read from the activity's
        // shadow rather than the application's.
        activity.nodeWithText(app.getString(R.string.gdp_get_game))!!.config[SemanticsActions.OnClick].action!!.invoke()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(storePage, started.dataString)
    }

    @Test
    fun unknownGameIdShowsTheErrorPage() {
        val activity = open(42)
        // The error page also arrives asynchronously after the server answers, so the test waits
        // for its title before drawing it.
        waitUntil { activity.nodeWithText(app.getString(R.string.gdp_error_title)) != null }
        drawToPng(activity.window.decorView, "game-detail-error")

        assertTrue(activity.nodeWithText(app.getString(R.string.gdp_error_title)) != null)
    }
}
