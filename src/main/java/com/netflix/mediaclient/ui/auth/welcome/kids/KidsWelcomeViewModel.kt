/*
 * Fetches the kids welcome image once, when created. kidsImageData goes from Uninitialized to
 * Loading, then Success with the image data, or Fail when the fetch throws or there is no source
 * to fetch from. The screen shows defaultBillboardUrl until a server image is there.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.mediaclient.ui.auth.welcome.KidsImageUrlData
import com.netflix.mediaclient.ui.auth.welcome.WelcomeRepository
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class KidsWelcomeViewModel(
    private val repository: WelcomeRepository?,
    val defaultBillboardUrl: String?,
) : ViewModel() {

    private val _kidsImageData = MutableStateFlow<Async<KidsImageUrlData>>(Async.Uninitialized)
    val kidsImageData: StateFlow<Async<KidsImageUrlData>> = _kidsImageData

    init {
        viewModelScope.launch {
            _kidsImageData.value = Async.Loading()
            _kidsImageData.value = try {
                val repo = repository ?: throw IllegalStateException("no welcome feed source")
                Async.Success(repo.fetchKidsImageUrl())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Async.Fail(e)
            }
        }
    }
}
