/*
 * Turns one AchievementsState into achievement cards: title, description for the card's state
 * and a placeholder badge, dimmed while offline. Cards whose id is among the recent ids are marked
 * activated, which GlowShadowItemDecoration draws a glow behind. The main list (isMainList) also
 * tells SublistTitlesController which sublist, unlocked or locked, a position belongs to.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStates
import com.netflix.nfgsdk.R

class AchievementsEpoxyController(
    private val context: Context,
    private val recentAchievementIds: Set<String>? = null,
    private val isMainList: Boolean = false,
) : TypedEpoxyController<AchievementsState>() {

    /** Unlocked flags of the cards last built, by position; read by the sublist titles. */
    private var unlockedAt: List<Boolean> = emptyList()

    override fun buildModels(data: AchievementsState) {
        unlockedAt = data.achievements.map { it.isUnlocked() }
        data.achievements.forEach {
            AchievementModel(it, recentAchievementIds?.contains(it.name) == true, data.offline)
                .id(it.name)
                .addTo(this)
        }
    }

    /**
     * The title of the sublist the card at [position] belongs to, or null outside the main list
     * or past its end.
     */
    fun sublistTitleAt(position: Int): String? {
        if (!isMainList) return null
        val unlocked = unlockedAt.getOrNull(position) ?: return null
        return context.getString(
            if (unlocked) R.string.achievement_list_title_unlocked else R.string.achievement_list_title_locked
        )
    }

    private class AchievementModel(
        private val entry: AchievementEntry,
        private val recent: Boolean,
        private val offline: Boolean,
    ) : EpoxyModel<View>() {

        override fun getDefaultLayout() = R.layout.achievement_item

        override fun bind(view: View) {
            val unlocked = entry.isUnlocked()
            view.requireViewById<TextView>(R.id.achievement_title).text = entry.title.orEmpty()
            view.requireViewById<TextView>(R.id.achievement_description).text =
                (if (unlocked) entry.unlockedDescription else entry.lockedDescription).orEmpty()
            view.requireViewById<View>(R.id.achievement_icon).setBackgroundResource(
                if (unlocked) R.drawable.achievement_icon_unlocked else R.drawable.achievement_icon_locked
            )
            view.isActivated = recent
            view.alpha = if (offline) OFFLINE_ALPHA else 1f
        }

        override fun equals(other: Any?) =
            other is AchievementModel && other.entry == entry && other.recent == recent && other.offline == offline

        override fun hashCode() = (entry.hashCode() * 31 + recent.hashCode()) * 31 + offline.hashCode()
    }

    private companion object {
        const val OFFLINE_ALPHA = 0.5f

        fun AchievementEntry.isUnlocked() = state in AchievementStates.unlockedStates()
    }
}
