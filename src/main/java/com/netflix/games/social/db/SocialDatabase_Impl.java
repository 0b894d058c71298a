/*
 * Room database implementation for one table, social_player_table, keyed by profile_ucid plus
 * ucid, at schema version 1. createOpenHelper wires a RoomOpenHelper delegate that creates, drops,
 * validates and opens the schema; the single SocialDao is created lazily and shared.
 */
package com.netflix.games.social.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class SocialDatabase_Impl extends SocialDatabase {
  // volatile so that the unlocked first check in socialPlayerDao sees a DAO that another thread
  // has fully built.
  private volatile SocialDao _socialDao;

  @Override
  @NonNull
  protected final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The delegate's version 1 matches @Database(version = 1). The two hash strings passed after
    // the delegate are what RoomOpenHelper checks against the hash stored in room_master_table on
    // open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Column types, nullability and the two-column key here must agree with onValidateSchema
        // and with the DAO's INSERT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `social_player_table` (`profile_ucid` TEXT NOT NULL, `ucid` TEXT NOT NULL, `handle` TEXT, `relationship` TEXT NOT NULL, `notification_state` TEXT NOT NULL, `presence` TEXT NOT NULL, `presence_timestamp` INTEGER, `presence_app_id` INTEGER, PRIMARY KEY(`profile_ucid`, `ucid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This stores the identity hash that RoomOpenHelper reads back on later opens; it is the
        // same string passed as the helper's first hash below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c1e6a0f9b3d4c2a8e7f1d6b0a9c3e21')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Drops only the social table, leaving room_master_table, and then tells each registered
        // callback about the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `social_player_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker starts, because the tracker and the
        // DAO's flows run against it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(8);
        // The fourth argument gives a column's place in the primary key (1 and 2 for profile_ucid
        // and ucid, 0 for the others); the table has no foreign keys or indexes.
        _columns.put("profile_ucid", new TableInfo.Column("profile_ucid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ucid", new TableInfo.Column("ucid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("handle", new TableInfo.Column("handle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("relationship", new TableInfo.Column("relationship", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("notification_state", new TableInfo.Column("notification_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("presence", new TableInfo.Column("presence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("presence_timestamp", new TableInfo.Column("presence_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("presence_app_id", new TableInfo.Column("presence_app_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("social_player_table", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, "social_player_table");
        // Any difference in columns fails validation, with a message showing both schemas, and
        // RoomOpenHelper then refuses to open the database.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "social_player_table(com.netflix.games.social.db.SocialPlayerEntry).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c1e6a0f9b3d4c2a8e7f1d6b0a9c3e21", "b7a42c19e05d83f6a1c9d2e4f7086b35");
    // The open helper comes from the factory the builder's configuration supplies, under the
    // configured name, with the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected final InvalidationTracker createInvalidationTracker() {
    // Only social_player_table is tracked, with no views or shadow tables; the DAO's flows are
    // re-run through this tracker.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "social_player_table");
  }

  @Override
  public final void clearAllTables() {
    // Clearing blocks its caller and throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes the rows of every profile, not only the current one.
      _db.execSQL("DELETE FROM `social_player_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction has ended. VACUUM is skipped while any outer
      // transaction is still open, because it cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SocialDao.class, SocialDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public final SocialDao socialPlayerDao() {
    // Double-checked locking: the lock is taken only while the DAO has not yet been built, and one
    // instance is shared after that.
    if (_socialDao != null) {
      return _socialDao;
    } else {
      synchronized(this) {
        if(_socialDao == null) {
          _socialDao = new SocialDao_Impl(this);
        }
        return _socialDao;
      }
    }
  }
}
