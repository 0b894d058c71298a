/*
 * Room implementation of StatsDao over stats_table. Each method runs its statement on the calling
 * thread; writes run in a transaction; reads map columns by name.
 */
package com.netflix.games.progression.stats.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatsDao_Impl implements StatsDao {
  // Each write below begins and ends its own transaction on this database; every method first
  // asserts it is not inside a suspending transaction, since these calls block the calling thread.
  private final RoomDatabase __db;

  // A row with the same unique_key replaces the stored one.
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

  public StatsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes below: 1 unique_key, 2 profile_guid, 3
        // name, 4 value, 5 timestamp, 6 retries, 7 first_sync_timestamp.
        return "INSERT OR REPLACE INTO `stats_table` (`unique_key`,`profile_guid`,`name`,`value`,`timestamp`,`retries`,`first_sync_timestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Stat entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getOwner());
        statement.bindString(3, entity.getName());
        statement.bindLong(4, entity.getValue());
        statement.bindLong(5, entity.getTimestamp());
        // Status is stored in retries and version in first_sync_timestamp, so the counter and
        // first-attempt time that markSyncAttempt changes come back as these two Stat fields.
        statement.bindLong(6, entity.getStatus());
        statement.bindLong(7, entity.getVersion());
      }
    };
  }

  @Override
  public void insert(final Stat stat) {
    __db.assertNotSuspendingTransaction();
    // The row stays only if setTransactionSuccessful is reached; if the adapter throws,
    // endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStat.insert(stat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Stat> getStats(final String profileGuid, final int limit) {
    // The 2 is the number of arguments; limit binds second, so a call with limit 20 returns up to
    // the profile's 20 oldest rows. In SQLite a negative limit means no bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM stats_table WHERE profile_guid = ? ORDER BY timestamp ASC LIMIT ?", 2);
    _statement.bindString(1, profileGuid);
    _statement.bindLong(2, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name because SELECT * fixes no column order; a missing column
      // throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_key");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "retries");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "first_sync_timestamp");
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The constructor arguments follow the insert's bind order; retries is read as an int for
        // the status, and the rest as strings or longs.
        _result.add(new Stat(
            _cursor.getString(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfOwner),
            _cursor.getString(_cursorIndexOfName),
            _cursor.getLong(_cursorIndexOfValue),
            _cursor.getLong(_cursorIndexOfTimestamp),
            _cursor.getInt(_cursorIndexOfStatus),
            _cursor.getLong(_cursorIndexOfVersion)));
      }
      return _result;
    } finally {
      // The cursor is closed and the query handed back to Room's pool even when mapping throws; a
      // released statement must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteStats(final List<String> ids) {
    // One placeholder per id.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM stats_table WHERE unique_key IN (");
    // For three ids the SQL becomes IN (?,?,?), and the ids bind at indexes 1 to 3 in list order.
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : ids) {
      _stmt.bindString(_argIndex++, _item);
    }
    executeUpdate(_stmt);
  }

  @Override
  public void markSyncAttempt(final List<String> ids, final long now) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Example: a row with first_sync_timestamp 0 takes now, while one holding 5000 keeps 5000;
    // retries goes up by one in both, say from 1 to 2.
    _stringBuilder.append("UPDATE stats_table SET retries = retries + 1, first_sync_timestamp = CASE WHEN first_sync_timestamp = 0 THEN ? ELSE first_sync_timestamp END WHERE unique_key IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    // now binds at index 1 because its placeholder comes before the IN list, so the ids start at
    // index 2.
    _stmt.bindLong(1, now);
    int _argIndex = 2;
    for (String _item : ids) {
      _stmt.bindString(_argIndex++, _item);
    }
    executeUpdate(_stmt);
  }

  // Used by both bulk writes: the compiled delete or update commits in its own transaction and is
  // rolled back if executeUpdateDelete throws.
  private void executeUpdate(final SupportSQLiteStatement _stmt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps to a plain string or integer, so no type converters are needed.
    return Collections.emptyList();
  }
}
