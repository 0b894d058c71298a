/*
 * The achievement action an achievement event reports, written by its name.
 */
package com.netflix.cl.model.game;

public enum AchievementActionType {
    achievementReadReceipt,
    achievementUnlock,
    listAchievements,
    showAchievementNotification,
    showAchievementsPanel
}
