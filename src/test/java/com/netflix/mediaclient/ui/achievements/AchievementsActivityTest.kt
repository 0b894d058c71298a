/*
 * Checks how AchievementsActivity reacts to being stopped, depending on how it was started. Opened
 * with isClosedIfBackToGame through NetflixActivityResultHolder, stopping it finishes it and the
 * suspended caller resumes with EndUiFlow. Opened from a parent activity with an element id, it
 * stays open. Each test builds the activity from the Intent the start helper actually issued, so
 * the extras under test come from that helper.
 */
package com.netflix.mediaclient.ui.achievements

import android.app.Activity
import android.content.Intent
import com.example.hostgame.HostAppRunner
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityResultHolder
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(HostAppRunner::class)
class AchievementsActivityTest {
    private val app = RuntimeEnvironment.getApplication()


    @Test
    fun panelOpenedForTheGameClosesWhenThePlayerIsBackInTheGameAndResumesTheCaller() {
        // Unconfined with UNDISPATCHED runs the block on this thread up to its first suspension,
        // so the start intent is already recorded when the next line reads it.
        val waiting = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            NetflixActivityResultHolder.waitForNetflixActivityResult("achievements-1") {
                AchievementsActivity.startAchievementsActivity(context = app, isClosedIfBackToGame = true, result = it)
            }
        }
        val started: Intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(AchievementsActivity::class.java, started).setup()

        controller.pause().stop()
        assertTrue(controller.get().isFinishing)
        controller.destroy()
        // getCompleted throws if the deferred is still active, so this also asserts that the
        // result arrived by the time destroy returned.
        assertEquals(NetflixActivityResult.EndUiFlow, waiting.getCompleted())
    }

    @Test
    fun panelOpenedFromTheMenuStaysOpenWhenStopped() {
        val menu = Robolectric.buildActivity(Activity::class.java).setup().get()
        AchievementsActivity.startAchievementsActivity(parentContext = menu, elementId = "openAchievements-1")
        val started: Intent = shadowOf(menu).nextStartedActivity
        val controller = Robolectric.buildActivity(AchievementsActivity::class.java, started).setup()

        controller.pause().stop()
        assertFalse(controller.get().isFinishing)
    }
}
