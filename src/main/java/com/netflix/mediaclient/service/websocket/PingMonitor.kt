/*
 * Watches a WebSocket for silence and keeps it alive. The owner supplies the socket through
 * setWebSocket and calls updateLastTime when traffic arrives. The loop that start launches in
 * scope measures the time since that mark on every check. After pingThresholdMs of silence it
 * pings on each check, and after timeoutMs it calls reopen and resets the mark. Calling start
 * again cancels the earlier loop before launching a new one.
 */
package com.netflix.mediaclient.service.websocket

import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import okhttp3.WebSocket

class PingMonitor(
    private val pingThresholdMs: Long = 30_000L,
    private val checkIntervalMs: Long = pingThresholdMs / 3,
    private val timeoutMs: Long = 5 * 60 * 1000L,
    private val pingIntervalMs: Long = 5_000L,
    private val reopen: () -> Unit,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
) {
    private val tag = "nf_websocket_ping"
    private val pingMessage = "ECHO ping"

    @Volatile
    private var lastTime: Long = 0L
    private var pingJob: Job? = null
    @Volatile
    private var webSocket: WebSocket? = null
    private val running = AtomicBoolean(false) // switch for "monitoring is running"

    fun getPingInterval(): Long {
        return pingIntervalMs
    }

    fun setWebSocket(socket: WebSocket?) {
        webSocket = socket
    }

    fun updateLastTime() {
        lastTime = Clock.currentTimeMillis()
    }

    fun start() {
        pingJob?.cancel()
        pingJob = null
        running.set(false)
        Log.d(tag, "Ping monitoring stopped")

        if (!running.compareAndSet(false, true)) {
            Log.d(tag, "Ping monitoring already running, skipping start")
            return
        }
        Log.d(tag, "Starting ping monitoring system...")
        lastTime = Clock.currentTimeMillis()

        pingJob = scope.launch {
            while (isActive) {
                val currentTime = Clock.currentTimeMillis()
                val elapsed = currentTime - lastTime

                if (elapsed > timeoutMs) {
                    Log.d(tag, "Ping timed out, reopening WebSocket")
                    reopen()
                    // Resetting the mark stops reopen from firing on every later check; elapsed
                    // still holds the old value, so this pass also sends a ping.
                    lastTime = currentTime
                }

                if (elapsed >= pingThresholdMs) {
                    sendPing()
                }
                delay(checkIntervalMs)
            }
        }
    }

    private fun sendPing() {
        // With no socket the ping is skipped with a warning; the loop keeps running and tries
        // again on the next check.
        if (webSocket == null) {
            Log.w(tag, "Websocket not opened, unable to send ping!")
            return
        }
        Log.d(tag, "Sending ping")
        webSocket?.send(pingMessage)
    }
}
