/*
 * The registration configuration for the sign-up screens, or the status of its failed request.
 */
package com.netflix.mediaclient.ui.api

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation

data class RegistrationConfigResult(val status: Status, val response: NgpRegistrationConfigurationMutation.Data?)
