/*
 * A Room database at schema version 1 over a single table, stats_table, whose primary key is
 * unique_key and whose seven columns are all NOT NULL. createOpenHelper builds a RoomOpenHelper
 * delegate that creates the table, validates the on-disk schema and relays lifecycle events to
 * registered callbacks, then hands it to the configured SQLite helper factory. No migrations are
 * supplied. getStatsDao lazily builds one shared DAO, and clearAllTables deletes every row before
 * checkpointing and vacuuming.
 */
package com.netflix.games.progression.stats.db;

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

public final class StatsDatabase_Impl extends StatsDatabase {
    /**
     * Stays null until getStatsDao first runs; volatile makes the lock-free fast path read a
     * safely published reference.
     */
    private volatile StatsDao statsDao;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is what gets recorded on creation; a file at another version needs a
        // migration, and getAutoMigrations supplies none.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // No column has a default, so every insert must give all seven values; unique_key
                // alone identifies a row, and profile_guid and name may repeat across rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `stats_table` (`unique_key` TEXT NOT NULL, `profile_guid` TEXT NOT NULL, `name` TEXT NOT NULL, `value` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `retries` INTEGER NOT NULL, `first_sync_timestamp` INTEGER NOT NULL, PRIMARY KEY(`unique_key`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash stored here is what Room compares on later opens to detect a
                // changed schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4bf17d3603585a1a7129a49bcbb56a1e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Callbacks learn of a destructive migration only after the table is gone; a null
                // callback list skips notification.
                _db.execSQL("DROP TABLE IF EXISTS `stats_table`");
                if (StatsDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : StatsDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (StatsDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : StatsDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before callbacks fire, so
                // callbacks can run tracked queries immediately.
                StatsDatabase_Impl.this.mDatabase = _db;
                StatsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (StatsDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : StatsDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // unique_key is the only column with primary key position 1; all other columns use
                // 0, so the table has a single-column key.
                HashMap<String, TableInfo.Column> _columnsStatsTable = new HashMap<>(7);
                _columnsStatsTable.put("unique_key", new TableInfo.Column("unique_key", "TEXT", true, 1, (String) null, 1));
                _columnsStatsTable.put("profile_guid", new TableInfo.Column("profile_guid", "TEXT", true, 0, (String) null, 1));
                _columnsStatsTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String) null, 1));
                _columnsStatsTable.put("value", new TableInfo.Column("value", "INTEGER", true, 0, (String) null, 1));
                _columnsStatsTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, (String) null, 1));
                _columnsStatsTable.put("retries", new TableInfo.Column("retries", "INTEGER", true, 0, (String) null, 1));
                _columnsStatsTable.put("first_sync_timestamp", new TableInfo.Column("first_sync_timestamp", "INTEGER", true, 0, (String) null, 1));
                // The empty sets mean no foreign keys and no indices are expected; equality covers
                // columns, keys and indices alike.
                TableInfo _infoStatsTable = new TableInfo("stats_table", _columnsStatsTable, new HashSet<>(0), new HashSet<>(0));
                TableInfo _existingStatsTable = TableInfo.read(_db, "stats_table");
                if (_infoStatsTable.equals(_existingStatsTable)) {
                    return new RoomOpenHelper.ValidationResult(true, (String) null);
                }
                // The failure message names the table and prints both layouts so a mismatch in
                // type, nullability or key position can be spotted.
                return new RoomOpenHelper.ValidationResult(false, "stats_table(com.netflix.games.progression.stats.db.Stat).\n Expected:\n" + _infoStatsTable + "\n Found:\n" + _existingStatsTable);
            }
        }, "4bf17d3603585a1a7129a49bcbb56a1e", "eb503a03c2d8c4c6701a6420b4d53d22");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(roomOpenHelper).build());
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Only stats_table is observed, so invalidations fire solely for writes to it.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"stats_table"});
    }

    @Override
    public final void clearAllTables() {
        // Rejects calls on the main thread unless main-thread queries were allowed when building
        // the database.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            _db.execSQL("DELETE FROM `stats_table`");
            setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally rolls back the DELETE if it threw before
            // setTransactionSuccessful.
            endTransaction();
            // Checkpointing first moves WAL contents into the database file so the following
            // VACUUM can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while a caller's enclosing
            // transaction is still active.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(StatsDao.class, StatsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns a new empty list each call, since this schema has no earlier version to migrate
        // from.
        return new ArrayList();
    }

    @Override
    public final StatsDao getStatsDao() {
        StatsDao statsDao2;
        if (this.statsDao != null) {
            return this.statsDao;
        }
        // Double-checked locking: threads racing past the first null check serialize here, and
        // only the first builds StatsDao_Impl.
        synchronized (this) {
            if (this.statsDao == null) {
                this.statsDao = new StatsDao_Impl(this);
            }
            statsDao2 = this.statsDao;
        }
        return statsDao2;
    }
}
