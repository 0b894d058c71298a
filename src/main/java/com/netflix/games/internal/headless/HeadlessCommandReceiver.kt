/*
 * Base of the SDK's headless commands: broadcasts that drive the SDK without its screens (in
 * tests on a device). register(context) listens for the actions intentFilters() names, exported
 * so that adb can send them; each broadcast waits for the platform to finish starting and then
 * runs onCommand off the main thread, keeping the broadcast open until it returns.
 */
package com.netflix.games.internal.headless

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class HeadlessCommandReceiver(val tag: String) : BroadcastReceiver() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    abstract fun intentFilters(): List<IntentFilter>

    abstract suspend fun onCommand(context: Context, platform: NetflixPlatform, intent: Intent)

    fun register(context: Context) {
        intentFilters().forEach { filter ->
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(this, filter)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val pending = goAsync()
        val appContext = context.applicationContext
        scope.launch {
            try {
                val platform = NetflixPlatformProvider.getNetflixPlatform()
                if (platform == null) {
                    Log.w(tag, "no platform for ${intent.action}")
                    return@launch
                }
                platform.awaitInitialization()
                onCommand(appContext, platform, intent)
            } catch (e: Exception) {
                Log.e(tag, "command ${intent.action} failed", e)
            } finally {
                pending.finish()
            }
        }
    }
}
