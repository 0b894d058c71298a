/*
 * The CrashReportingApi: creating it makes its CrashReportSource the handler of uncaught
 * exceptions in every thread of the process.
 */
package com.netflix.games.performance.crashreporting

class CrashReportingClient(source: CrashReportSource) : CrashReportingApi {
    init {
        Thread.setDefaultUncaughtExceptionHandler(source)
    }
}
