/*
 * The registration screen's end of the navigation logging: a screen that comes up ends the
 * navigation sessions (Navigate) that buttons started on the way to it.
 */
package com.netflix.mediaclient.ui.auth.register

import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.action.Navigate

internal fun endNavigateSession() {
  Logger.endSessions(Navigate::class.java)
}
