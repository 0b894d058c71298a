/*
 * The SdkUICL that logs to the shared client-logging Logger: the menu button's time on screen is a
 * session, started when it is shown and ended when it goes away.
 */
package com.netflix.mediaclient.ui.impl

import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded

object SdkUICLImpl : SdkUICL {
    /** The open presentation session; null while no menu button is on screen. */
    private var menuButtonSession: Session? = null

    @Synchronized
    override fun logMenuButtonPresented() {
        // A button already on screen (e.g. shown again after rotation) keeps its session.
        if (menuButtonSession != null) return
        menuButtonSession = Session().also { Logger.startSession(it) }
    }

    @Synchronized
    override fun logMenuButtonDismissed() {
        menuButtonSession?.let { Logger.endSession(SessionEnded(it)) }
        menuButtonSession = null
    }
}
