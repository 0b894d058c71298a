/*
 * Logs a share: start opens a Share session that endShare or failShare closes.
 */
package com.netflix.games.sharing

import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.Share

interface ShareLogger {
    fun startShare(source: AppView?, destination: AppView?): Share
    fun endShare(session: Share, resultCode: String, dataUrl: String?)
    fun failShare(session: Share, reason: String?)
}
