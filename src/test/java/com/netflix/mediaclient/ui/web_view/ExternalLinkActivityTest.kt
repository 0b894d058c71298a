/*
 * The in-SDK web page: the help page's URL is loaded in its web view; a start without a URL ends
 * at once and resumes the waiting caller.
 */
package com.netflix.mediaclient.ui.web_view

import android.content.Intent
import android.webkit.WebView
import com.example.hostgame.HostAppRunner
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity.Companion.addNetflixActivitySessionKey
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityResultHolder
import com.netflix.nfgsdk.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(HostAppRunner::class)
class ExternalLinkActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun helpPageLoadsItsUrl() {
        // The URL, the AppView and the key help-1 are the values the checks below compare against;
        // the ucid-1 argument is not checked.
        ExternalLinkActivity.startActivity(app, "https://help.example/games", "ucid-1", AppView.help, "help-1")
        val controller = Robolectric.buildActivity(ExternalLinkActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = controller.get()

        val webView = activity.findViewById<WebView>(R.id.externalWebView)!!
        // The web view's shadow records the last URL passed to loadUrl.
        assertEquals("https://help.example/games", shadowOf(webView).lastLoadedUrl)
        assertEquals(AppView.help, activity.getUiScreen())
        controller.pause().stop().destroy()
    }

    @Test
    fun startWithoutUrlEndsAndResumesTheCaller() {
        // UNDISPATCHED with Unconfined runs the block at once, so the intent is already started
        // before buildActivity reads it on the next statement.
        val waiting = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            NetflixActivityResultHolder.waitForNetflixActivityResult("help-2") { key ->
                app.startActivity(Intent(app, ExternalLinkActivity::class.java).addNetflixActivitySessionKey(key)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        val controller = Robolectric.buildActivity(ExternalLinkActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        // The result is read only after destroy; getCompleted throws if the caller were still
        // waiting.
        assertEquals(NetflixActivityResult.EndUiFlow, waiting.getCompleted())
    }
}
