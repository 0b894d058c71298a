/*
 * The operations the stand-in game server answers, by the operationName the SDK sends. Each later
 * part of the SDK adds the operations its own requests send here.
 */
package com.example.gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.UUID;

final class GameOperations {
    private GameOperations() {
    }

    static void registerAll(GameServer server) {
        server.register("markAchievementsAsRead", GameOperations::markAchievementsAsRead);
        server.register("unlockAchievements", AchievementOperations::unlock);
        server.register("NgpCreateSSOToken", GameOperations::createSsoToken);
        CloudSaveOperations.registerAll(server);
        StatsOperations.registerAll(server);
    }

    /**
     * Marks each input achievement as read; one marked before keeps its first read time. An empty
     * input is refused.
     */
    static JsonObject markAchievementsAsRead(JsonObject variables, GameState state) throws GameServer.GraphQLError {
        JsonArray input = variables.has("input") ? variables.getAsJsonArray("input") : new JsonArray();
        if (input.isEmpty()) {
            throw new GameServer.GraphQLError("BAD_REQUEST", null, "input is empty");
        }
        JsonArray results = new JsonArray();
        for (JsonElement element : input) {
            JsonObject item = element.getAsJsonObject();
            String name = item.get("achievementName").getAsString();
            JsonObject result = new JsonObject();
            result.addProperty("__typename", "NGPAchievement_MarkAsReadSuccess");
            result.addProperty("achievementName", name);
            result.add("idempotentKey", item.get("idempotentKey"));
            result.addProperty("readAt", state.achievementReadAt.computeIfAbsent(name, n -> Instant.now().toString()));
            results.add(result);
        }
        JsonObject data = new JsonObject();
        data.add("ngpAchievement_unlockedMarkAsRead", results);
        return data;
    }

    /** Hands out a new SSO token and remembers it. */
    static JsonObject createSsoToken(JsonObject variables, GameState state) {
        String token = "sso-" + UUID.randomUUID();
        state.ssoTokens.add(token);
        JsonObject data = new JsonObject();
        data.addProperty("createSSOToken", token);
        return data;
    }
}
