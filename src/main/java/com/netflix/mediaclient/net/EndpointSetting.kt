/*
 * The server endpoint the SDK's requests go to, read from a setting for each request: the
 * system property "nfgsdk.endpoint" if set, else the host app's <application> meta-data
 * "com.netflix.nfgsdk.ENDPOINT". There is no built-in address.
 */
package com.netflix.mediaclient.net

import android.content.Context
import android.content.pm.PackageManager

object EndpointSetting {
    const val PROPERTY = "nfgsdk.endpoint"
    const val META_DATA = "com.netflix.nfgsdk.ENDPOINT"

    @JvmStatic
    fun resolve(context: Context): String {
        System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }?.let { return it }
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        return metaData?.getString(META_DATA)?.takeIf { it.isNotBlank() }
            ?: error("No endpoint: set the system property $PROPERTY or the meta-data $META_DATA")
    }
}
