/*
 * Loads SQLCipher's native library once per process. Where it cannot load (the JVM of the tests,
 * whose SQLCipher classes are a stand-in over Android's SQLite) the failure is logged and the
 * stand-in goes on without it.
 */
package com.netflix.nfgsdk.internal.database.encryption

import com.netflix.mediaclient.Log

object SqlCipherLibrary {
    @Volatile
    private var loaded = false

    @Synchronized
    fun load() {
        if (loaded) return
        try {
            System.loadLibrary("sqlcipher")
        } catch (e: UnsatisfiedLinkError) {
            Log.w("nf_sqlcipher", "SQLCipher native library not loaded", e)
        }
        loaded = true
    }
}
