/*
 * Where the social page and its JavaScript bridge are: nothing loaded yet, loading, the bridge
 * answered and waits for its config, the page is ready for screens, or it failed for good.
 */
package com.netflix.games.social.ui.bridge

enum class BridgeStatus {
    NONE,
    LOADING,
    READY_FOR_INIT,
    READY,
    ERROR,
}
