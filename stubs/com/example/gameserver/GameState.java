/*
 * The stand-in game server's memory: what the operations have stored, kept while the server runs.
 */
package com.example.gameserver;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class GameState {
    /** When each achievement was first marked as read, by achievement name. */
    public final Map<String, String> achievementReadAt = new ConcurrentHashMap<>();

    /** The SSO tokens handed out. */
    public final Set<String> ssoTokens = ConcurrentHashMap.newKeySet();
}
