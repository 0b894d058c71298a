/*
 * The platform's store provider as the auto-handle agent reaches it: the StoreProvider registered
 * with the platform, or null.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.nfgsdk.internal.storage.StoreProvider

internal fun NetflixPlatformImpl.getStoreProvider(): StoreProvider? = getAgentRegistry().get(StoreProvider::class.java)
