/*
 * Sets up a Room builder to open its database through SQLCipher. The key comes from a
 * PassphraseStore keyed by the database name.
 */
package com.netflix.nfgsdk.internal.database.encryption

import android.content.Context
import androidx.room.RoomDatabase
import java.nio.CharBuffer
import java.nio.charset.Charset
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

class EncryptedDatabaseConfigurer(context: Context, name: String) : DatabaseConfigurer {

    private val store = PassphraseStore(context, name)

    override fun <T : RoomDatabase> RoomDatabase.Builder<T>.configure(): RoomDatabase.Builder<T> {
        // Loads the native library before the SupportOpenHelperFactory is created.
        SqlCipherLibrary.load()
        val key = store.getPassphrase()
        val passphrase: ByteArray =
            if (key.isNotEmpty()) {
                val buffer = Charset.forName("UTF-8").encode(CharBuffer.wrap(key))
                ByteArray(buffer.limit()).also { buffer.get(it) }
            } else ByteArray(
                0
            )

        val factory = SupportOpenHelperFactory(passphrase)

        return openHelperFactory(factory)
    }

    /**
     * Checks the store only; it does not load the library or build anything.
     */
    fun hasPassphrase(): Boolean {
        return store.hasPassphrase()
    }

    companion object
}
