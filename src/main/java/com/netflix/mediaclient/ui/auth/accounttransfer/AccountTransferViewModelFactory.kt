/*
 * Builds AccountTransferViewModel over the sign-in screens' repository (the platform's user agent).
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.auth.AuthRepositoryImpl

class AccountTransferViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AccountTransferViewModel(AuthRepositoryImpl()) as T
}
