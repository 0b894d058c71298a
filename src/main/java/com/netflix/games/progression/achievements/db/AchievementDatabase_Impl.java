/*
 * A Room database over one table, achievement_table, keyed by profile_guid plus name, at schema
 * version 2. createOpenHelper wraps a RoomOpenHelper delegate, which creates the tables, checks
 * the on-disk schema against the expected columns and forwards lifecycle events to registered
 * callbacks, inside the SQLite open helper from the configured factory. One auto migration from
 * version 1 is supplied, and the single DAO is created lazily and shared. clearAllTables empties
 * the table and then reclaims file space.
 */
package com.netflix.games.progression.achievements.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AchievementDatabase_Impl extends AchievementDatabase {
    /**
     * Null until the first getAchievementDao call; volatile so the unlocked read there sees a
     * fully constructed instance published by another thread.
     */
    private volatile AchievementDao achievementDao;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The identity hash passed after this delegate must match the one written into
        // room_master_table, or Room treats the stored schema as different and migrates or fails.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The DEFAULT 0 on locked_sort_order must match the "0" default given in
                // onValidateSchema, because validation compares defaults as well as types,
                // nullability and key positions.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `achievement_table` (`profile_guid` TEXT NOT NULL, `name` TEXT NOT NULL, `title` TEXT, `locked_description` TEXT, `unlocked_description` TEXT, `locked_icon_url` TEXT, `unlocked_icon_url` TEXT, `unlock_timestamp` INTEGER, `notification_timestamp` INTEGER, `remote_create_timestamp` INTEGER, `achievement_type` INTEGER NOT NULL, `stat_name` TEXT, `stat_threshold_value` INTEGER NOT NULL, `state` INTEGER NOT NULL, `unlock_retry_count` INTEGER NOT NULL, `notify_retry_count` INTEGER NOT NULL, `locked_sort_order` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`profile_guid`, `name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row with id 42 holds the schema identity hash; INSERT OR REPLACE lets a
                // rerun overwrite it instead of failing on the primary key.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '623e9f6e7588ea785c174e051d3c9510')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // After the table is dropped, each registered callback is told a destructive
                // migration happened; a null callback list skips notification.
                _db.execSQL("DROP TABLE IF EXISTS `achievement_table`");
                if (AchievementDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : AchievementDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AchievementDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : AchievementDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database handle and the invalidation tracker are set up before user
                // callbacks run, so a callback that queries or observes tables finds both ready.
                AchievementDatabase_Impl.this.mDatabase = _db;
                AchievementDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AchievementDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : AchievementDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Any FTS sync triggers are removed before migration steps run; this table defines
                // none.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // In each Column, the boolean is NOT NULL and the next number is the primary key
                // position, so profile_guid is 1 and name is 2, matching PRIMARY KEY(profile_guid,
                // name); 0 means the column is not part of the key.
                HashMap<String, TableInfo.Column> _columnsAchievementTable = new HashMap<>(17);
                _columnsAchievementTable.put("profile_guid", new TableInfo.Column("profile_guid", "TEXT", true, 1, (String) null, 1));
                _columnsAchievementTable.put("name", new TableInfo.Column("name", "TEXT", true, 2, (String) null, 1));
                _columnsAchievementTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String) null, 1));
                _columnsAchievementTable.put("locked_description", new TableInfo.Column("locked_description", "TEXT", false, 0, (String) null, 1));
                _columnsAchievementTable.put("unlocked_description", new TableInfo.Column("unlocked_description", "TEXT", false, 0, (String) null, 1));
                _columnsAchievementTable.put("locked_icon_url", new TableInfo.Column("locked_icon_url", "TEXT", false, 0, (String) null, 1));
                _columnsAchievementTable.put("unlocked_icon_url", new TableInfo.Column("unlocked_icon_url", "TEXT", false, 0, (String) null, 1));
                _columnsAchievementTable.put("unlock_timestamp", new TableInfo.Column("unlock_timestamp", "INTEGER", false, 0, (String) null, 1));
                _columnsAchievementTable.put("notification_timestamp", new TableInfo.Column("notification_timestamp", "INTEGER", false, 0, (String) null, 1));
                _columnsAchievementTable.put("remote_create_timestamp", new TableInfo.Column("remote_create_timestamp", "INTEGER", false, 0, (String) null, 1));
                _columnsAchievementTable.put("achievement_type", new TableInfo.Column("achievement_type", "INTEGER", true, 0, (String) null, 1));
                _columnsAchievementTable.put("stat_name", new TableInfo.Column("stat_name", "TEXT", false, 0, (String) null, 1));
                _columnsAchievementTable.put("stat_threshold_value", new TableInfo.Column("stat_threshold_value", "INTEGER", true, 0, (String) null, 1));
                _columnsAchievementTable.put("state", new TableInfo.Column("state", "INTEGER", true, 0, (String) null, 1));
                _columnsAchievementTable.put("unlock_retry_count", new TableInfo.Column("unlock_retry_count", "INTEGER", true, 0, (String) null, 1));
                _columnsAchievementTable.put("notify_retry_count", new TableInfo.Column("notify_retry_count", "INTEGER", true, 0, (String) null, 1));
                _columnsAchievementTable.put("locked_sort_order", new TableInfo.Column("locked_sort_order", "INTEGER", true, 0, "0", 1));
                // The two empty sets state that the table has no foreign keys and no indices;
                // adding either to the real table would make validation fail.
                TableInfo _infoAchievementTable = new TableInfo("achievement_table", _columnsAchievementTable, new HashSet<>(0), new HashSet<>(0));
                TableInfo _existingAchievementTable = TableInfo.read(_db, "achievement_table");
                if (_infoAchievementTable.equals(_existingAchievementTable)) {
                    return new RoomOpenHelper.ValidationResult(true, (String) null);
                }
                // On a mismatch the message shows the expected and the found table info side by
                // side, and RoomOpenHelper refuses to open the database.
                return new RoomOpenHelper.ValidationResult(false, "achievement_table(com.netflix.games.progression.achievements.db.AchievementEntry).\n Expected:\n" + _infoAchievementTable + "\n Found:\n" + _existingAchievementTable);
            }
        }, "623e9f6e7588ea785c174e051d3c9510", "ac85299d28aad988f08749e1c2654a53");
        // The RoomOpenHelper becomes the SQLite helper's callback, so every create, upgrade and
        // open of the named database goes through the delegate above.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(roomOpenHelper).build());
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // The tracker watches only achievement_table; the empty maps mean no shadow tables and no
        // views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"achievement_table"});
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, unless the database was built to allow it.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            _db.execSQL("DELETE FROM `achievement_table`");
            setTransactionSuccessful();
        } finally {
            // endTransaction runs even if the DELETE throws, so the transaction is never left open
            // by this method.
            endTransaction();
            // A full WAL checkpoint writes logged pages back into the main file before VACUUM
            // compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when a caller's outer
            // transaction is still open after endTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Room checks that every converter class the DAO lists here has been supplied when the
        // database is built.
        _typeConvertersMap.put(AchievementDao.class, AchievementDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        List<Migration> _autoMigrations = new ArrayList<>();
        // The only migration supplied is the 1-to-2 auto migration, and it needs no spec
        // instances, since getRequiredAutoMigrationSpecs returns an empty set.
        _autoMigrations.add(new AchievementDatabase_AutoMigration_1_2_Impl());
        return _autoMigrations;
    }

    @Override
    public final AchievementDao getAchievementDao() {
        AchievementDao achievementDao2;
        if (this.achievementDao != null) {
            return this.achievementDao;
        }
        // The second null check inside the lock keeps two threads that both saw null from creating
        // two DAOs; the one stored first is returned to both.
        synchronized (this) {
            if (this.achievementDao == null) {
                this.achievementDao = new AchievementDao_Impl(this);
            }
            achievementDao2 = this.achievementDao;
        }
        return achievementDao2;
    }
}
