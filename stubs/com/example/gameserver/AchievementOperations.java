/*
 * The stand-in game server's achievement unlock (operation unlockAchievements, root field
 * ngpAchievement_unlock). Variables: {"input": {"profileGuid": ..., "achievements":
 * [{"achievementName": ..., "idempotentKey": ...}]}}; the server sees no request headers, so the
 * player comes in the input. The game's achievements are the fixed CATALOG; ARCHIVED ones and names
 * outside the catalog are answered with their error shapes. Unlocks are kept per player, and an
 * achievement unlocked before keeps its first unlock time.
 * Also the mark-read (operation markAchievementsAsRead, root field ngpAchievement_unlockedMarkAsRead).
 * Variables: {"input": [{"achievementName": ..., "idempotentKey": ...}]}; the player is the one
 * GameState.player names. Names outside the CATALOG are answered with the unknown-achievement error;
 * reads are kept per player, and one read before keeps its first read time.
 */
package com.example.gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AchievementOperations {
    public static final Set<String> CATALOG = Set.of("first_win", "ten_wins", "season_one");
    public static final Set<String> ARCHIVED = Set.of("season_one");

    private AchievementOperations() {
    }

    static void registerAll(GameServer server) {
        server.register("unlockAchievements", AchievementOperations::unlock);
        server.register("markAchievementsAsRead", AchievementOperations::markRead);
    }

    /** The achievements the player marked as read, with their first read times. */
    public static Map<String, String> read(GameState state, String player) {
        return state.reads.computeIfAbsent(player, p -> new ConcurrentHashMap<>());
    }

    /** The player's unlocked achievements with their unlock times. */
    public static Map<String, String> unlocked(GameState state, String profileGuid) {
        return state.unlocks.computeIfAbsent(profileGuid, p -> new ConcurrentHashMap<>());
    }

    static JsonObject unlock(JsonObject variables, GameState state) throws GameServer.GraphQLError {
        JsonObject input = variables.has("input") ? variables.getAsJsonObject("input") : new JsonObject();
        JsonArray achievements = input.has("achievements") ? input.getAsJsonArray("achievements") : new JsonArray();
        if (!input.has("profileGuid") || achievements.isEmpty()) {
            throw new GameServer.GraphQLError("BAD_REQUEST", null, "profileGuid and achievements are required");
        }
        Map<String, String> unlocked = unlocked(state, input.get("profileGuid").getAsString());
        JsonArray results = new JsonArray();
        for (JsonElement element : achievements) {
            JsonObject item = element.getAsJsonObject();
            String name = item.get("achievementName").getAsString();
            JsonObject result = new JsonObject();
            if (!CATALOG.contains(name) || ARCHIVED.contains(name)) {
                boolean archived = CATALOG.contains(name);
                result.addProperty("__typename", archived
                        ? "NGPAchievement_ArchivedAchievementError" : "NGPAchievement_UnknownAchievementError");
                result.addProperty("achievementName", name);
                result.addProperty("errorDetail", (archived ? "archived achievement " : "unknown achievement ") + name);
            } else {
                result.addProperty("__typename", "NGPAchievement_UnlockSuccess");
                result.addProperty("achievementName", name);
                result.add("idempotentKey", item.get("idempotentKey"));
                result.addProperty("unlockedAt", unlocked.computeIfAbsent(name, n -> Instant.now().toString()));
            }
            results.add(result);
        }
        JsonObject data = new JsonObject();
        data.add("ngpAchievement_unlock", results);
        return data;
    }

    static JsonObject markRead(JsonObject variables, GameState state) throws GameServer.GraphQLError {
        JsonArray input = variables.has("input") ? variables.getAsJsonArray("input") : new JsonArray();
        if (input.isEmpty()) {
            throw new GameServer.GraphQLError("BAD_REQUEST", null, "input is empty");
        }
        Map<String, String> read = read(state, state.player(variables));
        JsonArray results = new JsonArray();
        for (JsonElement element : input) {
            JsonObject item = element.getAsJsonObject();
            String name = item.get("achievementName").getAsString();
            JsonObject result = new JsonObject();
            result.addProperty("achievementName", name);
            if (!CATALOG.contains(name)) {
                result.addProperty("__typename", "NGPAchievement_UnknownAchievementError");
                result.addProperty("errorDetail", "unknown achievement " + name);
            } else {
                result.addProperty("__typename", "NGPAchievement_MarkAsReadSuccess");
                result.add("idempotentKey", item.get("idempotentKey"));
                result.addProperty("readAt", read.computeIfAbsent(name, n -> Instant.now().toString()));
            }
            results.add(result);
        }
        JsonObject data = new JsonObject();
        data.add("ngpAchievement_unlockedMarkAsRead", results);
        return data;
    }
}
