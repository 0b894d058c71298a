/*
 * Acts as a coroutine exception handler that logs uncaught failures of the social UI agent at
 * error level.
 */
package com.netflix.games.social.ui.agent

import com.netflix.mediaclient.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionLogger(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only the exception message is logged, not the stack trace, and the context argument is
        // ignored.
        Log.e("nf_socialUiAgentImpl", "SocialUiAgent Failed", exception.message)
    }
}
