/*
 * Client-logging of the account transfer screen, as AccountTransferViewModel reports each step:
 * the two progress choices, back, the confirmation dialog's presentation and its buttons, and the
 * merge's continue button with the session each returns for its success or failure.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import com.netflix.cl.model.event.session.Session

interface AccountTransferCl {
    fun logSelectedGuestProgress()
    fun logSelectedMemberProgress()
    fun logNavigateBack()
    fun logPresentationConfirmationStart()
    fun logPresentationConfirmationEnd()
    fun logNavigateMergeContinue(): Session
    fun logNavigateMergeContinueSuccess(session: Session)
    fun logNavigateMergeContinueFailure(session: Session, errorCode: String)
    fun logNavigateConfirmationContinue(): Session
    fun logNavigateConfirmationContinueSuccess(session: Session)
    fun logNavigateConfirmationContinueFailure(session: Session, errorCode: String)
    fun logNavigateConfirmationBackStart(): Session
    fun logNavigateConfirmationBackEnd(session: Session)
}
