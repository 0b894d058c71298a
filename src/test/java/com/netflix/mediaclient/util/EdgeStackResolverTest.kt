/*
 * Checks how EdgeStackResolver picks a stack from the stored api_stack_preference int. With
 * DebugState enabled a stored stack's value is used and a negative value falls back to PROD; with
 * DebugState disabled PROD is returned whatever is stored. The after-hook turns DebugState back
 * on, since the release test switches it off.
 */
package com.netflix.mediaclient.util

import android.content.Context
import com.example.hostgame.HostAppRunner
import com.netflix.mediaclient.service.deviceauth.EdgeStack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(HostAppRunner::class)
class EdgeStackResolverTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun restoreDebugState() {
        // Reflection sets the private enabled field back to true, undoing DebugState.disable for
        // tests that run later.
        DebugState::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(DebugState, true)
    }

    @Test
    fun debugBuildsTakeTheStoredOverrideAndNegativeValuesKeepProd() {
        // With nothing stored yet, the resolver returns PROD.
        assertEquals(EdgeStack.PROD, EdgeStackResolver.resolve(context))
        PreferenceUtils.putIntPref(context, "api_stack_preference", EdgeStack.STAGING.value)
        assertEquals(EdgeStack.STAGING, EdgeStackResolver.resolve(context))
        // A negative stored value is not used, even in debug, and PROD is kept.
        PreferenceUtils.putIntPref(context, "api_stack_preference", -5)
        assertEquals(EdgeStack.PROD, EdgeStackResolver.resolve(context))
    }

    @Test
    fun releaseBuildsAlwaysGetProd() {
        PreferenceUtils.putIntPref(context, "api_stack_preference", EdgeStack.STAGING.value)
        DebugState.disable()
        assertEquals(EdgeStack.PROD, EdgeStackResolver.resolve(context))
    }
}
