/*
 * The 1-to-2 auto migration of achievements_db: version 2 added locked_sort_order, defaulting to 0
 * as AchievementDatabase_Impl's schema expects.
 */
package com.netflix.games.progression.achievements.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AchievementDatabase_AutoMigration_1_2_Impl extends Migration {
    public AchievementDatabase_AutoMigration_1_2_Impl() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase _db) {
        _db.execSQL("ALTER TABLE `achievement_table` ADD COLUMN `locked_sort_order` INTEGER NOT NULL DEFAULT 0");
    }
}
