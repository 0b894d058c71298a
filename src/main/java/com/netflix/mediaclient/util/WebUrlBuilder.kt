/*
 * Builds the addresses of the SDK's web pages: a page with the platform and device parameters,
 * or an account page with the auto-login token, the ESN and the in-app reload flag. Parameters go
 * after the page's own query, if any.
 */
package com.netflix.mediaclient.util

import android.net.Uri

object WebUrlBuilder {
    fun buildUrl(url: String?, clientContextParam: String?, deviceParam: DeviceUrlParams?): String =
        append(url.orEmpty(), listOfNotNull(clientContextParam, deviceParam?.toUrlParam()))

    fun buildUrl(url: String, autoLoginToken: String, esn: String, isInAppReloadNeeded: Boolean): String =
        append(
            url,
            listOfNotNull(
                "nftoken=" + Uri.encode(autoLoginToken),
                esn.takeIf { it.isNotEmpty() }?.let { "esn=" + Uri.encode(it) },
                "inAppReload=$isInAppReloadNeeded",
            ),
        )

    private fun append(url: String, params: List<String>): String =
        if (params.isEmpty()) url else url + (if (url.contains('?')) "&" else "?") + params.joinToString("&")
}
