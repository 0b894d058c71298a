/*
 * The URL of the push socket: the one last set (NrtsService.updateUrl), else the SDK's endpoint
 * setting with its scheme turned to ws/wss and the path /ws.
 */
package com.netflix.mediaclient.service.deviceauth

import android.content.Context
import com.netflix.mediaclient.net.EndpointSetting

object WebSocketEndpoint {
    const val PATH = "/ws"

    @Volatile
    private var url: String? = null

    fun setUrl(url: String?) {
        this.url = url
    }

    @JvmStatic
    fun getUrl(context: Context): String? =
        url ?: ("ws" + EndpointSetting.resolve(context).removePrefix("http").trimEnd('/') + PATH)
}
