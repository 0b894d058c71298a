/*
 * What the game hands the SDK to share: a title and description, the deeplink path the preview
 * link is built from, and an optional builder that writes the share text from the title, the
 * description and that link (a null result keeps the default text).
 */
package com.netflix.games.sharing

data class ShareSheetConfig(
    val title: String,
    val description: String,
    val path: String,
    val content: ((title: String, description: String, previewLink: String) -> String?)? = null,
)
