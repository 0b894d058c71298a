/*
 * Runs as an androidx.startup initializer that prepares the SDK before the app uses it. create
 * first applies the manifest logging switch, then stores the context, then in debug state checks
 * that required library classes load, and finally returns the SDK entry point. dependencies makes
 * another initializer run first only when debug state is on.
 */
package com.netflix.games.internal

import android.content.Context
import android.content.pm.PackageManager
import androidx.startup.Initializer
import com.netflix.games.ApplicationContextHolder
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.DebugState

/**
 * Startup initializer for the NFG SDK
 */
class NetflixSdkInitializer : Initializer<NetflixGames> {

    companion object {
        const val TAG = "nf_NetflixSdkInitializer"
    }

    /**
     * Customer getter for SDK entry point
     * */
    override fun create(context: Context): NetflixGames {

        // Runs before the first Log.d, so a manifest opt-out also silences this method's own
        // logging.
        toggleLoggingState(context)

        Log.d(TAG, "create($context)")

        // Initialize the application context holder
        ApplicationContextHolder.init(context)

        // The check throws out of create, which stops startup when a required class is absent.
        if (DebugState.isEnabled()) {
            checkDependencies()
        }

        return NetflixGames.getInstanceInternal()
    }

    /**
     * Reading key from MANIFEST only if TRUE then disabling Logs
     */
    private fun toggleLoggingState(context: Context) {
        try {
            val packageManager = context.packageManager
            val applicationInfo = packageManager.getApplicationInfo(
                context.packageName,
                android.content.pm.PackageManager.GET_META_DATA
            )

            val metaData = applicationInfo.metaData

            // metaData is null when the manifest declares no meta-data; the flag defaults to
            // false, so logs stay on unless it is set true.
            if (metaData != null && metaData.getBoolean("com.netflix.nfgsdk.ngpDisableLogs", false)) {
                Log.disable()         // Disable device log
                DebugState.disable()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // If the app's own package cannot be resolved, logging and debug state are turned off
            // just as when the flag is set.
            e.printStackTrace()
            Log.disable()
            DebugState.disable()
        }
    }

    private fun checkDependencies() {
        val requiredClasses = arrayOf(
            "androidx.compose.ui.platform.ComposeView",  //Compose UI
            "com.google.gson.Gson",                      //gson
            "net.zetetic.database.sqlcipher.SQLiteDatabase",
        )
        // Keeps only classes that failed to load; for example, if only Gson is absent, the message
        // lists one line and the exception is thrown.
        val missingDependencies =
            areClassesAvailable(requiredClasses).filterValues { !it }
                .toMutableMap()
        var errorMessage = "\n Missing dependencies: \n"
        for ((key, _) in missingDependencies) {
            errorMessage += "Class $key is missing \n"
        }

        if (!missingDependencies.isEmpty()) {
            throw RuntimeException("Missing dependencies: Please ensure that all required Netflix SDK dependencies are included in your project. $errorMessage")
        }
    }

    private fun areClassesAvailable(classNames: Array<String>): Map<String, Boolean> {
        val availabilityMap: MutableMap<String, Boolean> = mutableMapOf()
        for (className in classNames) {
            var classExists = true

            try {
                // Only ClassNotFoundException is caught, so other load errors propagate.
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                classExists = false
            }

            availabilityMap[className] = classExists
        }

        return availabilityMap
    }

    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        Log.d(TAG, "dependencies()")

        // In debug state, androidx.startup runs SdkDependencyInitializer before this one.
        return if (DebugState.isEnabled()) {
            listOf(SdkDependencyInitializer::class.java)
        } else {
            emptyList()
        }

    }
}
