/*
 * The outcome of a login request: its status and, on success, the account the service returned.
 */
package com.netflix.mediaclient.service.user.request

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.AccountData

data class LoginResult(val status: Status, val accountData: AccountData? = null)
