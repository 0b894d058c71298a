/*
 * Checks a PIN typed in ProfilePinDialogFragment by selecting its profile. The host activity
 * observes pinResult: Checking while the selection runs, then Selected or Failed with the status.
 * A newer PIN or cancelPinSelection drops the pending check, whose result is then never posted.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProfilePinViewModel(private val repository: IProfilePinRepository) : ViewModel() {

    sealed class PinResult {
        object Checking : PinResult()
        data class Selected(val profile: UserProfile?) : PinResult()
        data class Failed(val status: Status) : PinResult()
    }

    private val pinResultData = MutableLiveData<PinResult>()
    val pinResult: LiveData<PinResult> = pinResultData

    private var selection: Job? = null

    fun selectProfile(profileGuid: String, pin: String) {
        selection?.cancel()
        pinResultData.value = PinResult.Checking
        selection = viewModelScope.launch {
            val result = repository.selectProfile(profileGuid, pin)
            pinResultData.value = if (result.status.isSucceeded()) {
                PinResult.Selected(result.profile)
            } else {
                PinResult.Failed(result.status)
            }
        }
    }

    fun cancelPinSelection() {
        selection?.cancel()
        selection = null
    }
}

class ProfilePinViewModelFactory(
    private val repository: IProfilePinRepository = ProfilePinRepository(),
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfilePinViewModel(repository) as T
}
