/*
 * Whether the SDK runs as the kids edition, which shows its own full-screen welcome.
 */
package com.netflix.mediaclient.ui.kids

interface KidsConfig {
    fun isKidsModeEnabled(): Boolean
}
