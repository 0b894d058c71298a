/*
 * The store the games on this device share, read through the other games' store
 * providers (NgpContentProvider in each game, found among the installed packages): the SSO token
 * of the first game whose share the caller accepts. The games keep no logout records here, so a
 * logout read answers null.
 */
package com.netflix.nfgsdk.internal.storage

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.cp.NgpContentProvider

class SharedNgpStore(private val context: Context) : NgpStoreApi {
    override fun readLogoutStore(callback: NgpStoreApi.ReadCallback<NgpStoreApi.LogoutStoreBlob>) {
        callback.onNgpStoreReadDone(null)
    }

    override fun readSsoStore(callback: NgpStoreApi.ReadCallback<NgpStoreApi.NgpSsoStoreBlob>) {
        val found = otherStores().asSequence()
            .mapNotNull(::readSso)
            .firstOrNull { callback.isResponseValid(it) }
        callback.onNgpStoreReadDone(found)
    }

    /** The authorities of the store providers of the other installed games. */
    private fun otherStores(): List<String> =
        context.packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS)
            .filter { it.packageName != context.packageName }
            .flatMap { it.providers?.toList() ?: emptyList() }
            .filter { it.name == NgpContentProvider::class.java.name && it.authority != null }
            .map { it.authority }

    private fun readSso(authority: String): NgpStoreApi.NgpSsoStoreBlob? = try {
        val owner = context.packageManager.resolveContentProvider(authority, 0)?.packageName
        context.contentResolver.query(Uri.parse("content://$authority/${NgpContentProvider.PATH_SSO}"), null, null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            val writer = cursor.getString(cursor.getColumnIndexOrThrow(NgpContentProvider.COLUMN_WRITER))
            // A share whose writer is not the package that owns the provider is not taken.
            if (owner == null || writer != owner) return@use null
            NgpStoreApi.NgpSsoStoreBlob(
                writer,
                cursor.getString(cursor.getColumnIndexOrThrow(NgpContentProvider.COLUMN_SSO_TOKEN)),
            )
        }
    } catch (e: Exception) {
        // A game whose store is gone or refuses this app is skipped.
        Log.w(TAG, "cannot read the store $authority: ${e.message}")
        null
    }

    private companion object {
        const val TAG = "nf_sharedNgpStore"
    }
}
