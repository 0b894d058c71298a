/*
 * Reads and writes the per-profile feature flags in the store the games on this device share; a read answers
 * through FeatureFlagsListener with the blob found (null when there is none).
 */
package com.netflix.mediaclient.service.deviceauth

import android.content.Context
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.FeatureFlagsBlob
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.ProfileFeatureFlags

object FeatureFlagsStorage {
    interface FeatureFlagsListener {
        fun onFeatureFlagsLoaded(blob: FeatureFlagsBlob?)
    }

    fun readFeatureFlags(storeApi: NgpStoreApi, listener: FeatureFlagsListener) {
        storeApi.readFeatureFlags(object : NgpStoreApi.ReadCallback<FeatureFlagsBlob> {
            override fun onNgpStoreReadDone(logoutStore: FeatureFlagsBlob?) = listener.onFeatureFlagsLoaded(logoutStore)

            override fun isResponseValid(store: FeatureFlagsBlob?): Boolean = store != null
        })
    }

    fun writeProfileFlags(storeApi: NgpStoreApi, context: Context, flags: List<ProfileFeatureFlags>) {
        storeApi.writeFeatureFlags(FeatureFlagsBlob(context.packageName, flags.toList()))
    }
}
