/*
 * Room database declaration whose only accessor hands out the CloudSaveDao.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.RoomDatabase

internal abstract class CloudSaveDatabase : RoomDatabase() {
    abstract fun cloudSaveDao(): CloudSaveDao
}
