/*
 * Checks that a menu started through NetflixActivityResultHolder under a key resumes the coroutine
 * waiting on that key with EndUiFlow once the menu finishes and is destroyed. The waiting
 * coroutine is started before the menu exists, and its result is read only after the menu's
 * lifecycle is driven down and the main looper is drained.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Intent
import android.os.Looper
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityResultHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(com.example.hostgame.HostAppRunner::class)
class MenuActivityTest {

    @Test
    fun closingTheMenuResumesTheCallerWaitingOnItsKey() {
        val app = RuntimeEnvironment.getApplication()
        // Dispatchers.Unconfined runs the block on this thread up to its first suspension, so the
        // menu's start intent is already queued when the next line reads it.
        val waiting = CoroutineScope(Dispatchers.Unconfined).async {
            NetflixActivityResultHolder.waitForNetflixActivityResult("showHomeMenu-1") { key ->
                MenuActivity.startMenuSettingsActivity(app, MenuSettingType.DISCOVERY_HOME_PRE_PLAY, true, key)
            }
        }
        val intent: Intent = shadowOf(app).nextStartedActivity
        // Started from the application context, the menu needs its own task.
        assertNotEquals(0, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

        val menu = Robolectric.buildActivity(MenuActivity::class.java, intent).setup()
        menu.get().finish()
        menu.pause().stop().destroy()
        // Idling runs whatever finish and destroy posted to the main looper; getCompleted below
        // throws if the waiting coroutine has not finished by then.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(NetflixActivityResult.EndUiFlow, waiting.getCompleted())
    }
}
