/*
 * The account-upgrade config as the menu's repository reads it from the user agent: one suspend
 * call over the agent's callback, with the game's trial status from the configuration agent
 * (NONE while it is not known).
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigurationAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.AccountUpgradeConfigResult
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun UserAgent.getAccountUpgradeConfig(): AccountUpgradeConfigResult {
    val trialStatus = NetflixPlatformProvider.netflixPlatformProperty?.getAgentManager()
        ?.get(ConfigurationAgent::class.java)?.getGameTrialStatus() ?: NGP_GameTrialStatus.NONE
    return suspendCancellableCoroutine { continuation ->
        getNgpAccountUpgradeConfiguration(object : UserAgent.NgpAccountUpgradeConfigCallback {
            override fun onAccountUpgradeConfigSuccess(data: NgpAccountUpgradeMutation.Data) {
                continuation.resume(AccountUpgradeConfigResult(CommonStatus.OK, trialStatus, data))
            }

            override fun onAccountUpgradeConfigFail(res: Status) {
                continuation.resume(AccountUpgradeConfigResult(res, trialStatus, null))
            }
        })
    }
}
