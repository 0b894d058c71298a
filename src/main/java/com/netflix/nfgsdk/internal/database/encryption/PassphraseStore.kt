/*
 * Keeps one database passphrase per name in the app's private preferences. The first
 * getPassphrase() for a name makes a random one and stores it.
 */
package com.netflix.nfgsdk.internal.database.encryption

import android.content.Context
import java.security.SecureRandom

class PassphraseStore(context: Context, private val name: String) {

    private val prefs = context.getSharedPreferences("nfg_database_passphrases", Context.MODE_PRIVATE)

    fun hasPassphrase(): Boolean = prefs.contains(name)

    @Synchronized
    fun getPassphrase(): CharArray {
        prefs.getString(name, null)?.let { return it.toCharArray() }
        val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val passphrase = bytes.joinToString("") { "%02x".format(it) }
        // commit, not apply: the passphrase must be on disk before a database is encrypted with it.
        prefs.edit().putString(name, passphrase).commit()
        return passphrase.toCharArray()
    }
}
