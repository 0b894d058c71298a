/*
 * Holds whether an error shows, plus optional message and event.
 */
package com.netflix.games.social.ui.components.common

import com.netflix.mediaclient.ui.common.compose.UiEvent

data class ShowError(val visible: Boolean, val messageId: Int? = null, val event: UiEvent? = null)
