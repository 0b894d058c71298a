/*
 * An alert the social page asks the SDK to show, read from the page's JSON ({"title", "message",
 * "button"}); the JSON as it came is kept beside it.
 */
package com.netflix.games.social.ui.bridge

class AlertData {
    val title: String? = null
    val message: String? = null
    val button: String? = null

    @Transient
    private var raw: String? = null

    fun setRawJson(json: String) {
        raw = json
    }

    fun rawJson(): String? = raw
}
