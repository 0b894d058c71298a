/*
 * The SocialDao over social_player_table, in the style Room generates: one insertion adapter
 * (INSERT OR REPLACE), queries bound with parameters through RoomSQLiteQuery, suspend methods run
 * by CoroutinesRoom.execute and flows by CoroutinesRoom.createFlow, which re-queries whenever
 * social_player_table changes. Enums are stored by name.
 */
package com.netflix.games.social.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.games.social.PresenceStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SocialDao_Impl implements SocialDao {
  // The table name handed to createFlow as the only table whose changes re-run a flow's query; the
  // SQL strings spell the name out themselves, so renaming the table means changing both.
  private static final String TABLE = "social_player_table";

  // Every query, transaction and flow in this DAO runs against this database.
  private final RoomDatabase __db;

  // A row with the same profile and player replaces the stored one.
  private final EntityInsertionAdapter<SocialPlayerEntry> __insertionAdapterOfSocialPlayerEntry;

  // The insertion adapter is built once per DAO, bound to __db, and used again by each insertEntry
  // call.
  public SocialDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocialPlayerEntry = new EntityInsertionAdapter<SocialPlayerEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the placeholder indexes bind uses, 1 for profile_ucid
        // through 8 for presence_app_id. A clash on the (profile_ucid, ucid) key replaces the
        // whole row, so nothing from the old row is kept.
        return "INSERT OR REPLACE INTO `social_player_table` (`profile_ucid`,`ucid`,`handle`,`relationship`,`notification_state`,`presence`,`presence_timestamp`,`presence_app_id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final SocialPlayerEntry entity) {
        // The two key columns are bound without a null check; both are NOT NULL in the table.
        statement.bindString(1, entity.getProfileUcid());
        statement.bindString(2, entity.getUcid());
        // The handle is nullable and goes in as SQL NULL; query reads it back as null through
        // isNull.
        if (entity.getHandle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHandle());
        }
        // The three enums are written by name() and read back by valueOf in query. Renaming a
        // constant leaves older rows unreadable: valueOf throws IllegalArgumentException on the
        // stored name.
        statement.bindString(4, entity.getRelationship().name());
        statement.bindString(5, entity.getNotificationState().name());
        statement.bindString(6, entity.getPresence().name());
        // The timestamp is a boxed Long, so it is unboxed for bindLong only once it is known to be
        // non-null.
        if (entity.getPresenceLatestTimestamp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getPresenceLatestTimestamp());
        }
        // The app id is widened to a long here but read back with getInt in query; for example, 7
        // is stored and read as 7.
        if (entity.getPresenceAppId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getPresenceAppId());
        }
      }
    };
  }

  @Override
  public void insertEntry(final SocialPlayerEntry socialPlayerEntry) {
    // insertEntry blocks its caller, so it must not run inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialPlayerEntry.insert(socialPlayerEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getAll(final Continuation<? super List<SocialPlayerEntry>> $completion) {
    // No profile filter is applied, so this returns the rows of every profile.
    return execute(RoomSQLiteQuery.acquire("SELECT * FROM social_player_table", 0), $completion);
  }

  @Override
  public Object getAllEntries(final String profileUcid, final Continuation<? super List<SocialPlayerEntry>> $completion) {
    // The count given to acquire must equal the number of ? placeholders; bind indexes start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_player_table WHERE profile_ucid = ?", 1);
    _statement.bindString(1, profileUcid);
    return execute(_statement, $completion);
  }

  @Override
  public Object getEntry(final String profileUcid, final String entryUcid, final Continuation<? super SocialPlayerEntry> $completion) {
    final RoomSQLiteQuery _statement = entryQuery(profileUcid, entryUcid);
    // This resolves to null when no row matches. (profile_ucid, ucid) is the primary key, so at
    // most one row can.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<SocialPlayerEntry>() {
      @Override
      public SocialPlayerEntry call() {
        // true releases the statement once this single read is done, because getEntry never runs
        // it again.
        return firstOrNull(query(_statement, true));
      }
    }, $completion);
  }

  @Override
  public Flow<SocialPlayerEntry> getEntryByHandleFlow(final String profileUcid, final String entryHandle) {
    // The handle is not part of the key, so several rows may share one, and without ORDER BY the
    // row picked comes down to cursor order. Rows with a NULL handle never match =.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_player_table WHERE profile_ucid = ? AND handle = ?", 2);
    _statement.bindString(1, profileUcid);
    _statement.bindString(2, entryHandle);
    return firstOrNullFlow(_statement);
  }

  @Override
  public Flow<SocialPlayerEntry> getEntryFlow(final String profileUcid, final String entryUcid) {
    // Emits null while the row is absent, and runs the query again after each change to
    // social_player_table.
    return firstOrNullFlow(entryQuery(profileUcid, entryUcid));
  }

  @Override
  public Object getEntriesByRelationship(final String profileUcid, final List<? extends SocialRelationship> socialRelationship,
      final Continuation<? super List<SocialPlayerEntry>> $completion) {
    // The IN list gets one placeholder per element. For example, two relationships give IN (?,?)
    // with 3 arguments: the profile at 1 and the names at 2 and 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM social_player_table WHERE profile_ucid = ? AND relationship IN (");
    StringUtil.appendPlaceholders(_stringBuilder, socialRelationship.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 1 + socialRelationship.size());
    _statement.bindString(1, profileUcid);
    int _argIndex = 2;
    for (SocialRelationship _item : socialRelationship) {
      _statement.bindString(_argIndex++, _item.name());
    }
    return execute(_statement, $completion);
  }

  @Override
  public Flow<List<SocialPlayerEntry>> getEntriesByRelationshipFlow(final String profileUcid, final SocialRelationship relationshipStates) {
    // Matches one relationship only, where the suspend variant takes a list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_player_table WHERE profile_ucid = ? AND relationship = ?", 2);
    _statement.bindString(1, profileUcid);
    _statement.bindString(2, relationshipStates.name());
    return flow(_statement);
  }

  @Override
  public Object getNotificationsInternal(final String profileUcid, final List<? extends SocialRelationship> inviteRelationship,
      final SocialNotificationState inviteNotificationState, final SocialRelationship acceptedRelationship,
      final SocialNotificationState acceptedNotificationState, final Continuation<? super List<SocialPlayerEntry>> $completion) {
    // The suspend and Flow variants share notificationsQuery, so they always select the same rows.
    return execute(notificationsQuery(profileUcid, inviteRelationship, inviteNotificationState, acceptedRelationship,
        acceptedNotificationState), $completion);
  }

  @Override
  public Flow<List<SocialPlayerEntry>> getNotificationsInternalFlow(final String profileUcid,
      final List<? extends SocialRelationship> inviteRelationship, final SocialNotificationState inviteNotificationState,
      final SocialRelationship acceptedRelationship, final SocialNotificationState acceptedNotificationState) {
    return flow(notificationsQuery(profileUcid, inviteRelationship, inviteNotificationState, acceptedRelationship,
        acceptedNotificationState));
  }

  @Override
  public Object getUnacknowledgedNotifications(final String profileUcid, final SocialNotificationState notifiedIncomingInvites,
      final SocialNotificationState notifiedOutgoingInvites, final Continuation<? super List<SocialPlayerEntry>> $completion) {
    // Matches rows in either of the two states; passing the same state twice matches just that
    // one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_player_table WHERE profile_ucid = ? AND notification_state IN (?,?)", 3);
    _statement.bindString(1, profileUcid);
    _statement.bindString(2, notifiedIncomingInvites.name());
    _statement.bindString(3, notifiedOutgoingInvites.name());
    return execute(_statement, $completion);
  }

  @Override
  public Object hasEntries(final Continuation<? super Boolean> $completion) {
    // EXISTS covers every profile and yields one row holding 0 or 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM social_player_table)", 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Boolean>() {
      @Override
      public Boolean call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // moveToFirst fails only if no row came back, in which case the result is false.
          return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
          _cursor.close();
          // The statement is released in finally, whether the read succeeded or threw.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Shared by getEntry and getEntryFlow; it returns a bound statement whose release is up to the
  // caller.
  private static RoomSQLiteQuery entryQuery(final String profileUcid, final String entryUcid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_player_table WHERE profile_ucid = ? AND ucid = ?", 2);
    _statement.bindString(1, profileUcid);
    _statement.bindString(2, entryUcid);
    return _statement;
  }

  // Invites still to announce, and accepted outgoing invites still to announce.
  private static RoomSQLiteQuery notificationsQuery(final String profileUcid, final List<? extends SocialRelationship> inviteRelationship,
      final SocialNotificationState inviteNotificationState, final SocialRelationship acceptedRelationship,
      final SocialNotificationState acceptedNotificationState) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Placeholder layout, for example with 2 invite relationships: profile at 1, relationships at
    // 2 and 3, invite state at 4, accepted relationship at 5, accepted state at 6, for a total of
    // 4 + 2 = 6.
    _stringBuilder.append("SELECT * FROM social_player_table WHERE profile_ucid = ? AND ((relationship IN (");
    StringUtil.appendPlaceholders(_stringBuilder, inviteRelationship.size());
    _stringBuilder.append(") AND notification_state = ?) OR (relationship = ? AND notification_state = ?))");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 4 + inviteRelationship.size());
    int _argIndex = 1;
    _statement.bindString(_argIndex++, profileUcid);
    for (SocialRelationship _item : inviteRelationship) {
      _statement.bindString(_argIndex++, _item.name());
    }
    _statement.bindString(_argIndex++, inviteNotificationState.name());
    _statement.bindString(_argIndex++, acceptedRelationship.name());
    // No increment here, since this is the last index, 4 + inviteRelationship.size().
    _statement.bindString(_argIndex, acceptedNotificationState.name());
    return _statement;
  }

  // One-shot list reads go through CoroutinesRoom.execute outside a transaction, cancellable
  // through the signal. The statement is released once the rows have been read.
  private Object execute(final RoomSQLiteQuery _statement, final Continuation<? super List<SocialPlayerEntry>> $completion) {
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<SocialPlayerEntry>>() {
      @Override
      public List<SocialPlayerEntry> call() {
        return query(_statement, true);
      }
    }, $completion);
  }

  // Flows keep their statement, so it is released only when the flow is collected no more.
  private Flow<List<SocialPlayerEntry>> flow(final RoomSQLiteQuery _statement) {
    // createFlow calls this callable again each time social_player_table is invalidated, reading
    // the same bound statement, so release is false.
    return CoroutinesRoom.createFlow(__db, false, new String[] {TABLE}, new Callable<List<SocialPlayerEntry>>() {
      @Override
      public List<SocialPlayerEntry> call() {
        return query(_statement, false);
      }
    });
  }

  // Like flow, but emits only the first row, or null when no row matches.
  private Flow<SocialPlayerEntry> firstOrNullFlow(final RoomSQLiteQuery _statement) {
    return CoroutinesRoom.createFlow(__db, false, new String[] {TABLE}, new Callable<SocialPlayerEntry>() {
      @Override
      public SocialPlayerEntry call() {
        return firstOrNull(query(_statement, false));
      }
    });
  }

  // Turns an empty result into null instead of throwing.
  private static SocialPlayerEntry firstOrNull(final List<SocialPlayerEntry> entries) {
    return entries.isEmpty() ? null : entries.get(0);
  }

  // Column indexes are looked up by name once per cursor; getColumnIndexOrThrow throws if a column
  // is missing. The list is sized up front to the row count.
  private List<SocialPlayerEntry> query(final RoomSQLiteQuery _statement, final boolean release) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProfileUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_ucid");
      final int _cursorIndexOfUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "ucid");
      final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
      final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
      final int _cursorIndexOfNotificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_state");
      final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
      final int _cursorIndexOfPresenceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_timestamp");
      final int _cursorIndexOfPresenceAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_id");
      final List<SocialPlayerEntry> _result = new ArrayList<SocialPlayerEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Nullable columns are checked with isNull first, because getLong and getInt return 0 for
        // NULL rather than null.
        _result.add(new SocialPlayerEntry(
            _cursor.getString(_cursorIndexOfProfileUcid),
            _cursor.getString(_cursorIndexOfUcid),
            _cursor.isNull(_cursorIndexOfHandle) ? null : _cursor.getString(_cursorIndexOfHandle),
            SocialRelationship.valueOf(_cursor.getString(_cursorIndexOfRelationship)),
            SocialNotificationState.valueOf(_cursor.getString(_cursorIndexOfNotificationState)),
            PresenceStatus.valueOf(_cursor.getString(_cursorIndexOfPresence)),
            _cursor.isNull(_cursorIndexOfPresenceTimestamp) ? null : _cursor.getLong(_cursorIndexOfPresenceTimestamp),
            _cursor.isNull(_cursorIndexOfPresenceAppId) ? null : _cursor.getInt(_cursorIndexOfPresenceAppId)));
      }
      return _result;
    } finally {
      _cursor.close();
      // Statements kept by a flow skip release so the next run can reuse them.
      if (release) {
        _statement.release();
      }
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since the enums are converted by name in this class itself.
    return Collections.emptyList();
  }
}
