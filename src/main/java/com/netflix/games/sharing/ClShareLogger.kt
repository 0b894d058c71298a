/*
 * Records a share as a logging session. startShare opens a Share session and returns it. The
 * caller later closes that same object with endShare, which attaches the result code and optional
 * data URL, or with failShare and an optional reason.
 */
package com.netflix.games.sharing

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ShareInfo
import com.netflix.cl.model.event.session.ShareEnded
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.Share

class ClShareLogger : ShareLogger {

    override fun startShare(source: AppView?, destination: AppView?): Share {
        val share = Share(source, destination, CommandValue.ShareCommand, null)
        Logger.startSession(share)
        return share
    }

    override fun endShare(session: Share, resultCode: String, dataUrl: String?) {
        val shareInfo = ShareEnded(session, arrayOf(ShareInfo(resultCode, dataUrl)))
        Logger.endSession(shareInfo)
    }

    override fun failShare(session: Share, reason: String?) {
        val shareFailed = ActionFailed(session, reason)
        Logger.endSession(shareFailed)
    }

}
