/*
 * The profile-gate step of the sign-in flow against the stand-in server: an account signed in
 * with several profiles and none selected gets the profile gate, and the flow ends once a profile
 * is tapped there.
 */
package com.netflix.mediaclient.ui.auth

import android.graphics.Bitmap
import com.example.hostgame.waitUntil
import com.netflix.mediaclient.ui.drawToPng
import android.graphics.Canvas
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.hostgame.HostAppRunner
import com.example.hostgame.onSdk
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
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
import java.io.File

@RunWith(HostAppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkAuthProfileGateTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Controllers of every activity this test builds, so the After step can tear down whatever is
     * still open, even after a failed assertion.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    companion object {
        // Starts the server once for the class and publishes its endpoint through the system
        // property before creating the account, whose two profiles Dee and Eli give the gate two
        // rows.
        private val server = GameServer.start(0).also {
            System.setProperty(EndpointSetting.PROPERTY, it.endpoint())
            val accounts = AccountOperations.of(it)
            val account = accounts.addAccount("duo@example.com", "pw", true, false)
            accounts.addProfile(account, "Dee", false, null)
            accounts.addProfile(account, "Eli", false, null)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Clears the endpoint property along with stopping the server, so later classes do not
            // point at a stopped server.
            System.clearProperty(EndpointSetting.PROPERTY)
            server.stop()
        }
    }

    /**
     * Looks the agent up on every call; each !! throws at once if the platform or the UserAgent is
     * not registered.
     */
    private fun userAgent() = NetflixPlatformProvider.getNetflixPlatform()!!.getAgentRegistry().getAgent(UserAgent::class.java)!!

    @After
    fun closeAndSignOut() {
        // Tears down every activity still open, then signs out so the next test starts with no
        // user.
        opened.forEach { it.pause().stop().destroy() }
        onSdk { userAgent().logoutUser() }
    }

    @Test
    fun signedInAccountWithNoProfilePicksOneOnTheGate() {
        // Signs in first, so the gate flow below starts with an account that has no profile
        // selected.
        onSdk { userAgent().loginUser(LoginParams.Password("duo@example.com", "pw")) }
        // The session key is passed directly instead of through NetflixActivityResultHolder, so no
        // caller waits on this flow.
        SdkAuthActivity.startSdkAuthActivityForProfileGate(app, ProfileGateReason.ssoTokenSignIn, "auth-gate-1")
        val auth = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            .also { opened += it }.get()
        var next: android.content.Intent? = null
        // nextStartedActivity hands out each intent once, so the also block keeps the one found in
        // next while the condition checks for it.
        waitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(ProfilesGateActivity::class.java.name, next?.component?.className)

        val gate = Robolectric.buildActivity(ProfilesGateActivity::class.java, next).setup().also { opened += it }.get()
        val list = gate.findViewById<LinearLayout>(R.id.profiles_list)!!
        // Rows are filled after the profiles load; both must be present before one is clicked.
        waitUntil { list.childCount == 2 }
        // Writes the gate screen to profile-gate.png in the temporary directory.
        drawToPng(gate.window.decorView, "profile-gate")
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.profile_name)!!.text == "Eli" }.performClick()
        waitUntil { gate.isFinishing }
        // The gate is destroyed here and removed from opened, so the After step does not destroy
        // it a second time.
        opened.first { it.get() === gate }.pause().stop().destroy()
        opened.removeAll { it.get() === gate }
        // Choosing a profile on the gate must in turn end the auth activity.
        waitUntil { auth.isFinishing }

        assertTrue(auth.isFinishing)
        assertEquals("Eli", userAgent().currentProfile?.profileName)
        // Reads the next started intent, which must not exist, so the flow started no further
        // activity after the pick.
        assertNull("a second gate was opened", shadowOf(app).nextStartedActivity)
    }

}
