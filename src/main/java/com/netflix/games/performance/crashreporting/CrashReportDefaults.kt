/*
 * The uncaught-exception handler in place before crash reporting starts (the system's or the
 * game's own), which a crash is passed on to after it is reported.
 */
package com.netflix.games.performance.crashreporting

object CrashReportDefaults {
    fun get(): Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
}
