/*
 * The signed-in user's settings, kept in their own preference file; cleared on logout.
 */
package com.netflix.mediaclient.service.user

import android.content.Context

class UserSettingsStore private constructor() {
    fun clear(context: Context) {
        context.getSharedPreferences("nf_user_settings", Context.MODE_PRIVATE).edit().clear().apply()
    }

    companion object {
        private val instance = UserSettingsStore()

        @JvmStatic
        fun getInstance(): UserSettingsStore = instance
    }
}
