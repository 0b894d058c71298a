/*
 * The stand-in server's social operations behind the social agent and repository: declining and
 * cancelling an invite, removing a friend, and reading / setting (NgpPlayerPrivacyUpdate) who sees
 * a player's presence ("ONLINE_PRESENCE", "GAME_PRESENCE": "FRIENDS" or "YOU"). They work on
 * GameState.social like SocialOperations; the by-name ones answer {"result": {...}} with
 * NGPSocial_Success (id = the target, or the setting's value), NGPPlayerNotFoundError for an
 * unknown target, or another NGPSocial_*Error.
 * Register with SocialAgentOperations.registerAll(this) in GameServer.
 */
package com.example.gameserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.ConcurrentHashMap;

public final class SocialAgentOperations {
    private SocialAgentOperations() {
    }

    static void registerAll(GameServer server) {
        server.register("NgpSocialDeclineInvite", SocialAgentOperations::declineInvite);
        server.register("NgpSocialCancelInvite", SocialAgentOperations::cancelInvite);
        server.register("NgpSocialRemoveFriend", SocialAgentOperations::removeFriend);
        server.register("NgpSocialPresenceSetting", SocialAgentOperations::presenceSetting);
        server.register("NgpPlayerPrivacyUpdate", SocialAgentOperations::updatePrivacySetting);
    }

    private static String string(JsonObject variables, String name) {
        JsonElement value = variables.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject result(String typename, String id, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("__typename", typename);
        if (id != null) {
            result.addProperty("id", id);
        }
        if (message != null) {
            result.addProperty("message", message);
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        return data;
    }

    private static JsonObject notFound(String ucid) {
        return result("NGPPlayerNotFoundError", null, "Player " + ucid + " not found");
    }

    /** The target of a change, or null when it names no known player. */
    private static String target(JsonObject variables, GameState state) {
        String target = string(variables, "targetPlayerId");
        return target != null && state.social.handles.containsKey(target) ? target : null;
    }

    /** Drops the invite the target sent to the requester. */
    static JsonObject declineInvite(JsonObject variables, GameState state) {
        SocialOperations.Graph g = state.social;
        String me = state.player(variables);
        String target = target(variables, state);
        if (target == null) {
            return notFound(string(variables, "targetPlayerId"));
        }
        return g.of(g.invitesSent, target).remove(me)
                ? result("NGPSocial_Success", target, null)
                : result("NGPSocial_NoInvitationError", null, "No invitation from " + target);
    }

    /** Withdraws the invite the requester sent to the target. */
    static JsonObject cancelInvite(JsonObject variables, GameState state) {
        SocialOperations.Graph g = state.social;
        String me = state.player(variables);
        String target = target(variables, state);
        if (target == null) {
            return notFound(string(variables, "targetPlayerId"));
        }
        return g.of(g.invitesSent, me).remove(target)
                ? result("NGPSocial_Success", target, null)
                : result("NGPSocial_NoInvitationError", null, "No invitation to " + target);
    }

    /** Ends a friendship; both players are told over the real-time channel. */
    static JsonObject removeFriend(JsonObject variables, GameState state) {
        SocialOperations.Graph g = state.social;
        String me = state.player(variables);
        String target = target(variables, state);
        if (target == null) {
            return notFound(string(variables, "targetPlayerId"));
        }
        if (!g.of(g.friends, me).remove(target)) {
            return result("NGPSocial_NotFriendsError", null, target + " is not a friend");
        }
        g.of(g.friends, target).remove(me);
        state.socialEvents.add(event(state, me, target));
        state.socialEvents.add(event(state, target, me));
        SocialOperations.publishEvents(state);
        return result("NGPSocial_Success", target, null);
    }

    private static JsonObject event(GameState state, String recipient, String ucid) {
        JsonObject event = new JsonObject();
        event.addProperty("recipient", recipient);
        event.addProperty("type", "FRIEND_REMOVED");
        event.addProperty("ucid", ucid);
        event.addProperty("handle", state.social.handles.get(ucid));
        return event;
    }

    /** typeName names the presence; the answer's id is who sees it. */
    static JsonObject presenceSetting(JsonObject variables, GameState state) {
        String typeName = string(variables, "typeName");
        if (typeName == null) {
            return result("NGPSocial_InvalidInputError", null, "typeName is required");
        }
        return result("NGPSocial_Success", state.social.presenceSetting(state.player(variables), typeName), null);
    }

    /**
     * NgpPlayerPrivacyUpdate: input.setting is the presence type, input.scope who sees it. The
     * requester is the signed-in player (a profile guid is taken as that profile's player).
     */
    static JsonObject updatePrivacySetting(JsonObject variables, GameState state) {
        String player = state.player(variables);
        String me = state.social.ucidByProfileGuid.getOrDefault(player, player);
        JsonElement input = variables.get("input");
        String setting = input != null && input.isJsonObject() ? string(input.getAsJsonObject(), "setting") : null;
        String scope = input != null && input.isJsonObject() ? string(input.getAsJsonObject(), "scope") : null;
        JsonObject update = new JsonObject();
        if (setting == null || !("FRIENDS".equals(scope) || "YOU".equals(scope))) {
            update.addProperty("__typename", "NGPPlayerPrivacy_UpdatePrivacySettingError");
            JsonObject error = new JsonObject();
            error.addProperty("message", "Unknown privacy scope " + scope);
            update.add("error", error);
        } else {
            state.social.presenceSettings.computeIfAbsent(me, k -> new ConcurrentHashMap<>()).put(setting, scope);
            update.addProperty("__typename", "NGPPlayerPrivacy_UpdatePrivacySettingSuccess");
            JsonObject id = new JsonObject();
            id.addProperty("id", setting);
            update.add("setting", id);
        }
        JsonObject data = new JsonObject();
        data.add("updatePrivacySetting", update);
        return data;
    }
}
