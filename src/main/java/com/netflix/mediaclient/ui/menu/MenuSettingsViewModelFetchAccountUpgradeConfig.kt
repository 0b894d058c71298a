/*
 * Publishes the account upgrade config from a repository result to the view model's
 * accountUpgradeConfig, only when the status reports success.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation

internal class MenuSettingsViewModelFetchAccountUpgradeConfig(
    private val result: MenuRepository.FetchAccountUpgradeConfigResult,
    private val set: MenuSettingsViewModel,
) {
    suspend operator fun invoke() {
        if (result.status.isSuccess) {
            val config: NgpAccountUpgradeMutation.Data? = result.data
            // A failed result or a null config posts nothing, so the previously posted config
            // stays in place.
            if (config != null) {
                set.accountUpgradeConfigData.postValue(config)
            }
        }
    }
}
