/*
 * This game's part of the store that the games on one device share: it serves the single
 * sign-on token the signed-in SDK keeps (SsoTokenStore) to the other games, which read it at
 * content://<package>.ngpstore/sso as one row (writer, ssoToken). The manifest guards it with the
 * ngpstore permission; it takes no writes.
 */
package com.netflix.nfgsdk.internal.storage.cp

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.netflix.mediaclient.service.user.SsoTokenStore

class NgpContentProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        val context = context ?: return null
        if (uri.lastPathSegment != PATH_SSO) return null
        val cursor = MatrixCursor(arrayOf(COLUMN_WRITER, COLUMN_SSO_TOKEN))
        SsoTokenStore.readSsoToken(context)?.let { cursor.addRow(arrayOf(context.packageName, it)) }
        return cursor
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        const val PATH_SSO = "sso"
        const val COLUMN_WRITER = "writer"
        const val COLUMN_SSO_TOKEN = "ssoToken"
    }
}
