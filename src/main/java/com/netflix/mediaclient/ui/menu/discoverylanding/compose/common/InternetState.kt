/*
 * The connectivity the discovery screens draw for: rows that need the network are disabled
 * offline, and the home shows the offline hint instead of the catalogue.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

enum class InternetState {
    ONLINE,
    OFFLINE;

    fun isOnline(): Boolean = this == ONLINE
}
