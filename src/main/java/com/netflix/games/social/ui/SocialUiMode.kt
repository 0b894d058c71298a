/*
 * How the game's social screens are shown: WEBVIEW when they are the server's social web page in
 * the panel's WebView, NONE when the game shows no social screens.
 */
package com.netflix.games.social.ui

enum class SocialUiMode {
    NONE,
    WEBVIEW,
}
