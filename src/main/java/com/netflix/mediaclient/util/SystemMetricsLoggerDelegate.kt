/*
 * Checks whether a game's packaging is set up for single sign-on. On a signed build whose setup
 * fails, it shows a dialog before letting the caller's flow continue. A single instance is built
 * through the companion, and construction runs four package-manager checks once, storing the
 * results in public flags that diff reads on every call. The signature test is delegated to the
 * putMetric interface. Each check logs and returns false on any exception.
 */
package com.netflix.mediaclient.util

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.storage.cp.NgpContentProvider

class SystemMetricsLoggerDelegate(
    private val application: Application,
    private val checker: putMetric,
) {
    companion object set {
        @Volatile
        private var instance: SystemMetricsLoggerDelegate? = null

        private fun defaultChecker(): putMetric = SystemMetricsLoggerDelegateSetGetMetric()

        fun CompositeMetrics(
            context: Context,
            checker: putMetric = defaultChecker(),
        ): SystemMetricsLoggerDelegate {
            // Double-checked creation: the outer read skips the lock once the instance exists, and
            // the inner read stops two threads from both building one. Only the first caller's
            // context and checker are used; later arguments are ignored.
            return instance ?: synchronized(this) {
                // Storing the application context keeps the singleton from holding on to an
                // activity.
                instance ?: SystemMetricsLoggerDelegate(
                    context.applicationContext as Application,
                    checker,
                ).also { instance = it }
            }
        }
    }

    /**
     * Set once the user presses the dialog button, so later calls on this instance go straight to
     * onContinue.
     */
    private var isValid = false

    // SSO permission is declared with signature protection.
    @JvmField
    var CompositeMetrics: Boolean = checkSsoPermissionDefined()

    // SSO permission is requested by the app.
    @JvmField
    var putMetric: Boolean = checkSsoPermissionRequested()

    // SSO content provider is exported and guarded by the SSO permission.
    @JvmField
    var diff: Boolean = checkContentProvider()

    // App is signed with a Netflix-issued certificate.
    @JvmField
    var getMetric: Boolean = checkSignature()

    fun diff(
        activity: NetflixActivity,
        onContinue: () -> Unit,
    ) {
        // Continues without a dialog when the signature check failed, when all three SSO checks
        // passed, or when the dialog was already acknowledged. For example, getMetric true with
        // diff false falls through to the dialog.
        if (!getMetric || (CompositeMetrics && putMetric && diff) || isValid) {
            onContinue()
            return
        }
        val issues = mutableListOf<String>()
        // The three SSO flags share one message. The return above covers the case where all three
        // are true, so reaching this point always adds it, and the dialog below always shows.
        if (!CompositeMetrics || !putMetric || !diff) {
            issues +=
                "❌ SSO Configuration is missing or incorrect. SSO will not work as expected."
        }
        if (issues.isNotEmpty()) {
            // The caller's flow resumes only from the dialog button, which first sets isValid so
            // the dialog is not shown again.
            activity.displayServiceAgentDialog(
                "Game configuration issues",
                "This game is not acceptable for publication.\n${issues.joinToString("\n")}",
                activity.getString(R.string.label_ok),
                {
                    isValid = true
                    onContinue()
                },
                false,
            )
        }
    }

    private fun checkSignature(): Boolean =
        try {
            val packageInfo: PackageInfo =
                application.packageManager.getPackageInfo(
                    application.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES,
                )
            // The checker decides from the signing certificates; a checker that throws is treated
            // like a failed match.
            checker.diff(packageInfo)
        } catch (cause: Exception) {
            Log.warn(
                "nf_GameConfigurationChecks",
                cause,
                "Failed to verify Netflix signature.",
            )
            false
        }

    private fun checkSsoPermissionDefined(): Boolean =
        try {
            // Looks up the SSO permission's definition; a permission that is not declared throws
            // and ends as false, and a declared one passes only if its protection includes the
            // signature bit.
            val permInfo =
                application.packageManager.getPermissionInfo(
                    "com.netflix.nfgsdk.permission.ngpstore",
                    PackageManager.GET_META_DATA,
                )
            (permInfo.protection and PermissionInfo.PROTECTION_SIGNATURE) != 0
        } catch (e: Exception) {
            Log.warn(
                "nf_GameConfigurationChecks",
                e,
                "SSO permission not declared.",
            )
            false
        }

    private fun checkSsoPermissionRequested(): Boolean =
        try {
            val pkgInfo =
                application.packageManager.getPackageInfo(
                    application.packageName,
                    PackageManager.GET_PERMISSIONS,
                )
            // requestedPermissions is null when the app requests none, and comparing with true
            // turns that case into false.
            pkgInfo.requestedPermissions?.contains("com.netflix.nfgsdk.permission.ngpstore") == true
        } catch (e: Exception) {
            Log.warn(
                "nf_GameConfigurationChecks",
                e,
                "SSO permission not requested.",
            )
            false
        }

    private fun checkContentProvider(): Boolean =
        try {
            val cn =
                ComponentName(
                    application.packageName,
                    NgpContentProvider::class.java.name,
                )
            val providerInfo =
                application.packageManager.getProviderInfo(
                    cn,
                    PackageManager.GET_META_DATA,
                )
            // All five provider attributes must hold: enabled, exported, URI grants allowed, and
            // the SSO permission on both read and write.
            providerInfo.enabled &&
                providerInfo.exported &&
                providerInfo.grantUriPermissions &&
                providerInfo.readPermission == "com.netflix.nfgsdk.permission.ngpstore" &&
                providerInfo.writePermission ==
                "com.netflix.nfgsdk.permission.ngpstore"
        } catch (e: Exception) {
            Log.warn(
                "nf_GameConfigurationChecks",
                e,
                "SSO content provider misconfigured.",
            )
            false
        }

    /**
     * Lets a different signature test be supplied when the singleton is first built;
     * implementations may throw, and checkSignature turns that into false.
     */
    interface putMetric {
        @kotlin.jvm.Throws(Exception::class)
        fun diff(packageInfo: PackageInfo): Boolean
    }
}
