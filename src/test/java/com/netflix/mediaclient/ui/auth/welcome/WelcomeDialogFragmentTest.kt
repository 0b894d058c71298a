/*
 * The welcome dialog as the sign-in flow opens it: a fresh start of SdkAuthActivity shows it first,
 * and its sign-in button leads on to the sign-in form. In kids mode it shows the running game's art,
 * which the platform's discovery UI agent reads from the game's detail page.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.example.gameserver.GameServer
import com.example.hostgame.HostAppRunner
import com.example.hostgame.composeRoot
import com.example.hostgame.waitUntil
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.login.LoginFragment
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModel
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModelFactory
import com.netflix.mediaclient.ui.drawToPng
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.mediaclient.ui.kids.KidsConfigImpl
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.AfterClass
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

/**
 * NATIVE graphics mode makes Robolectric rasterise views for real, which drawToPng needs to
 * produce meaningful screenshots of the dialog.
 */
@RunWith(HostAppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WelcomeDialogFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by each test as soon as it builds the activity, so close() can tear it down; it stays
     * null if a test fails earlier, and the safe calls in close() allow for that.
     */
    private var opened: ActivityController<SdkAuthActivity>? = null

    companion object {
        /**
         * The companion's value is initialised with the test class, so the server is up and its
         * endpoint is published through the EndpointSetting system property before any activity
         * reads it; all tests in the class share this one server.
         */
        private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Clears the property before stopping, so later test classes don't pick up an endpoint
            // for a server that is no longer running.
            System.clearProperty(EndpointSetting.PROPERTY)
            server.stop()
        }
    }

    @After
    fun close() {
        // Pauses, stops and destroys in lifecycle order; the idle afterwards runs any work the
        // teardown posted, so none of it spills into the next test.
        opened?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Searches the merged semantics tree of the Compose root under this view for the first node
     * that has a click action and a Text entry exactly equal to text; it returns null when there
     * is no Compose root or no match, which lets waitUntil poll it.
     */
    private fun View.clickable(text: String): SemanticsNode? =
        composeRoot()?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }

    @Test
    fun signInOnTheWelcomeDialogOpensTheSignInForm() {
        // Under Robolectric the start is recorded rather than launched; the test takes that intent
        // with nextStartedActivity and builds the activity from it, so the activity gets the
        // extras a real launch would carry.
        SdkAuthActivity.startSdkAuthActivity(app, "welcome-1")
        val activity = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            .also { opened = it }.get()
        // A local function rather than a value, so each call looks the fragment up again; it
        // returns null once the dialog has been dismissed, which the final assertNull relies on.
        fun welcome() = activity.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) as? WelcomeDialogFragment
        val signIn = app.getString(R.string.welcome_sign_in)
        // The dialog appears asynchronously, so the test polls until the sign-in button exists in
        // the dialog window's semantics before drawing or clicking it.
        waitUntil { welcome()?.dialog?.window?.decorView?.clickable(signIn) != null }
        val decor = welcome()!!.requireDialog().window!!.decorView
        drawToPng(decor, "welcome-dialog")

        // Invokes the node's semantics click action directly instead of dispatching a touch event.
        decor.clickable(signIn)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { activity.supportFragmentManager.findFragmentById(android.R.id.content) is LoginFragment }

        assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is LoginFragment)
        assertNull(welcome())
    }

    @Test
    fun kidsWelcomeShowsTheRunningGamesArt() {
        // Sets the kids-mode flag in the app's own package metadata; the finally block removes it
        // again, so the other tests in the class run in normal mode.
        val metaData = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
        metaData.putBoolean(KidsConfigImpl.META_DATA_KIDS_MODE, true)
        try {
            SdkAuthActivity.startSdkAuthActivity(app, "welcome-kids")
            val activity = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup()
                .also { opened = it }.get()
            val next = app.getString(R.string.welcome_kids_next)
            fun welcome() = activity.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) as? WelcomeDialogFragment
            waitUntil { welcome()?.dialog?.window?.decorView?.clickable(next) != null }
            // ViewModelProvider returns the instance already held in the activity's ViewModelStore
            // under this class when one exists, otherwise it creates one with the factory.
            val art = ViewModelProvider(activity, KidsWelcomeViewModelFactory(activity))[KidsWelcomeViewModel::class.java].kidsImageData
            // The art is fetched from the server, so the test waits for Async.Success before
            // reading it; value() then yields the loaded image.
            waitUntil { art.value is Async.Success }
            drawToPng(welcome()!!.requireDialog().window!!.decorView, "welcome-kids")

            val image = art.value()!!
            assertEquals("https://assets.example.com/games/81000000.png", image.imageUrl)
            assertEquals("Host Game", image.trackingInfo.assetInfo)
        } finally {
            metaData.remove(KidsConfigImpl.META_DATA_KIDS_MODE)
        }
    }
}
