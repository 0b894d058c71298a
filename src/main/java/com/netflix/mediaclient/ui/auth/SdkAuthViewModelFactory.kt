/*
 * Creates SdkAuthViewModel for the auth screen and its dialogs (given the activity they share),
 * over AuthRepositoryImpl and the activity's saved state.
 */
package com.netflix.mediaclient.ui.auth

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class SdkAuthViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val repository: AuthRepository = AuthRepositoryImpl(),
) : AbstractSavedStateViewModelFactory(owner, null) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        SdkAuthViewModel(repository, handle) as T
}
