/*
 * The login configuration for the sign-in screens, or the status of its failed request.
 */
package com.netflix.mediaclient.ui.api

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

data class LoginConfigResult(val status: Status, val response: NgpLoginConfigurationQuery.Data?)
