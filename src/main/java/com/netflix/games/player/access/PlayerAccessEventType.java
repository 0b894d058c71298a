/*
 * Kinds of player access change sent to the game's event handlers. Only the gain of access is named
 * by the SDK's code so far.
 */
package com.netflix.games.player.access;

public enum PlayerAccessEventType {
    ACCESS_GAINED
}
