/*
 * What the game learns about the player who has access: the player id.
 */
package com.netflix.games.player.access;

public final class PlayerAccessInfo {
    private final String playerId;

    public PlayerAccessInfo(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerId() {
        return playerId;
    }
}
