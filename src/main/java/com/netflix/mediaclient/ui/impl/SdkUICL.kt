/*
 * Client logging of the SDK's own UI: how long the in-game menu button stays on screen.
 */
package com.netflix.mediaclient.ui.impl

interface SdkUICL {
    /** The menu button was shown on a game activity. */
    fun logMenuButtonPresented()

    /** The menu button left the screen; ends what logMenuButtonPresented started. */
    fun logMenuButtonDismissed()
}
