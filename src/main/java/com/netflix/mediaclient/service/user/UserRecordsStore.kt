/*
 * The signed-in user's records (what the SDK remembers having shown the user), kept in their own
 * preference file; cleared on logout.
 */
package com.netflix.mediaclient.service.user

import android.content.Context

class UserRecordsStore private constructor() {
    fun clear(context: Context) {
        context.getSharedPreferences("nf_user_records", Context.MODE_PRIVATE).edit().clear().apply()
    }

    companion object {
        private val instance = UserRecordsStore()

        @JvmStatic
        fun getInstance(): UserRecordsStore = instance
    }
}
