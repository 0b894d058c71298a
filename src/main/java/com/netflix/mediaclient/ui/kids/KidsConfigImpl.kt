/*
 * Reads kids mode from the host app's <application> meta-data com.netflix.nfgsdk.KIDS_MODE (a
 * boolean); an app that does not declare it runs the regular SDK.
 */
package com.netflix.mediaclient.ui.kids

import android.content.Context
import android.content.pm.PackageManager

class KidsConfigImpl(private val context: Context) : KidsConfig {

    override fun isKidsModeEnabled(): Boolean {
        val info = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return info.metaData?.getBoolean(META_DATA_KIDS_MODE, false) ?: false
    }

    companion object {
        const val META_DATA_KIDS_MODE = "com.netflix.nfgsdk.KIDS_MODE"
    }
}
