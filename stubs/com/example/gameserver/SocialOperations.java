/*
 * The stand-in server's social operations. Players (ucid, handle, profile guid), friendships,
 * invites, blocks and presence are kept in GameState.social; the acting player is the "playerId"
 * variable. Each change appends the events it causes to GameState.socialEvents, which are then
 * drained to RealtimeChannel for their recipients. An unknown target
 * player is answered with an NGPPlayerNotFoundError result. The SDK's generated operations are
 * answered in their own shapes: NgpFriendshipSendInvitation (input.receiverId; "metric" with the
 * outcome's __typename and a "text" message), NgpFriendshipAcceptInvitation (input.senderId;
 * "acceptInvitation" whose "friendship" is present on success, else "status" names the error),
 * NgpPlayerByHandle (connection.first is the handle; "metric" with the NGPPlayer "payload" id) and
 * NgpFriendshipRecommendedFriends (players the requester is not related to).
 */
package com.example.gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SocialOperations {
    private SocialOperations() {
    }

    /** The social graph: players, and per player the friends, invites sent, blocks and presence. */
    static final class Graph {
        final Map<String, String> handles = new ConcurrentHashMap<>();
        final Map<String, String> ucidByProfileGuid = new ConcurrentHashMap<>();
        final Map<String, Set<String>> friends = new ConcurrentHashMap<>();
        final Map<String, Set<String>> invitesSent = new ConcurrentHashMap<>();
        final Map<String, Set<String>> blocked = new ConcurrentHashMap<>();
        final Map<String, Boolean> online = new ConcurrentHashMap<>();
        final Map<String, Integer> gameIds = new ConcurrentHashMap<>();
        /** Per player, who sees each kind of presence ("ONLINE_PRESENCE", "GAME_PRESENCE"): "FRIENDS" or "YOU". */
        final Map<String, Map<String, String>> presenceSettings = new ConcurrentHashMap<>();

        String presenceSetting(String ucid, String typeName) {
            return presenceSettings.getOrDefault(ucid, Map.of()).getOrDefault(typeName, "FRIENDS");
        }

        Set<String> of(Map<String, Set<String>> relation, String ucid) {
            return relation.computeIfAbsent(ucid, k -> ConcurrentHashMap.newKeySet());
        }
    }

    static void registerAll(GameServer server) {
        server.register("NgpSocialPlayers", SocialOperations::players);
        server.register("NgpFriendshipSendInvitation", published(SocialOperations::sendInvitationOperation));
        server.register("NgpFriendshipAcceptInvitation", published(SocialOperations::acceptInvitationOperation));
        server.register("NgpPlayerByHandle", SocialOperations::playerByHandle);
        server.register("NgpFriendshipRecommendedFriends", SocialOperations::recommendedFriends);
        server.register("NgpSocialBlockPlayer", published(SocialOperations::block));
        server.register("NgpSocialUnblockPlayer", published(SocialOperations::unblock));
        server.register("NgpPlayerByProfileGuid", SocialOperations::playerByProfileGuid);
        server.register("NgpPlayersPresence", SocialOperations::presence);
    }

    /** The operation, then the events it caused pushed over the real-time channel. */
    private static GameServer.Operation published(GameServer.Operation operation) {
        return (variables, state) -> {
            JsonObject answer = operation.answer(variables, state);
            publishEvents(state);
            return answer;
        };
    }

    /**
     * Drains GameState.socialEvents into RealtimeChannel.publish, each event to its recipient's
     * ucid and to the recipient's profile guid (the channel names a player by either).
     */
    public static void publishEvents(GameState state) {
        for (JsonObject event = state.socialEvents.poll(); event != null; event = state.socialEvents.poll()) {
            String recipient = event.get("recipient").getAsString();
            RealtimeChannel.publish(recipient, event.toString());
            for (Map.Entry<String, String> profile : state.social.ucidByProfileGuid.entrySet()) {
                if (profile.getValue().equals(recipient)) {
                    RealtimeChannel.publish(profile.getKey(), event.toString());
                }
            }
        }
    }

    /** Adds a player the social operations know. */
    public static void addPlayer(GameState state, String ucid, String handle, String profileGuid) {
        state.social.handles.put(ucid, handle);
        state.social.ucidByProfileGuid.put(profileGuid, ucid);
    }

    /** Sets a player's presence and tells each of their friends. */
    public static void setPresence(GameState state, String ucid, boolean online, Integer gameId) {
        Graph g = state.social;
        g.online.put(ucid, online);
        if (gameId == null) {
            g.gameIds.remove(ucid);
        } else {
            g.gameIds.put(ucid, gameId);
        }
        for (String friend : g.of(g.friends, ucid)) {
            JsonObject event = event(state, friend, "PRESENCE_UPDATED", ucid);
            event.add("presence", presenceOf(g, ucid));
            state.socialEvents.add(event);
        }
        publishEvents(state);
    }

    private static String string(JsonObject variables, String name) {
        JsonElement value = variables.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject event(GameState state, String recipient, String type, String ucid) {
        JsonObject event = new JsonObject();
        event.addProperty("recipient", recipient);
        event.addProperty("type", type);
        event.addProperty("ucid", ucid);
        event.addProperty("handle", state.social.handles.get(ucid));
        return event;
    }

    private static void emit(GameState state, String recipient, String type, String ucid) {
        state.socialEvents.add(event(state, recipient, type, ucid));
    }

    private static JsonObject presenceOf(Graph g, String ucid) {
        JsonObject presence = new JsonObject();
        // A presence the player keeps to "YOU" shows others offline / playing nothing.
        boolean online = Boolean.TRUE.equals(g.online.get(ucid)) && !"YOU".equals(g.presenceSetting(ucid, "ONLINE_PRESENCE"));
        Integer gameId = online && !"YOU".equals(g.presenceSetting(ucid, "GAME_PRESENCE")) ? g.gameIds.get(ucid) : null;
        presence.addProperty("state", online ? "ONLINE" : "OFFLINE");
        presence.addProperty("isPlaying", gameId != null);
        presence.addProperty("gameId", gameId);
        return presence;
    }

    private static JsonObject result(String typename, String idField, String id, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("__typename", typename);
        if (idField != null) {
            result.addProperty(idField, id);
        }
        if (message != null) {
            result.addProperty("message", message);
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        return data;
    }

    private static JsonObject notFound(String ucid) {
        return result("NGPPlayerNotFoundError", "ucid", ucid, "Player " + ucid + " not found");
    }

    private static JsonObject success(String ucid) {
        return result("NGPSocial_Success", "id", ucid, null);
    }

    /** The requester's relationship to another player, as the requester sees it, or null. */
    private static String relationship(Graph g, String me, String other) {
        if (g.of(g.blocked, me).contains(other)) {
            return "BLOCKED";
        }
        if (g.of(g.friends, me).contains(other)) {
            return "CONNECTED";
        }
        if (g.of(g.invitesSent, me).contains(other)) {
            return "OUTGOING_INVITE";
        }
        if (g.of(g.invitesSent, other).contains(me)) {
            return "INCOMING_INVITE";
        }
        return null;
    }

    /** The players the requester is related to, optionally only those in one relationship. */
    static JsonObject players(JsonObject variables, GameState state) {
        Graph g = state.social;
        String me = state.player(variables);
        String wanted = string(variables, "relationship");
        JsonArray players = new JsonArray();
        for (String other : g.handles.keySet()) {
            String relationship = other.equals(me) ? null : relationship(g, me, other);
            if (relationship != null && (wanted == null || wanted.equals(relationship))) {
                JsonObject player = new JsonObject();
                player.addProperty("ucid", other);
                player.addProperty("handle", g.handles.get(other));
                player.addProperty("relationship", relationship);
                player.add("presence", presenceOf(g, other));
                players.add(player);
            }
        }
        JsonObject data = new JsonObject();
        data.add("players", players);
        return data;
    }

    /** The named field of the object variable, or null. */
    private static String inputString(JsonObject variables, String object, String name) {
        JsonElement value = variables.get(object);
        return value != null && value.isJsonObject() ? string(value.getAsJsonObject(), name) : null;
    }

    /** The "result" of a by-name answer: its __typename, and the message of an error. */
    private static JsonObject resultOf(JsonObject answer) {
        return answer.getAsJsonObject("result");
    }

    /** NgpFriendshipSendInvitation: input.receiverId is the target. */
    static JsonObject sendInvitationOperation(JsonObject variables, GameState state) {
        JsonObject named = new JsonObject();
        named.add("playerId", variables.get("playerId"));
        named.addProperty("targetPlayerId", inputString(variables, "input", "receiverId"));
        JsonObject result = resultOf(sendInvitation(named, state));
        String typename = result.get("__typename").getAsString();
        JsonObject metric = new JsonObject();
        metric.addProperty("__typename", switch (typename) {
            case "NGPSocial_Success" -> "NGPFriendship_SendInvitationSuccess";
            case "NGPSocial_BlockedError" -> "NGPFriendship_InvitedPlayerBlockedError";
            default -> typename;
        });
        if (result.has("message")) {
            JsonObject text = new JsonObject();
            text.add("value", result.get("message"));
            metric.add("text", text);
        }
        JsonObject data = new JsonObject();
        data.add("metric", metric);
        return data;
    }

    private static JsonObject idObject(String id) {
        JsonObject object = new JsonObject();
        object.addProperty("id", id);
        return object;
    }

    /** NgpFriendshipAcceptInvitation: input.senderId is the player whose invitation is accepted. */
    static JsonObject acceptInvitationOperation(JsonObject variables, GameState state) {
        String me = state.player(variables);
        String sender = inputString(variables, "input", "senderId");
        JsonObject named = new JsonObject();
        named.addProperty("playerId", me);
        named.addProperty("targetPlayerId", sender);
        JsonObject result = resultOf(acceptInvitation(named, state));
        String typename = result.get("__typename").getAsString();
        JsonObject accepted = new JsonObject();
        accepted.addProperty("id", sender + ":" + me);
        accepted.add("sender", idObject(sender));
        accepted.add("recipient", idObject(me));
        if (typename.equals("NGPSocial_Success")) {
            accepted.add("friendship", idObject(sender + ":" + me));
            accepted.add("status", idObject("ACCEPTED"));
        } else {
            accepted.add("status", idObject(typename.equals("NGPSocial_NoInvitationError")
                    ? "NGPFriendship_InvitationNotFoundError" : typename));
        }
        JsonObject data = new JsonObject();
        data.add("acceptInvitation", accepted);
        return data;
    }

    /** NgpPlayerByHandle: connection.first is the handle looked up. */
    static JsonObject playerByHandle(JsonObject variables, GameState state) {
        String handle = inputString(variables, "connection", "first");
        JsonObject metric = new JsonObject();
        metric.addProperty("__typename", "NGPPlayerNotFoundError");
        for (Map.Entry<String, String> player : state.social.handles.entrySet()) {
            if (player.getValue().equals(handle)) {
                metric.addProperty("__typename", "NGPPlayer");
                metric.add("payload", idObject(player.getKey()));
            }
        }
        JsonObject data = new JsonObject();
        data.add("metric", metric);
        return data;
    }

    /** NgpFriendshipRecommendedFriends: every player the requester has no relationship with. */
    static JsonObject recommendedFriends(JsonObject variables, GameState state) {
        Graph g = state.social;
        String me = state.player(variables);
        JsonArray recommendations = new JsonArray();
        for (String other : g.handles.keySet()) {
            if (!other.equals(me) && relationship(g, me, other) == null) {
                JsonObject player = new JsonObject();
                player.addProperty("__typename", "NGPPlayer");
                player.addProperty("id", other);
                player.addProperty("handle", g.handles.get(other));
                JsonObject recommendation = new JsonObject();
                recommendation.addProperty("recommendationReason", "GAME_INTERACTION");
                recommendation.add("player", player);
                recommendations.add(recommendation);
            }
        }
        JsonObject current = new JsonObject();
        current.addProperty("__typename", "NGPCurrentPlayer");
        current.addProperty("id", me);
        current.add("friendshipRecommendations", recommendations);
        JsonObject data = new JsonObject();
        data.add("ngpCurrentPlayer", current);
        return data;
    }

    /** Invites the target; an invite crossing one from the target makes them friends. */
    static JsonObject sendInvitation(JsonObject variables, GameState state) {
        Graph g = state.social;
        String me = state.player(variables);
        String target = string(variables, "targetPlayerId");
        if (target == null || !g.handles.containsKey(target)) {
            return notFound(target);
        }
        synchronized (g) {
            if (g.of(g.blocked, me).contains(target) || g.of(g.blocked, target).contains(me)) {
                return result("NGPSocial_BlockedError", null, null, "Player " + target + " is blocked");
            }
            if (g.of(g.invitesSent, target).contains(me)) {
                return befriend(state, me, target);
            }
            if (g.of(g.invitesSent, me).add(target)) {
                emit(state, target, "FRIEND_INVITE_RECEIVED", me);
            }
        }
        return success(target);
    }

    /** Accepts the target's invite to the requester. */
    static JsonObject acceptInvitation(JsonObject variables, GameState state) {
        Graph g = state.social;
        String me = state.player(variables);
        String target = string(variables, "targetPlayerId");
        if (target == null || !g.handles.containsKey(target)) {
            return notFound(target);
        }
        synchronized (g) {
            if (!g.of(g.invitesSent, target).contains(me)) {
                return result("NGPSocial_NoInvitationError", null, null, "No invitation from " + target);
            }
            return befriend(state, me, target);
        }
    }

    private static JsonObject befriend(GameState state, String me, String target) {
        Graph g = state.social;
        g.of(g.invitesSent, target).remove(me);
        g.of(g.invitesSent, me).remove(target);
        g.of(g.friends, me).add(target);
        g.of(g.friends, target).add(me);
        emit(state, me, "FRIEND_ADDED", target);
        emit(state, target, "FRIEND_ADDED", me);
        return success(target);
    }

    /** Blocks the target, ending any friendship and invites between the two. */
    static JsonObject block(JsonObject variables, GameState state) {
        Graph g = state.social;
        String me = state.player(variables);
        String target = string(variables, "targetPlayerId");
        if (target == null || !g.handles.containsKey(target)) {
            return notFound(target);
        }
        synchronized (g) {
            g.of(g.invitesSent, me).remove(target);
            g.of(g.invitesSent, target).remove(me);
            if (g.of(g.friends, me).remove(target)) {
                g.of(g.friends, target).remove(me);
                emit(state, me, "FRIEND_REMOVED", target);
                emit(state, target, "FRIEND_REMOVED", me);
            }
            if (g.of(g.blocked, me).add(target)) {
                emit(state, me, "BLOCK_ADDED", target);
            }
        }
        return success(target);
    }

    static JsonObject unblock(JsonObject variables, GameState state) {
        Graph g = state.social;
        String me = state.player(variables);
        String target = string(variables, "targetPlayerId");
        if (target == null || !g.handles.containsKey(target)) {
            return notFound(target);
        }
        if (g.of(g.blocked, me).remove(target)) {
            emit(state, me, "BLOCK_REMOVED", target);
        }
        return success(target);
    }

    static JsonObject playerByProfileGuid(JsonObject variables, GameState state) {
        String profileGuid = string(variables, "profileGuid");
        String ucid = profileGuid == null ? null : state.social.ucidByProfileGuid.get(profileGuid);
        return ucid == null ? notFound(profileGuid) : result("NGPPlayer", "ucid", ucid, null);
    }

    /** Each asked player's presence; an unknown ucid is an NGPPlayerNotFoundError item. */
    static JsonObject presence(JsonObject variables, GameState state) {
        Graph g = state.social;
        JsonArray presences = new JsonArray();
        JsonElement ucids = variables.get("playerUCIDs");
        if (ucids != null && ucids.isJsonArray()) {
            for (JsonElement element : ucids.getAsJsonArray()) {
                String ucid = element.getAsString();
                JsonObject item = new JsonObject();
                item.addProperty("ucid", ucid);
                if (g.handles.containsKey(ucid)) {
                    item.addProperty("__typename", "NGPPlayer");
                    item.add("presence", presenceOf(g, ucid));
                } else {
                    item.addProperty("__typename", "NGPPlayerNotFoundError");
                }
                presences.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("presences", presences);
        return data;
    }
}
