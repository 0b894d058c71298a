/*
 * Records analytics events for the account transfer screen through a ClLogger. Button choices are
 * sent as one-shot Selected events. Actions with an outcome open a Navigate session that the
 * method returns, and the caller must later pass that session to the matching Success, Failure or
 * End method, which sends SessionEnded or ActionFailed. The confirmation presentation is the only
 * session kept in a field between its start and end calls.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.session.Presentation
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.putMetric

/**
 * The default logger comes from putMetric(); any other ClLogger can be passed in its place.
 */
class AccountTransferClImpl(
    private val logger: ClLogger = putMetric(),
) : AccountTransferCl {
    /**
     * Set by logPresentationConfirmationStart and cleared by logPresentationConfirmationEnd; null
     * when no presentation is open.
     */
    private var confirmationSession: Session? = null

    override fun logSelectedGuestProgress() {
        logger.logEvent(
            Selected(
                AppView.keepGuestProgressButton,
                AppView.gameProgressTransfer,
                CommandValue.SelectCommand,
                null
            )
        )
    }

    override fun logSelectedMemberProgress() {
        logger.logEvent(
            Selected(
                AppView.keepRegisteredMemberProgressButton,
                AppView.gameProgressTransfer,
                CommandValue.SelectCommand,
                null
            )
        )
    }

    override fun logNavigateBack() {
        logger.logSession(
            Navigate(
                AppView.backButton,
                AppView.gameProgressTransfer,
                null,
                null,
            ),
        )
    }

    override fun logPresentationConfirmationStart() {
        Presentation(
            AppView.moveToProfileConfirmation,
            null,
        ).also {
            logger.logSession(it)
            // Stored so the end call can close this exact session without the caller holding it.
            confirmationSession = it
        }
    }

    override fun logPresentationConfirmationEnd() {
        // An end call with no open session does nothing, and clearing the field makes repeated end
        // calls no-ops.
        confirmationSession?.also {
            logger.logSessionEnded(SessionEnded(it))
            confirmationSession = null
        }
    }

    /**
     * The session is returned so the caller can report success or failure once the merge step
     * finishes.
     */
    override fun logNavigateMergeContinue(): Session {
        return Navigate(
            AppView.continueButton,
            AppView.gameProgressTransfer,
            null,
            null,
        ).also {
            logger.logSession(it)
        }
    }

    override fun logNavigateMergeContinueSuccess(session: Session) {
        logger.logSessionEnded(SessionEnded(session))
    }

    override fun logNavigateMergeContinueFailure(session: Session, errorCode: String) {
        // The failure is recorded on the same session together with errorCode rather than as a
        // separate event.
        logger.logSessionEnded(ActionFailed(session, errorCode))
    }

    override fun logNavigateConfirmationContinue(): Session {
        return Navigate(
            AppView.continueButton,
            AppView.moveToProfileConfirmation,
            null,
            null,
        ).also {
            logger.logSession(it)
        }
    }

    override fun logNavigateConfirmationContinueSuccess(session: Session) {
        logger.logSessionEnded(SessionEnded(session))
    }

    override fun logNavigateConfirmationContinueFailure(session: Session, errorCode: String) {
        logger.logSessionEnded(ActionFailed(session, errorCode))
    }

    /**
     * This session is not stored here; the caller keeps it and passes it to
     * logNavigateConfirmationBackEnd.
     */
    override fun logNavigateConfirmationBackStart(): Session {
        return Navigate(
            AppView.backButton,
            AppView.moveToProfileConfirmation,
            null,
            null,
        ).also {
            logger.logSession(it)
        }
    }

    override fun logNavigateConfirmationBackEnd(session: Session) {
        logger.logSessionEnded(SessionEnded(session))
    }
}
