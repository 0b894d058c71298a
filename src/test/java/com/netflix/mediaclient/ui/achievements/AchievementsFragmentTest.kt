/*
 * Checks that AchievementsFragment shows the data of an AchievementsViewModel built with a custom
 * factory. The repo holds one unlocked entry and a count of 1 of 4, so the count text must read
 * 1/4. The unlocked list must be visible, and the locked list, having no entries, must be gone.
 * The view model is registered on the activity before the fragment is committed, so it is already
 * in the activity's store when the fragment looks it up.
 */
package com.netflix.mediaclient.ui.achievements

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.example.hostgame.HostAppRunner
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStates
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(HostAppRunner::class)
class AchievementsFragmentTest {

    @Test
    fun panelShowsTheCountAndHidesTheEmptyLockedRow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
        // The fragment takes the activity-scoped view model when one exists.
        ViewModelProvider(activity, AchievementsViewModelFactory(object : AchievementsRepo {
            override fun achievementsFlow() = flowOf(listOf(
                AchievementEntry("g", "a", title = "First win", state = AchievementStates.UNLOCKED_NOTIFIED)))
            override fun achievementCount() = flowOf(AchievementCount(1, 4))
            override suspend fun setMetrics(metrics: List<String>) {}
        })).get(AchievementsViewModel::class.java)

        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, AchievementsFragment.newInstance(arrayListOf("a"))).commitNow()
        // Idles the main looper so work that the fragment or view model posted there runs before
        // the views are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("1/4", activity.findViewById<TextView>(R.id.count_text)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.unlocked_list)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.locked_list)!!.visibility)
    }
}
