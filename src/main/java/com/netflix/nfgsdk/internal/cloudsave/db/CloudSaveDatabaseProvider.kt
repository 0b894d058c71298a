/*
 * Opens the cloud-save Room database (slot_table) of the app, migrating a version-1 file.
 * Statements run on the calling thread (see SlotDao_Impl), so main-thread queries are allowed.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import android.content.Context
import androidx.room.Room

internal object CloudSaveDatabaseProvider {
    const val NAME = "nf_cloudsave.db"

    fun open(context: Context): CloudSaveDatabase =
        Room.databaseBuilder(context, CloudSaveDatabase::class.java, NAME)
            .addMigrations(Migration_1_2())
            .allowMainThreadQueries()
            .build()
}
