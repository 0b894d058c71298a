/*
 * Whether the player may play: access granted, or none (no selected player).
 */
package com.netflix.games.player.access;

public enum PlayerAccessStatus {
    PLAYER_ACCESS_OK,
    PLAYER_ACCESS_NONE
}
