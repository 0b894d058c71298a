/*
 * Checks that RegisteredGuestAccountDataManager persists its registration flag. reloaded() reads
 * it through a fresh manager initialized from the context, so only stored data is seen, and
 * storing false with no record leaves none.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(com.example.hostgame.HostAppRunner::class)
class RegisteredGuestAccountDataManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun reloaded() = RegisteredGuestAccountDataManager().apply { initialize(context) }.currentData()

    @Test
    fun registrationStateSurvivesARestartUntilCleared() {
        val manager = RegisteredGuestAccountDataManager()
        manager.setInRegistrationProcess(context, true)
        assertEquals(true, reloaded()?.inRegistrationProcess)

        manager.setInRegistrationProcess(context, false)
        assertEquals(false, reloaded()?.inRegistrationProcess)

        // After clear, a fresh manager finds no record at all, not a false flag.
        manager.clear(context)
        assertNull(reloaded())
    }

    @Test
    fun falseWithoutARecordStoresNothing() {
        RegisteredGuestAccountDataManager().setInRegistrationProcess(context, false)
        assertNull(reloaded())
    }
}
