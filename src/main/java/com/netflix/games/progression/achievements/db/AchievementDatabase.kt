/*
 * Room database declaration for achievements_db; its only accessor hands out the AchievementDao.
 */
package com.netflix.games.progression.achievements.db

import androidx.room.RoomDatabase

internal abstract class AchievementDatabase : RoomDatabase() {
    abstract fun getAchievementDao(): AchievementDao
}
