/*
 * The host game's version name and build number, from its package info.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.content.pm.PackageManager

object GameAppInfo {
    /** The game's version name, or null when it has none. */
    fun getAppVersion(context: Context): String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /** The game's version code. */
    fun getBuildVersion(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        "0"
    }
}
