/*
 * Checks that resetLogoutState removes the end-of-trial flag but leaves the logout-serviced time,
 * and that PreferenceUtils and PreferenceStore read and write one preferences file.
 */
package com.netflix.mediaclient.util

import android.content.Context
import com.example.hostgame.HostAppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(HostAppRunner::class)
class PreferenceUtilsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun resetLogoutStateForgetsTheEndOfTrialFlagOnly() {
        PreferenceUtils.putBooleanPref(context, "nf_user_end_of_trial", true)
        PreferenceUtils.putLongPref(context, "pref_ngp_logout_serviced_time", 1234L)

        PreferenceUtils.resetLogoutState(context)

        // contains is checked instead of reading the flag, because a reset that wrote false would
        // still read back as false.
        assertFalse(PreferenceUtils.prefs(context).contains("nf_user_end_of_trial"))
        // PreferenceStore reads the same file.
        assertEquals(1234L, PreferenceStore.getLong(context, "pref_ngp_logout_serviced_time", 0L))
    }
}
