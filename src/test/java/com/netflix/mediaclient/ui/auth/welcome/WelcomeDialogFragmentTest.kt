/*
 * The welcome dialog as the sign-in flow opens it: a fresh start of SdkAuthActivity shows it first,
 * and its sign-in button leads on to the sign-in form.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.example.gameserver.GameServer
import com.example.hostgame.HostAppRunner
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.login.LoginFragment
import com.netflix.mediaclient.ui.drawToPng
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import org.robolectric.annotation.GraphicsMode

@RunWith(HostAppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WelcomeDialogFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private var opened: ActivityController<SdkAuthActivity>? = null

    companion object {
        private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty(EndpointSetting.PROPERTY)
            server.stop()
        }
    }

    @After
    fun close() {
        opened?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }

    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    private fun View.clickable(text: String): SemanticsNode? =
        composeRoot()?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }

    @Test
    fun signInOnTheWelcomeDialogOpensTheSignInForm() {
        SdkAuthActivity.startSdkAuthActivity(app, "welcome-1")
        val activity = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            .also { opened = it }.get()
        fun welcome() = activity.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) as? WelcomeDialogFragment
        val signIn = app.getString(R.string.welcome_sign_in)
        waitUntil { welcome()?.dialog?.window?.decorView?.clickable(signIn) != null }
        val decor = welcome()!!.requireDialog().window!!.decorView
        drawToPng(decor, "welcome-dialog")

        decor.clickable(signIn)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { activity.supportFragmentManager.findFragmentById(android.R.id.content) is LoginFragment }

        assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is LoginFragment)
        assertNull(welcome())
    }
}
