/*
 * The example game signs in through single sign-on: another game on the device
 * ("com.example.othergame", stood in for here by its shared-store provider) is signed in to the
 * same account and shares an SSO token; the game signs out, takes that token, picks a profile,
 * and is refused the same token once it is used up. It signs in with the password again after.
 */
package com.example.hostgame

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.storage.cp.NgpContentProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The shared store of another game on the device, which shares token (null: none). */
class OtherGameStore : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf(NgpContentProvider.COLUMN_WRITER, NgpContentProvider.COLUMN_SSO_TOKEN)).apply {
            token?.let { addRow(arrayOf(PACKAGE, it)) }
        }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        const val PACKAGE = "com.example.othergame"

        @Volatile
        var token: String? = null

        /** Installs the other game on the device, its store provider declared as the SDK declares it. */
        fun install(app: Application, sharedToken: String?) {
            token = sharedToken
            val info = ProviderInfo().apply {
                name = NgpContentProvider::class.java.name
                packageName = PACKAGE
                authority = "$PACKAGE.ngpstore"
                exported = true
                applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
            }
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = PACKAGE
                applicationInfo = info.applicationInfo
                providers = arrayOf(info)
            })
            Robolectric.buildContentProvider(OtherGameStore::class.java).create(info)
        }
    }
}

object SsoPlay {
    /** Needs the player signed in to email's account; leaves them signed in with their first profile. */
    fun run(app: Application, server: GameServer, userAgent: UserAgent, email: String, password: String) {
        val accounts = AccountOperations.of(server)
        val account = accounts.signedInAccount() ?: return println("[sso] nobody is signed in")
        val own = app.contentResolver.query(Uri.parse("content://${app.packageName}.ngpstore/sso"), null, null, null, null)
            ?.use { it.count }
        println("[sso] this game shares an SSO token with the other games -> ${own == 1}")
        OtherGameStore.install(app, accounts.createSsoToken(account))
        println("[sso] sign out -> ${onSdk { userAgent.logoutUser() }.statusCode}")
        val sso = onSdk { userAgent.startSsoFlow() }
        println("[sso] sign in with the other game's token -> ${sso.status} ${sso.resultStatus.statusCode}, account ${accounts.signedInAccount() == account}")
        val first = userAgent.getAllProfiles().orEmpty().firstOrNull()
        first?.let { println("[sso] select ${it.profileName} -> ${onSdk { userAgent.selectProfile(it.profileGuid, null) }.status.statusCode}") }
        println("[sso] sign out -> ${onSdk { userAgent.logoutUser() }.statusCode}")
        val refused = onSdk { userAgent.startSsoFlow() }
        println("[sso] the used token again -> ${refused.status} ${refused.statusMsg}, signed in ${userAgent.isUserLoggedIn}")
        OtherGameStore.token = null
        onSdk { userAgent.loginUser(LoginParams.Password(email, password)) }
        first?.let { onSdk { userAgent.selectProfile(it.profileGuid, null) } }
    }
}
