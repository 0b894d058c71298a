/*
 * The auto-generated handles served to the player since the last saved handle, kept in the SDK's
 * preferences under the play session so that a restart in the same session still reports them.
 */
package com.netflix.nfgsdk.internal.playeridentity

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.session.PlayerHandleStore

class PrefetchedHandles(private val context: Context, private val handleStore: PlayerHandleStore) {
    private val key get() = "servedAutoHandles_${handleStore.getSessionId()}"

    @Synchronized
    fun addHandle(handle: String) {
        PreferenceUtils.putStringPref(context, key, (handles() + handle).joinToString("\n"))
    }

    fun handles(): Array<String> =
        PreferenceUtils.getStringPref(context, key, null)?.split("\n")?.toTypedArray() ?: emptyArray()

    @Synchronized
    fun clearHandles() {
        PreferenceUtils.putStringPref(context, key, null)
    }
}
