/*
 * The platform agent behind client logging, as the user agent uses it: re-initialized after a
 * logout so that later events go out under the new (signed-out) state.
 */
package com.netflix.mediaclient.service.logging

interface LoggingAgent {
    fun reinitialize()
}
