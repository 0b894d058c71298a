/*
 * The example game opens a game's detail page (as the discovery menu does when a game is tapped):
 * a game of the stand-in server's catalogue shows its name, and its main action (Get game, as the
 * game is not installed here) opens the store page of its package; then an id the server does not
 * know shows the error page. Each step prints what came back.
 */
package com.example.hostgame

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.example.gameserver.DiscoveryOperations
import com.netflix.mediaclient.ui.gdp.GamesDetailPageActivity
import com.netflix.mediaclient.util.getSnapshot
import com.netflix.nfgsdk.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

class GdpPlay(private val activity: Activity) {

    fun run() {
        val game = DiscoveryOperations.CATALOG.first()
        val storePage = "https://play.google.com/store/apps/details?id=${game.packageName()}"
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(storePage)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.store"; name = "Store" } },
        )
        val page = open(game.gameId())
        val shown = page.get().waitForText(game.title())
        println("[host game] detail page of ${game.gameId()} shows ${shown?.let { game.title() }}")
        shown?.let { page.get().tap(activity.getString(R.string.gdp_get_game)) }
        val store = shadowOf(page.get()).nextStartedActivity
        println("[host game] Get game -> ${store?.action} ${store?.dataString}")
        page.pause().stop().destroy()

        val missing = open(42)
        val error = missing.get().waitForText(activity.getString(R.string.gdp_error_title))
        println("[host game] detail page of unknown game 42 -> ${if (error != null) "error page" else "no error page"}")
        missing.pause().stop().destroy()
    }

    private fun open(gameId: Int): ActivityController<GamesDetailPageActivity> {
        getSnapshot.putMetric(activity, gameId, null, null)
        return Robolectric.buildActivity(GamesDetailPageActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
    }

    private fun Activity.nodeWithText(text: String): SemanticsNode? =
        window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
            ?.firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    private fun Activity.waitForText(text: String): SemanticsNode? {
        val end = System.currentTimeMillis() + 20_000
        while (nodeWithText(text) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
        return nodeWithText(text)
    }

    private fun Activity.tap(text: String) {
        nodeWithText(text)?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
    }
}
