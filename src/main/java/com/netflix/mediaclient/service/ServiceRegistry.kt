/*
 * Process-wide access to the client context of the platform that NetflixPlatformFactory created,
 * for code that has no agent or platform at hand; null until a platform exists.
 */
package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.PlatformClientContext

object ServiceRegistry {
    @Volatile
    private var clientContext: PlatformClientContext? = null

    @JvmStatic
    fun getClientContext(): PlatformClientContext? = clientContext

    @JvmStatic
    fun setClientContext(context: PlatformClientContext?) {
        clientContext = context
    }
}
