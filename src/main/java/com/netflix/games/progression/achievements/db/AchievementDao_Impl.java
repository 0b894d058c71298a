/*
 * The AchievementDao over achievement_table, in the style Room generates: one insertion adapter
 * (INSERT OR REPLACE) and one delete statement, queries bound with parameters through
 * RoomSQLiteQuery, suspend methods run by CoroutinesRoom.execute and flows by
 * CoroutinesRoom.createFlow, which re-queries whenever achievement_table changes.
 */
package com.netflix.games.progression.achievements.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every write runs through CoroutinesRoom.execute with its transaction flag set, and every read
 * runs without it. One-shot reads release their RoomSQLiteQuery once the cursor closes, while each
 * flow keeps its query bound for all its emissions and lets it go only in finalize.
 */
public final class AchievementDao_Impl implements AchievementDao {
    /**
     * Every statement and query is compiled against this database, and every transaction is opened
     * on it.
     */
    private final RoomDatabase __db;

    /**
     * insertAll, replaceFor and mergeFor share this adapter, so all three write rows with the same
     * INSERT OR REPLACE and the same column binding.
     */
    private final EntityInsertionAdapter<AchievementEntry> __insertionAdapterOfAchievementEntry;

    /**
     * Only remove uses this statement, handed out by acquire and taken back by release.
     */
    private final SharedSQLiteStatement __preparedStmtOfRemove;

    /**
     * Only replaceFor uses this statement, to clear a profile's rows before the new ones go in.
     */
    private final SharedSQLiteStatement __preparedStmtOfRemoveProfile;

    /**
     * The insertion adapter and both delete statements are built once per DAO, and every later
     * call reuses them through acquire and release.
     */
    public AchievementDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAchievementEntry = new EntityInsertionAdapter<AchievementEntry>(__db) {
            @Override
            protected String createQuery() {
                // SQLite's OR REPLACE deletes any row that conflicts on a unique key before
                // inserting, so nothing of the stored row survives. That is why mergeFor copies
                // the fields it keeps into the entry before the insert.
                return "INSERT OR REPLACE INTO `achievement_table` (`profile_guid`,`name`,`title`,`locked_description`,`unlocked_description`,`locked_icon_url`,`unlocked_icon_url`,`unlock_timestamp`,`notification_timestamp`,`remote_create_timestamp`,`achievement_type`,`stat_name`,`stat_threshold_value`,`state`,`unlock_retry_count`,`notify_retry_count`,`locked_sort_order`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, AchievementEntry entity) {
                // Each bind index matches the column's position in the INSERT list, from 1 for
                // profile_guid to 17 for locked_sort_order. Reordering one side without the other
                // writes values into the wrong columns.
                stmt.bindString(1, entity.getProfileGuid());
                stmt.bindString(2, entity.getName());
                // Nullable text and timestamp columns go through bindNullable, which writes SQL
                // NULL for a missing value; the other columns are bound directly.
                bindNullable(stmt, 3, entity.getTitle());
                bindNullable(stmt, 4, entity.getLockedDescription());
                bindNullable(stmt, 5, entity.getUnlockedDescription());
                bindNullable(stmt, 6, entity.getLockedIconUrl());
                bindNullable(stmt, 7, entity.getUnlockedIconUrl());
                bindNullable(stmt, 8, entity.getUnlockTimestamp());
                bindNullable(stmt, 9, entity.getNotificationTimestamp());
                bindNullable(stmt, 10, entity.getRemoteCreateTimestamp());
                stmt.bindLong(11, entity.getAchievementType());
                bindNullable(stmt, 12, entity.getStatName());
                stmt.bindLong(13, entity.getStatThresholdValue());
                stmt.bindLong(14, entity.getState());
                stmt.bindLong(15, entity.getUnlockRetryCount());
                stmt.bindLong(16, entity.getNotifyRetryCount());
                stmt.bindLong(17, entity.getLockedSortOrder());
            }
        };
        this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM achievement_table WHERE profile_guid = ? AND name = ?";
            }
        };
        this.__preparedStmtOfRemoveProfile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM achievement_table WHERE profile_guid = ?";
            }
        };
    }

    /**
     * The overloads for String and Long bind each nullable column with its own SQL type, or as
     * NULL when the value is absent.
     */
    private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    private static void bindNullable(SupportSQLiteStatement stmt, int index, Long value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }

    @Override
    public Object insertAll(final AchievementEntry[] entries, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // All entries go in one transaction. If any insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back the whole
                // batch.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfAchievementEntry.insert(entries);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object remove(final String profileGuid, final String name, final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // The statement is acquired and bound before the transaction opens, and it is
                // released in the outer finally, after endTransaction. This returns it to the
                // shared pool even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
                _stmt.bindString(1, profileGuid);
                _stmt.bindString(2, name);
                try {
                    __db.beginTransaction();
                    try {
                        // executeUpdateDelete returns the number of deleted rows, which is 0 when
                        // no row matches.
                        final Integer _result = _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfRemove.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object replaceFor(final String profileGuid, final List<AchievementEntry> entries, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The delete and the insert share one transaction. If the insert throws, the
                // rollback restores the profile's old rows instead of leaving them deleted.
                __db.beginTransaction();
                final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveProfile.acquire();
                try {
                    _stmt.bindString(1, profileGuid);
                    _stmt.executeUpdateDelete();
                    __insertionAdapterOfAchievementEntry.insert(entries);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The statement is released before endTransaction, and both steps run on every
                    // path, success or failure.
                    __preparedStmtOfRemoveProfile.release(_stmt);
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object mergeFor(final String profileGuid, final List<AchievementEntry> entries, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The stored rows are read inside the same write transaction that replaces them,
                // so the merge works on exactly the rows it overwrites.
                __db.beginTransaction();
                try {
                    final Map<String, AchievementEntry> _stored = new HashMap<>();
                    // queryList gets no cancellation signal and release true, so this one-off
                    // query is freed once read. The profile's rows are keyed by name.
                    for (AchievementEntry _entry : queryList(profileQuery("SELECT * FROM achievement_table WHERE profile_guid = ?", profileGuid), null, true)) {
                        _stored.put(_entry.getName(), _entry);
                    }
                    final List<AchievementEntry> _merged = new ArrayList<>(entries.size());
                    for (AchievementEntry _entry : entries) {
                        // In every other case the server's entry is written unchanged: there is no
                        // stored row, the stored row is LOCKED, or the server's entry is not
                        // LOCKED.
                        final AchievementEntry _old = _stored.get(_entry.getName());
                        // A stored unlock outranks the server's locked row.
                        if (_old != null && _old.getState() != AchievementStates.LOCKED && _entry.getState() == AchievementStates.LOCKED) {
                            // Example: the stored row is in a state other than LOCKED, with
                            // unlock_timestamp 1000 and unlock_retry_count 2, and the server sends
                            // a LOCKED entry with a new title. The merged row takes the new title
                            // and texts from the server, but its state, timestamp 1000 and retry
                            // count 2 from the stored row. notification_timestamp and
                            // notify_retry_count still come from the server.
                            _entry = _entry.copy(_entry.getProfileGuid(), _entry.getName(), _entry.getTitle(), _entry.getLockedDescription(), _entry.getUnlockedDescription(), _entry.getLockedIconUrl(), _entry.getUnlockedIconUrl(), _old.getUnlockTimestamp(), _entry.getNotificationTimestamp(), _entry.getRemoteCreateTimestamp(), _entry.getAchievementType(), _entry.getStatName(), _entry.getStatThresholdValue(), _old.getState(), _old.getUnlockRetryCount(), _entry.getNotifyRetryCount(), _entry.getLockedSortOrder());
                        }
                        _merged.add(_entry);
                    }
                    // With an empty list, nothing is inserted and the transaction commits without
                    // changing any row.
                    __insertionAdapterOfAchievementEntry.insert(_merged);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * This binds one string at index 1, whatever column the SQL compares it with; entriesNamed
     * passes an achievement name through it.
     */
    private static RoomSQLiteQuery profileQuery(String sql, String profileGuid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        _statement.bindString(1, profileGuid);
        return _statement;
    }

    /**
     * This binds the profile at index 1 and the state, widened to long, at index 2, for the
     * queries that filter on a single state.
     */
    private static RoomSQLiteQuery profileStateQuery(String sql, String profileGuid, int state) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        _statement.bindString(1, profileGuid);
        _statement.bindLong(2, state);
        return _statement;
    }

    /** Reads every row of the query as entries; a flow's query is kept for its next emission. */
    private List<AchievementEntry> queryList(RoomSQLiteQuery _statement, CancellationSignal signal, boolean release) {
        // Column indexes are looked up by name once per cursor, so the result does not depend on
        // the order in which SELECT * returns columns. A missing column throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, signal);
        try {
            final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfLockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_description");
            final int _cursorIndexOfUnlockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_description");
            final int _cursorIndexOfLockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_icon_url");
            final int _cursorIndexOfUnlockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_icon_url");
            final int _cursorIndexOfUnlockTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_timestamp");
            final int _cursorIndexOfNotificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
            final int _cursorIndexOfRemoteCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_create_timestamp");
            final int _cursorIndexOfAchievementType = CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_type");
            final int _cursorIndexOfStatName = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_name");
            final int _cursorIndexOfStatThresholdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_threshold_value");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfUnlockRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_retry_count");
            final int _cursorIndexOfNotifyRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_retry_count");
            final int _cursorIndexOfLockedSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_sort_order");
            // The list is sized to the cursor's row count up front; an empty result gives an empty
            // list, never null.
            final List<AchievementEntry> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Nullable columns are tested with isNull first, so SQL NULL stays null instead of
                // becoming whatever getString or getLong would return for it.
                _result.add(new AchievementEntry(
                        _cursor.getString(_cursorIndexOfProfileGuid),
                        _cursor.getString(_cursorIndexOfName),
                        _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
                        _cursor.isNull(_cursorIndexOfLockedDescription) ? null : _cursor.getString(_cursorIndexOfLockedDescription),
                        _cursor.isNull(_cursorIndexOfUnlockedDescription) ? null : _cursor.getString(_cursorIndexOfUnlockedDescription),
                        _cursor.isNull(_cursorIndexOfLockedIconUrl) ? null : _cursor.getString(_cursorIndexOfLockedIconUrl),
                        _cursor.isNull(_cursorIndexOfUnlockedIconUrl) ? null : _cursor.getString(_cursorIndexOfUnlockedIconUrl),
                        _cursor.isNull(_cursorIndexOfUnlockTimestamp) ? null : _cursor.getLong(_cursorIndexOfUnlockTimestamp),
                        _cursor.isNull(_cursorIndexOfNotificationTimestamp) ? null : _cursor.getLong(_cursorIndexOfNotificationTimestamp),
                        _cursor.isNull(_cursorIndexOfRemoteCreateTimestamp) ? null : _cursor.getLong(_cursorIndexOfRemoteCreateTimestamp),
                        _cursor.getInt(_cursorIndexOfAchievementType),
                        _cursor.isNull(_cursorIndexOfStatName) ? null : _cursor.getString(_cursorIndexOfStatName),
                        _cursor.getLong(_cursorIndexOfStatThresholdValue),
                        _cursor.getInt(_cursorIndexOfState),
                        _cursor.getInt(_cursorIndexOfUnlockRetryCount),
                        _cursor.getInt(_cursorIndexOfNotifyRetryCount),
                        _cursor.getInt(_cursorIndexOfLockedSortOrder)));
            }
            return _result;
        } finally {
            _cursor.close();
            // Only one-shot callers pass true, and only then does the statement go back to Room's
            // pool.
            if (release) {
                _statement.release();
            }
        }
    }

    private Object suspendList(final RoomSQLiteQuery _statement, final Continuation<? super List<AchievementEntry>> $completion) {
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AchievementEntry>>() {
            @Override
            public List<AchievementEntry> call() {
                return queryList(_statement, _cancellationSignal, true);
            }
        }, $completion);
    }

    private Flow<List<AchievementEntry>> flowList(final RoomSQLiteQuery _statement) {
        // The flow re-runs the query, and emits the new list, whenever a write through this
        // database invalidates achievement_table.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"achievement_table"}, new Callable<List<AchievementEntry>>() {
            @Override
            public List<AchievementEntry> call() {
                return queryList(_statement, null, false);
            }

            @Override
            protected void finalize() {
                // The statement stays bound for the flow's whole life and is released only when
                // the callable is garbage-collected.
                _statement.release();
            }
        });
    }

    @Override
    public Flow<AchievementCount> countFlow(final String profileGuid) {
        // SUM over no rows is NULL, which getInt reads as 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SUM(state != ?) AS entitled, COUNT(*) AS total FROM achievement_table WHERE profile_guid = ?", 2);
        // With LOCKED bound, state != ? is 1 for each row in any other state and 0 for locked
        // rows, so SUM counts the unlocked rows.
        _statement.bindLong(1, AchievementStates.LOCKED);
        _statement.bindString(2, profileGuid);
        // Unlike flowList, this callable reads the two aggregate columns directly rather than
        // building entries.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"achievement_table"}, new Callable<AchievementCount>() {
            @Override
            public AchievementCount call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // An aggregate query returns one row even when nothing matches, so the (0, 0)
                    // branch is only a fallback. Example: three rows, one of them LOCKED, give
                    // AchievementCount(2, 3).
                    return _cursor.moveToFirst() ? new AchievementCount(_cursor.getInt(0), _cursor.getInt(1)) : new AchievementCount(0, 0);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<AchievementEntry>> latestDiffFlow(final String profileGuid) {
        // Rows are ordered by unlock_timestamp ascending, so the oldest unlock comes first. SQLite
        // sorts NULL timestamps before any value, and name breaks ties.
        return flowList(profileStateQuery("SELECT * FROM achievement_table WHERE profile_guid = ? AND state = ? ORDER BY unlock_timestamp, name", profileGuid, AchievementStates.UNLOCKED_NOTIFY_USER));
    }

    @Override
    public Flow<List<AchievementEntry>> achievementsFor(final String profileGuid, final List<Integer> states) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM achievement_table WHERE profile_guid = ? AND state IN (");
        // One placeholder is added per state. For two states the SQL reads state IN (?,?), the
        // query holds three arguments, and the states bind at 2 and 3.
        StringUtil.appendPlaceholders(_stringBuilder, states.size());
        _stringBuilder.append(") ORDER BY locked_sort_order, name");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 1 + states.size());
        _statement.bindString(1, profileGuid);
        int _argIndex = 2;
        for (Integer _item : states) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        return flowList(_statement);
    }

    @Override
    public Flow<List<AchievementEntry>> achievementsFlow(final String profileGuid) {
        // Same ordering as achievementsFor, but over rows in every state.
        return flowList(profileQuery("SELECT * FROM achievement_table WHERE profile_guid = ? ORDER BY locked_sort_order, name", profileGuid));
    }

    @Override
    public Object isKeyValid(final Continuation<? super Boolean> $completion) {
        // COUNT(*) >= 0 is true for any count, so the value read is 1 whenever the schema can be
        // read at all. The outcome lies in whether the query completes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) >= 0 FROM sqlite_master", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // A value of 0 reads as false, so the answer is true only when the query
                    // returns its row with a nonzero value.
                    return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object achievements(final String profileGuid, final Continuation<? super List<AchievementEntry>> $completion) {
        // The one-shot form of achievementsFlow, with the same query and order.
        return suspendList(profileQuery("SELECT * FROM achievement_table WHERE profile_guid = ? ORDER BY locked_sort_order, name", profileGuid), $completion);
    }

    @Override
    public Object latestDiff(final String profileGuid, final Continuation<? super List<AchievementEntry>> $completion) {
        // The one-shot form of latestDiffFlow, with the same query and order.
        return suspendList(profileStateQuery("SELECT * FROM achievement_table WHERE profile_guid = ? AND state = ? ORDER BY unlock_timestamp, name", profileGuid, AchievementStates.UNLOCKED_NOTIFY_USER), $completion);
    }

    @Override
    public Object entriesNamed(final String name, final Continuation<? super List<AchievementEntry>> $completion) {
        // Results are sorted by profile_guid; a name stored for three profiles yields three
        // entries.
        return suspendList(profileQuery("SELECT * FROM achievement_table WHERE name = ? ORDER BY profile_guid", name), $completion);
    }

    @Override
    public Object unlockedFor(final String profileGuid, final List<String> names, final Continuation<? super List<AchievementEntry>> $completion) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Rows in any state other than LOCKED count as unlocked here.
        _stringBuilder.append("SELECT * FROM achievement_table WHERE profile_guid = ? AND state != ? AND name IN (");
        StringUtil.appendPlaceholders(_stringBuilder, names.size());
        _stringBuilder.append(") ORDER BY locked_sort_order, name");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 2 + names.size());
        _statement.bindString(1, profileGuid);
        _statement.bindLong(2, AchievementStates.LOCKED);
        // Names start at index 3, after the profile at 1 and LOCKED at 2; for names [a, b] the
        // query holds four arguments.
        int _argIndex = 3;
        for (String _item : names) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        return suspendList(_statement, $completion);
    }

    @Override
    public Object stateOf(final String profileGuid, final String name, final Continuation<? super Integer> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT state FROM achievement_table WHERE profile_guid = ? AND name = ?", 2);
        _statement.bindString(1, profileGuid);
        _statement.bindString(2, name);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Reads column 0 of the first row, the only column the SELECT names.
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : AchievementStates.LOCKED;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object pendingFor(final String profileGuid, final Continuation<? super List<AchievementEntry>> $completion) {
        // Ordered like latestDiff: oldest unlock_timestamp first, with name breaking ties.
        return suspendList(profileStateQuery("SELECT * FROM achievement_table WHERE profile_guid = ? AND state = ? ORDER BY unlock_timestamp, name", profileGuid, AchievementStates.UNLOCKED_AWAIT_SERVER_NOTIFY), $completion);
    }

    @Override
    public Object profileGuids(final Continuation<? super List<String>> $completion) {
        // DISTINCT collapses each profile's many rows to a single guid, and the guids are sorted
        // ascending.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT profile_guid FROM achievement_table ORDER BY profile_guid", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final List<String> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Column 0 is profile_guid, the only selected column.
                        _result.add(_cursor.getString(0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Room asks the DAO for the TypeConverters it relies on. None are listed, because every column
     * is bound and read with plain statement and cursor calls.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
