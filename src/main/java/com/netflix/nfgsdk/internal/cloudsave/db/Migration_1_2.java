/*
 * Automatic migration of CloudSaveDatabase from schema version 1 to 2: adds the nullable
 * remote_timestamp column to slot_table (assumed from version 2's schema: the version 1 schema
 * is not in this repository).
 */
package com.netflix.nfgsdk.internal.cloudsave.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class Migration_1_2 extends Migration {
  public Migration_1_2() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `slot_table` ADD COLUMN `remote_timestamp` TEXT");
  }
}
