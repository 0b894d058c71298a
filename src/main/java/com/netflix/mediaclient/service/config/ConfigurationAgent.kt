/*
 * The platform agent that holds the SDK's configuration as the user agent reads it: the profile
 * gate settings, whether SSO and shared logout are turned off, and the game's trial status.
 */
package com.netflix.mediaclient.service.config

import com.netflix.mediaclient.service.user.ProfileGateConfig
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus

interface ConfigurationAgent {
    fun getProfileGateConfig(): ProfileGateConfig

    fun isSsoDisabled(): Boolean

    fun isSharedLogoutDisabled(): Boolean

    /** The game's trial status, or null while it is not known. */
    fun getGameTrialStatus(): NGP_GameTrialStatus?
}
