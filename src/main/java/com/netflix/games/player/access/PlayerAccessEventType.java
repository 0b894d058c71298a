/*
 * Kinds of player access change sent to the game's event handlers: access gained (a player was
 * selected) or lost (signed out).
 */
package com.netflix.games.player.access;

public enum PlayerAccessEventType {
    ACCESS_GAINED,
    ACCESS_LOST
}
