/*
 * Whether the player may play. Only the granted state is named by the SDK's code so far.
 */
package com.netflix.games.player.access;

public enum PlayerAccessStatus {
    PLAYER_ACCESS_OK
}
