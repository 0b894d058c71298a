/*
 * Checks that the three launch calls on createMetrics.CompositeMetrics each start
 * InGameSocialActivity with the screen label, player id and flags that the activity reads.
 * Robolectric records every started intent, and next() reads them back in the order they were
 * started. The launch calls and the reads therefore have to come in the same order.
 */
package com.netflix.games.social

import android.content.Intent
import com.example.hostgame.HostAppRunner
import com.netflix.games.social.ui.bridge.SocialScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(HostAppRunner::class)
class createMetricsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Takes the oldest started intent not yet read from Robolectric's record, so each launch call
     * here is matched by exactly one read.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun eachPanelOpensItsScreenForThePlayer() {
        createMetrics.CompositeMetrics.set(context = app, userId = "p1", embedded = true)
        val player = next()
        assertEquals(InGameSocialActivity::class.java.name, player.component!!.className)
        assertEquals(SocialScreen.ACTION_SHEET.label, player.getStringExtra(InGameSocialActivity.EXTRA_SCREEN))
        assertEquals("p1", player.getStringExtra(InGameSocialActivity.EXTRA_USER_ID))
        assertTrue(player.getBooleanExtra(InGameSocialActivity.EXTRA_EMBEDDED, false))
        // The launch uses the application context rather than an activity, and Android needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
        assertTrue(player.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Only the presence of the session key is asserted, not its value.
        assertNotNull(player.getStringExtra("netflixActivitySessionKey"))

        // Only the first call passes embedded; these two launches are checked for screen label and
        // player id alone.
        createMetrics.CompositeMetrics.diff(context = app, userId = "p2")
        next().let {
            assertEquals(SocialScreen.BLOCK_PLAYER_SHEET.label, it.getStringExtra(InGameSocialActivity.EXTRA_SCREEN))
            assertEquals("p2", it.getStringExtra(InGameSocialActivity.EXTRA_USER_ID))
        }

        createMetrics.CompositeMetrics.CompositeMetrics(context = app, userId = "p3")
        next().let {
            assertEquals(SocialScreen.REPORT_PLAYER_SHEET.label, it.getStringExtra(InGameSocialActivity.EXTRA_SCREEN))
            assertEquals("p3", it.getStringExtra(InGameSocialActivity.EXTRA_USER_ID))
        }
    }
}
