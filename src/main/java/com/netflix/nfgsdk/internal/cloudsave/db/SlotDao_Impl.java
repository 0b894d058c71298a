/*
 * Room implementation of SlotDao over slot_table. Each suspending method runs its statement on the
 * calling thread and returns the result at once, so it never suspends (room-ktx's CoroutinesRoom
 * is not on this build's class path). Writes run in a transaction; reads map columns by name.
 */
package com.netflix.nfgsdk.internal.cloudsave.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method here ignores its Continuation and returns its value directly: Unit for writes, and
 * a list, a Slot or null for reads. That value is never COROUTINE_SUSPENDED, so Kotlin callers
 * take it as the immediate result of the suspend call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SlotDao_Impl implements SlotDao {
  // Every statement, cursor and transaction below runs against this database.
  private final RoomDatabase __db;

  // A row with the same profile, slot and state replaces the stored one.
  private final EntityInsertionAdapter<Slot> __insertionAdapterOfSlot;

  // Each SharedSQLiteStatement compiles its UPDATE or DELETE once and hands out the same statement
  // again after release. executeUpdate releases it in a finally, so the next caller gets it back
  // for fresh bindings.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastSnapshotId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSlot;

  private final SharedSQLiteStatement __preparedStmtOfClearContent;

  public SlotDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSlot = new EntityInsertionAdapter<Slot>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The seven columns are bound by position, so their order here must match indexes 1 to 7
        // in bind below.
        return "INSERT OR REPLACE INTO `slot_table` (`profile_guid`,`slot_id`,`content`,`state`,`last_snapshot_id`,`request_uuid`,`remote_timestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Slot entity) {
        // profile_guid and slot_id go through bindString and must not be null. state is the
        // SlotState ordinal, bound as a long. The other three columns may be null, so they go
        // through bindNullable.
        statement.bindString(1, entity.getProfileGuid());
        statement.bindString(2, entity.getSlotId());
        bindNullable(statement, 3, entity.getContent());
        statement.bindLong(4, entity.getState());
        bindNullable(statement, 5, entity.getLastSnapshotId());
        bindNullable(statement, 6, entity.getRequestUuid());
        bindNullable(statement, 7, entity.getRemoteTimestamp());
      }
    };
    this.__preparedStmtOfUpdateLastSnapshotId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The WHERE clause has no state, so every row of the slot takes the new snapshot id,
        // whatever its state.
        return "UPDATE slot_table SET last_snapshot_id = ? WHERE profile_guid = ? AND slot_id = ?";
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Likewise this moves every row of the slot to the given state, not just one row.
        return "UPDATE slot_table SET state = ? WHERE profile_guid = ? AND slot_id = ?";
      }
    };
    this.__preparedStmtOfDeleteSlot = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the row in the given state is removed. BlobApiSubmitter.deleteBlob calls this once
        // per SlotState to drop a slot entirely. A missing row is no error: the statement simply
        // affects nothing.
        return "DELETE FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND state = ?";
      }
    };
    this.__preparedStmtOfClearContent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Nulls the content of every row of the slot. Per SlotStore.isDeleted, a local row without
        // content reads as a delete waiting for upload.
        return "UPDATE slot_table SET content = NULL WHERE profile_guid = ? AND slot_id = ?";
      }
    };
  }

  // Binds SQL NULL for a null value and the string otherwise, so nullable columns come back as
  // null in querySlots.
  private static void bindNullable(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // The insert runs in its own transaction, and setTransactionSuccessful marks it for commit. If
  // the insert throws, endTransaction in the finally rolls it back and the exception reaches the
  // caller.
  @Override
  public Object insert(final Slot slot, final Continuation<? super Unit> $completion) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSlot.insert(slot);
      __db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns rows in every state, so one slot id may appear several times, once per state it is
  // held in.
  @Override
  public Object getSlots(final String profileGuid, final Continuation<? super List<Slot>> $completion) {
    // acquire takes a pooled query sized for one argument; querySlots releases it back to the pool
    // when done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM slot_table WHERE profile_guid = ?", 1);
    _statement.bindString(1, profileGuid);
    return querySlots(_statement);
  }

  @Override
  public Object getAllSlots(final Continuation<? super List<Slot>> $completion) {
    return querySlots(RoomSQLiteQuery.acquire("SELECT * FROM slot_table", 0));
  }

  @Override
  public Object findSlot(final String profileGuid, final String slotId, final int state,
      final Continuation<? super Slot> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND state = ?", 3);
    _statement.bindString(1, profileGuid);
    _statement.bindString(2, slotId);
    _statement.bindLong(3, state);
    // Gives the first matching row, or null when none matches.
    return firstOrNull(querySlots(_statement));
  }

  @Override
  public Object getSlotByStates(final String profileGuid, final String slotId,
      final List<Integer> states, final Continuation<? super Slot> $completion) {
    // One placeholder per allowed state; at most one row is handed back.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Example: states [0, 1] builds "... state IN (?,?) LIMIT 1" with 4 arguments, profile and
    // slot at 1 and 2 and the states at 3 and 4. There is no ORDER BY, so when rows exist in more
    // than one listed state, the order of the list does not decide which row comes back.
    _stringBuilder.append("SELECT * FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND state IN (");
    final int _inputSize = states.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") LIMIT 1");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 2 + _inputSize);
    _statement.bindString(1, profileGuid);
    _statement.bindString(2, slotId);
    int _argIndex = 3;
    // Each state is unboxed here, so a null element in the list throws NullPointerException.
    for (Integer _item : states) {
      _statement.bindLong(_argIndex++, _item);
    }
    return firstOrNull(querySlots(_statement));
  }

  @Override
  public Object getSlotByRequestUuid(final String profileGuid, final String slotId,
      final String requestUuid, final Continuation<? super Slot> $completion) {
    // Matches the request uuid in any state; LIMIT 1 keeps a single row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND request_uuid = ? LIMIT 1", 3);
    _statement.bindString(1, profileGuid);
    _statement.bindString(2, slotId);
    _statement.bindString(3, requestUuid);
    return firstOrNull(querySlots(_statement));
  }

  @Override
  public Object getSlotIdsByState(final String profileGuid, final int state,
      final Continuation<? super List<String>> $completion) {
    // Returns ids only, one per matching row; SlotStore.getIdsInState reads through this.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT slot_id FROM slot_table WHERE profile_guid = ? AND state = ?", 2);
    _statement.bindString(1, profileGuid);
    _statement.bindLong(2, state);
    return queryStrings(_statement);
  }

  @Override
  public Object getSlotIds(final String profileGuid, final Continuation<? super List<String>> $completion) {
    // A slot held in several states is listed once per row; callers drop the repeats.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT slot_id FROM slot_table WHERE profile_guid = ?", 1);
    _statement.bindString(1, profileGuid);
    return queryStrings(_statement);
  }

  @Override
  public Object updateLastSnapshotId(final String profileGuid, final String slotId,
      final String lastSnapshotId, final Continuation<? super Unit> $completion) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastSnapshotId.acquire();
    // A null id clears last_snapshot_id on every row of the slot.
    bindNullable(_stmt, 1, lastSnapshotId);
    _stmt.bindString(2, profileGuid);
    _stmt.bindString(3, slotId);
    return executeUpdate(__preparedStmtOfUpdateLastSnapshotId, _stmt);
  }

  @Override
  public Object getContent(final String profileGuid, final String slotId, final int state,
      final Continuation<? super String> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT content FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND state = ?", 3);
    _statement.bindString(1, profileGuid);
    _statement.bindString(2, slotId);
    _statement.bindLong(3, state);
    // queryStrings reads column 0, which here is content.
    final List<String> _result = queryStrings(_statement);
    // The result is null both when no row matches and when the row's content is NULL (a pending
    // delete), so callers cannot tell the two apart from the result alone.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public Object updateState(final String profileGuid, final String slotId, final int state,
      final Continuation<? super Unit> $completion) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    _stmt.bindLong(1, state);
    _stmt.bindString(2, profileGuid);
    _stmt.bindString(3, slotId);
    return executeUpdate(__preparedStmtOfUpdateState, _stmt);
  }

  @Override
  public Object deleteSlot(final String profileGuid, final String slotId, final int state,
      final Continuation<? super Unit> $completion) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSlot.acquire();
    _stmt.bindString(1, profileGuid);
    _stmt.bindString(2, slotId);
    _stmt.bindLong(3, state);
    return executeUpdate(__preparedStmtOfDeleteSlot, _stmt);
  }

  @Override
  public Object clearContent(final String profileGuid, final String slotId,
      final Continuation<? super Unit> $completion) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearContent.acquire();
    _stmt.bindString(1, profileGuid);
    _stmt.bindString(2, slotId);
    return executeUpdate(__preparedStmtOfClearContent, _stmt);
  }

  // Common path of the four UPDATE and DELETE statements; the caller has already acquired and
  // bound the statement. It runs in a transaction that commits only if executeUpdateDelete
  // returns. The outer finally hands the statement back to its SharedSQLiteStatement even when the
  // update or the transaction throws. The affected-row count is dropped, so changing nothing looks
  // the same as success.
  private Unit executeUpdate(final SharedSQLiteStatement shared, final SupportSQLiteStatement _stmt) {
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    } finally {
      shared.release(_stmt);
    }
  }

  private List<Slot> querySlots(final RoomSQLiteQuery _statement) {
    // false asks for a plain cursor rather than an in-memory copy; null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter. A missing
      // column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
      final int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
      final int _cursorIndexOfRemoteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_timestamp");
      // The list is presized from the cursor's row count.
      final List<Slot> _result = new ArrayList<Slot>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // profile_guid, slot_id and state are read without a NULL check. The four nullable columns
        // map NULL to null.
        _result.add(new Slot(
            _cursor.getString(_cursorIndexOfProfileGuid),
            _cursor.getString(_cursorIndexOfSlotId),
            _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent),
            _cursor.getInt(_cursorIndexOfState),
            _cursor.isNull(_cursorIndexOfLastSnapshotId) ? null : _cursor.getString(_cursorIndexOfLastSnapshotId),
            _cursor.isNull(_cursorIndexOfRequestUuid) ? null : _cursor.getString(_cursorIndexOfRequestUuid),
            _cursor.isNull(_cursorIndexOfRemoteTimestamp) ? null : _cursor.getString(_cursorIndexOfRemoteTimestamp)));
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released, in that order, both on normal return
      // and when an exception is thrown.
      _cursor.close();
      _statement.release();
    }
  }

  // Serves the single-column queries: it reads only column 0 of each row and keeps NULL as a null
  // element.
  private List<String> queryStrings(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The single-row lookups use this; an empty result gives null.
  private static Slot firstOrNull(final List<Slot> slots) {
    return slots.isEmpty() ? null : slots.get(0);
  }

  // Room asks for the type converters this DAO needs. Slot's columns are strings and one int, so
  // it needs none.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
