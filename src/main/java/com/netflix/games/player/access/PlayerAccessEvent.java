/*
 * One player access change: its type and the access the player has after it (null when none).
 */
package com.netflix.games.player.access;

public final class PlayerAccessEvent {
    private final PlayerAccessEventType eventType;
    private final PlayerAccessInfo current;

    public PlayerAccessEvent(PlayerAccessEventType eventType, PlayerAccessInfo current) {
        this.eventType = eventType;
        this.current = current;
    }

    public PlayerAccessEventType eventType() {
        return eventType;
    }

    public PlayerAccessInfo getCurrent() {
        return current;
    }
}
