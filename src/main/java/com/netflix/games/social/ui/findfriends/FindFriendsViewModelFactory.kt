/*
 * Builds the find-friends view model over the social repository for the screen's AppView.
 */
package com.netflix.games.social.ui.findfriends

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo

class FindFriendsViewModelFactory(
    private val socialRepo: SocialRepo,
    private val uiScreen: AppView,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        FindFriendsViewModel(socialRepo, uiScreen) as T
}
