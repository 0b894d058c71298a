/*
 * What MenuActivity asks of the menu fragment it hosts.
 */
package com.netflix.mediaclient.ui.menu

interface MenuActivityCallbacks {
    fun willStartHandleCreationFlow(): Boolean

    fun fetchProfilesList()

    fun refreshProfilesList()

    fun showLoadingScreen()

    fun hideLoadingScreen()

    fun onNetworkChange()
}
