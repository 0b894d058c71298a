/*
 * Applies a database's storage setup (here its encryption) to a Room builder before build().
 */
package com.netflix.nfgsdk.internal.database.encryption

import androidx.room.RoomDatabase

interface DatabaseConfigurer {
    fun <T : RoomDatabase> RoomDatabase.Builder<T>.configure(): RoomDatabase.Builder<T>
}
