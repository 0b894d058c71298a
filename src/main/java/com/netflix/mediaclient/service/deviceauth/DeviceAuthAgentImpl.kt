/*
 * The platform's device-auth agent. Device authentication belongs to the MSL layer, and the one in
 * this build is the stand-in that sends plain HTTP (no device entity authentication, no ESN), so
 * the device is never authenticated: getAuthInfo gives null, and init completes OK at once.
 */
package com.netflix.mediaclient.service.deviceauth

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.BaseAgent
import com.netflix.nfgsdk.internal.PlatformClientContext

class DeviceAuthAgentImpl(
    clientContext: PlatformClientContext,
    capabilities: List<String>,
    clLogger: ClLogger,
) : BaseAgent(clientContext, capabilities, clLogger), DeviceAuthAgent {
    override fun doInit() = initCompleted(CommonStatus.OK)

    override fun getAgentName(): String = "DeviceAuthAgent"

    override fun getAuthInfo(): String? = null
}
