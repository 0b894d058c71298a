/*
 * Returns the repository's help URL, fetched with the view model's context.
 */
package com.netflix.mediaclient.ui.menu

internal class MenuSettingsViewModelGetHelpUrl(
    private val model: MenuSettingsViewModel,
) {
    suspend operator fun invoke() =
        model.repository.getHelpUrl(model.context)
}
