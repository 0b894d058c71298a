/*
 * The platform's client-logging agent as crash reporting is handed it: getAgent gives the
 * LoggingAgent that sends the crash report.
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.service.logging.LoggingAgent

fun interface PlatformAgent {
    fun getAgent(): LoggingAgent
}
