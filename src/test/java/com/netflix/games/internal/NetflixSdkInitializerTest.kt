/*
 * Covers the AndroidX Startup initializer that brings up the SDK. The merged manifest starts it
 * eagerly, its result is the NetflixGames singleton, and a manifest metadata flag turns both
 * logging and debug state off. The second test flips those process-wide switches, so the @After
 * hook sets them back by reflection.
 */
package com.netflix.games.internal

import android.content.Context
import android.os.Bundle
import androidx.startup.AppInitializer
import com.example.hostgame.HostAppRunner
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.DebugState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(HostAppRunner::class)
class NetflixSdkInitializerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun restoreSwitches() {
        // Log and DebugState are process-wide; put them back for the next test in this sandbox.
        Log::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        // Log's flag is set with a null receiver as a static field. DebugState's flag is set on
        // the DebugState object itself.
        DebugState::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(DebugState, true)
    }

    @Test
    fun manifestStartsTheSdkAndHandsBackItsEntryPoint() {
        val initializers = AppInitializer.getInstance(context)
        // Started by InitializationProvider from the merged manifest, before the test ran.
        assertTrue(initializers.isEagerlyInitialized(NetflixSdkInitializer::class.java))
        // AppInitializer hands back the result it already holds for an initialized component, so
        // this is the instance created at startup.
        val fromStartup = initializers.initializeComponent(NetflixSdkInitializer::class.java)
        assertSame(fromStartup, NetflixGames.getInstance())
        // In debug state the dependency initializer runs first.
        assertEquals(listOf(SdkDependencyInitializer::class.java), NetflixSdkInitializer().dependencies())
    }

    @Test
    fun ngpDisableLogsSwitchesLoggingAndDebugStateOff() {
        // The flag is written into the package's metadata through the Robolectric shadow, so
        // create() reads ngpDisableLogs as true.
        val packageInfo = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        packageInfo.applicationInfo!!.metaData = Bundle().apply {
            putBoolean("com.netflix.nfgsdk.ngpDisableLogs", true)
        }

        // Calling create() directly runs the initializer again with the changed metadata, and it
        // still returns the same singleton.
        val games = NetflixSdkInitializer().create(context)

        assertSame(NetflixGames.getInstance(), games)
        assertFalse(Log.isLoggable())
        assertFalse(DebugState.isEnabled())
        // With debug state off, dependencies() no longer lists SdkDependencyInitializer.
        assertTrue(NetflixSdkInitializer().dependencies().isEmpty())
    }
}
