/*
 * How an unlocked achievement looks in its in-game card: its title (its name when the server sent
 * no title) over its unlocked description.
 */
package com.netflix.games.progression.achievements.uiInfra.notification

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.nfgsdk.internal.sdknotification.SdkNotificationRenderer

object AchievementNotificationUi {
    fun getRenderer(): SdkNotificationRenderer<AchievementEntry> = SdkNotificationRenderer { card, entry ->
        card.title = entry.title ?: entry.name
        card.body = entry.unlockedDescription
    }
}
