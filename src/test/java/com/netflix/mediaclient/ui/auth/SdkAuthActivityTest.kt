/*
 * Checks that startSdkAuthActivityForProfileGate issues an Intent for SdkAuthActivity that carries
 * the caller's session key under netflixActivitySessionKey. When the activity built from that
 * Intent finishes, the caller suspended in waitForNetflixActivityResult with that key must resume
 * with EndUiFlow.
 */
package com.netflix.mediaclient.ui.auth

import android.os.Looper
import com.example.hostgame.HostAppRunner
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityResultHolder
import com.netflix.mediaclient.ui.api.ProfileGateReason
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(HostAppRunner::class)
class SdkAuthActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun profileGateStartCarriesTheSessionKeySoTheWaitingCallerResumes() {
        // Runs undispatched on this thread, so the start intent exists before nextStartedActivity
        // is read.
        val waiting = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            NetflixActivityResultHolder.waitForNetflixActivityResult("showProfileGate-1") {
                SdkAuthActivity.startSdkAuthActivityForProfileGate(app, ProfileGateReason.ssoTokenSignIn, it)
            }
        }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SdkAuthActivity::class.java.name, started.component!!.className)
        assertEquals("showProfileGate-1", started.getStringExtra("netflixActivitySessionKey"))

        // Nobody is signed in, so the profile check fails and the flow ends.
        val controller = Robolectric.buildActivity(SdkAuthActivity::class.java, started).setup()
        // The activity may finish only after work outside the main looper, so the loop idles the
        // looper and sleeps until it is finishing or 20 seconds have passed.
        val end = System.currentTimeMillis() + 20_000
        while (!controller.get().isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        controller.pause().stop().destroy()
        // Read only after the full teardown; getCompleted throws if the deferred is still active.
        assertEquals(NetflixActivityResult.EndUiFlow, waiting.getCompleted())
    }
}
