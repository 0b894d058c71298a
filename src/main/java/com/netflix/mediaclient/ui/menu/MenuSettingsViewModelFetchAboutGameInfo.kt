/*
 * Packages the fixed game details into one MenuAboutGame and posts it to the view model's
 * aboutGame, so any thread may call it and observers receive the value on the main thread.
 */
package com.netflix.mediaclient.ui.menu

internal class MenuSettingsViewModelFetchAboutGameInfo(
    private val set: MenuSettingsViewModel,
    private val name: String,
    private val developer: String,
    private val genre: String,
    private val platform: String,
    private val rating: String,
) {
    suspend operator fun invoke() {
        set.aboutGame.postValue(
            MenuAboutGame(
                name,
                developer,
                genre,
                platform,
                rating
            )
        )
    }
}
