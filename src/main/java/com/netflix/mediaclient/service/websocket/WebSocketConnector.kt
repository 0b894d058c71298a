/*
 * Opens the push WebSocket with OkHttp. connect builds a client whose cookie jar supplies the VDID
 * cookie and resolves the endpoint through WebSocketEndpoint. It adds origin, ESN and delayed-auth
 * headers and hands the request and listener to newWebSocket. backoffPolicy is only exposed here;
 * this class never retries by itself.
 */
package com.netflix.mediaclient.service.websocket

import android.annotation.SuppressLint
import android.content.Context
import android.net.TrafficStats

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.deviceauth.WebSocketEndpoint
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.network.BackoffPolicy
import com.netflix.mediaclient.util.network.ExponentialBackoffPolicy
import com.netflix.mediaclient.util.network.VdidProvider

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/*
 * WebSocketConnector
 * This class handles the websocket connection to the server.
 * The connection is configured with the given listener, after which the connection is opened.
 * If you need to change the parameters of the connection, go here.
 */
class WebSocketConnector(
    private val context: Context,
    private val esn: String,
    private val userAgent: UserAgent
) {
    private val logTag = "nf_websocket_conn"

    //Headers
    private val originHeader = "Origin"
    private val esnHeader = "x-netflix-esn"
    private val authModeHeader = "x-netflix-ws-auth-mode"
    private val authMode = "delayedAuth"

    private val origin = "push.streaming.example"

    //Back-off policy
    private val initialDelayMs = 1_000
    private val jitterFactor = 0.5
    private val multiplier = 2.0
    private val minDelayMs = 60_000
    private val maxDelayMs = 15 * 60 * 1_000

    /**
     * Uses a 1 s initial delay, 0.5 jitter, a multiplier of 2, a 60 s minimum and a 15 min maximum
     * (15 × 60 × 1,000 = 900,000 ms).
     */
    val backoffPolicy: BackoffPolicy =
        ExponentialBackoffPolicy(initialDelayMs, jitterFactor, multiplier, minDelayMs, maxDelayMs)

    // Create the request with the custom headers; the VDID is added through the cookie jar
    @SuppressLint("UntaggedSocket")
    fun connect(listener: WebSocketListener): WebSocket {
        // Every call builds a new client carrying its own UserCookieJar.
        val client = OkHttpClient().newBuilder()
            .cookieJar(UserCookieJar(userAgent))
            .build()
        val wsEndpoint = WebSocketEndpoint.getUrl(context)

        Log.d(logTag, "Creating websocket - connecting to WS host $wsEndpoint")
        // If WebSocketEndpoint.getUrl returns null, the !! throws NullPointerException before any
        // socket opens.
        val request = Request.Builder()
            .url(wsEndpoint!!)
            .addHeader(originHeader, origin)
            .addHeader(esnHeader, esn)
            .addHeader(authModeHeader, authMode)
            .build()

        // Tags this thread's socket traffic for Android's TrafficStats accounting.
        TrafficStats.setThreadStatsTag(0)
        // newWebSocket returns at once, and the handshake result reaches the listener
        // asynchronously.
        return client.newWebSocket(request, listener)
    }

    /**
     * Cookie jar for loading the VDID
     */
    class UserCookieJar(private val userAgent: UserAgent) : CookieJar {
        /**
         * Adds an nfvdid cookie only when VdidProvider returns a non-empty value; otherwise the
         * list stays empty and no cookie is sent.
         */
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val cookies = mutableListOf<Cookie>()
            val vdid = VdidProvider.getVdid()
            if (vdid != null && vdid.length > 0) {
                cookies.add(buildCookie("nfvdid", vdid))
            }

            return cookies
        }

        /**
         * Cookies set by the server are dropped, so requests carry only the current VDID.
         */
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            // do nothing
        }

        private fun buildCookie(name: String, value: String): Cookie = Cookie.Builder()
            .domain("streaming.example")
            .path("/")
            .name(name)
            .value(value)
            .httpOnly()
            .secure()
            .build()
    }
}
