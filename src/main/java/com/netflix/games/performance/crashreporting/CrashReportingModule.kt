/*
 * Builds a CrashReportingApi as a CrashReportingClient that wraps a CrashReportSource made from
 * the platform's agent, the CrashReportDefaults value and the logger.
 */
package com.netflix.games.performance.crashreporting

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.PlatformAgent

object CrashReportingModule {
    @JvmStatic
    fun createCrashReporting(
        logger: ClLogger,
        config: com.netflix.mediaclient.service.config.ConfigProvider,
        platform: PlatformAgent
    ): CrashReportingApi {
        return CrashReportingClient(
            CrashReportSource(
                platform.getAgent(),
                CrashReportDefaults.get(),
                logger = logger
            )
        )

    }
}
