/*
 * The encrypted Room database of social player entries (social_db).
 */
package com.netflix.games.social.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [SocialPlayerEntry::class], version = 1, exportSchema = false)
internal abstract class SocialDatabase : RoomDatabase() {
    abstract fun socialPlayerDao(): SocialDao
}
