/*
 * Checks SingleLiveEvent's one-shot delivery. A value set while one activity observes reaches that
 * observer, and an observer added afterwards on a second, freshly set-up activity does not receive
 * it.
 */
package com.netflix.mediaclient.ui

import androidx.activity.ComponentActivity
import com.example.hostgame.HostAppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(HostAppRunner::class)
class SingleLiveEventTest {
    private fun screen() = Robolectric.buildActivity<ComponentActivity>(ComponentActivity::class.java).setup().get()

    @Test
    fun commandReachesTheScreenOnceAndIsNotReplayedToALaterScreen() {
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String>()
        val later = mutableListOf<String>()
        event.observe(screen()) { first += it }

        event.value = "openAchievements"
        event.observe(screen()) { later += it }

        assertEquals(listOf("openAchievements"), first)
        assertEquals(emptyList<String>(), later)
    }
}
