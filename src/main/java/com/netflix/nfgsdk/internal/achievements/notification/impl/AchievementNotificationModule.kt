/*
 * The in-game notification of an unlocked achievement: a card with its title and description.
 */
package com.netflix.nfgsdk.internal.achievements.notification.impl

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.nfgsdk.internal.sdknotification.SdkNotificationModule
import com.netflix.nfgsdk.internal.sdknotification.SdkNotificationRenderer

class AchievementNotificationModule(
    renderer: SdkNotificationRenderer<AchievementEntry>,
    source: AchievementNotificationSource,
) : SdkNotificationModule<AchievementEntry>(renderer, source)
