/*
 * The optional platform agent that keeps a token for offline play; the user agent clears it on
 * logout.
 */
package com.netflix.nfgsdk.internal.offline

interface OfflineTokenAgent {
    fun clearOfflineToken()
}
