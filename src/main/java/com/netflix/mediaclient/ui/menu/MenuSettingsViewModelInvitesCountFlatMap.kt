/*
 * Switches an Int flow on the current user profile: for each profile value, every count from the
 * social repository's invitesCount flow is forwarded into the given collector.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class MenuSettingsViewModelInvitesCountFlatMap(
    private val set: MenuSettingsViewModel,
) {
    // Without a profile the count is always 0.
    suspend operator fun invoke(
        collector: FlowCollector<Int>,
        value: UserProfile?,
    ) = collector.emitAll(
        value?.let {
            // emitAll collects this flow to completion before invoke returns.
            set.socialRepository.invitesCount()
        } ?: flowOf(0)
    )
}
