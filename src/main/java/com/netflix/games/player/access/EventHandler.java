/*
 * The game's handler for player access events, registered through the access API: access changes,
 * player transfers, and the SDK's UI being shown or hidden.
 */
package com.netflix.games.player.access;

public interface EventHandler {
    void onPlayerAccessChanged(PlayerAccessEvent event);

    void onPlayerTransfer(PlayerTransferInfo transferInfo);

    void onNetflixUiShown();

    void onNetflixUiHidden();
}
