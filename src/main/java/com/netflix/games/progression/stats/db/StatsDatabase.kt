/*
 * Room database declaration over stats_table whose only accessor hands out the StatsDao.
 */
package com.netflix.games.progression.stats.db

import androidx.room.RoomDatabase

internal abstract class StatsDatabase : RoomDatabase() {
    abstract fun getStatsDao(): StatsDao
}
