/*
 * The stand-in game server's memory: what the operations have stored, kept while the server runs.
 */
package com.example.gameserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class GameState {
    /** Achievements marked as read: player, then achievement name, then first read time. */
    public final Map<String, Map<String, String>> reads = new ConcurrentHashMap<>();

    /** The SSO tokens handed out. */
    public final Set<String> ssoTokens = ConcurrentHashMap.newKeySet();

    /** Unlocked achievements: player, then achievement name, then first unlock time. */
    public final Map<String, Map<String, String>> unlocks = new ConcurrentHashMap<>();

    /** Stat values: stat name, then player. */
    public final Map<String, Map<String, Long>> stats = new ConcurrentHashMap<>();

    /** Cloud-save slots: player, then slot name. */
    final Map<String, Map<String, CloudSaveOperations.StoredSlot>> slots = new ConcurrentHashMap<>();

    /** Social players, friendships, invites, blocks and presence (see SocialOperations). */
    final SocialOperations.Graph social = new SocialOperations.Graph();

    /**
     * The social events that follow each change, in order, for the real-time channel to push:
     * {"recipient": ucid the event is for, "type": FRIEND_INVITE_RECEIVED | FRIEND_ADDED |
     * FRIEND_REMOVED | BLOCK_ADDED | BLOCK_REMOVED | PRESENCE_UPDATED, "ucid": the other player,
     * "handle": their handle, and for presence "presence": {"state": ONLINE|OFFLINE, "gameId"}}.
     * SocialOperations.publishEvents drains it into RealtimeChannel after each change.
     */
    public final BlockingQueue<JsonObject> socialEvents = new LinkedBlockingQueue<>();

    /** The guid of the profile the signed-in account selected, or null. */
    volatile String selectedProfile;

    /**
     * The requesting player: the "playerId" variable, else the selected profile, else
     * "default-player".
     */
    String player(JsonObject variables) {
        JsonElement value = variables.get("playerId");
        if (value != null && !value.isJsonNull()) {
            return value.getAsString();
        }
        String profile = selectedProfile;
        return profile != null ? profile : "default-player";
    }
}
