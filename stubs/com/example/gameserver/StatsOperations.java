/*
 * The stand-in server's stat and leaderboard operations. Submitted stat values (statDefinitionName,
 * statValue) are kept per stat name and player (the playerId variable, or "default-player" when a
 * request names none); a later submit replaces the player's value. A leaderboard is named after its stat and ranks its players
 * by value, highest first (ties by player id); equal values share a rank. Cursors name a position.
 */
package com.example.gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class StatsOperations {
    private StatsOperations() {
    }

    static void registerAll(GameServer server) {
        server.register("SubmitStatValuesAsInts", StatsOperations::submitStatValues);
        server.register("LeaderboardInfo", StatsOperations::leaderboardInfo);
        server.register("LeaderboardPlayerCenteredEntries", StatsOperations::playerCenteredEntries);
        server.register("LeaderboardMoreEntriesForwardPrevOccurrence", StatsOperations::moreEntries);
        server.register("LeaderboardMoreEntriesBackward", StatsOperations::entriesBefore);
    }

    private static int intOr(JsonObject variables, String name, int fallback) {
        JsonElement value = variables.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    /** Stores each submitted value for the requesting player. */
    static JsonObject submitStatValues(JsonObject variables, GameState state) {
        String player = state.player(variables);
        JsonArray results = new JsonArray();
        for (JsonElement element : variables.getAsJsonArray("statsArray")) {
            JsonObject stat = element.getAsJsonObject();
            String name = stat.get("statDefinitionName").getAsString();
            long value = stat.get("statValue").getAsLong();
            state.stats.computeIfAbsent(name, n -> new ConcurrentHashMap<>()).put(player, value);
            JsonObject result = new JsonObject();
            result.addProperty("__typename", "NGPStat_SubmitStatValueAsIntSuccess");
            result.addProperty("name", name);
            result.addProperty("value", value);
            results.add(result);
        }
        JsonObject data = new JsonObject();
        data.add("ngpStat_submitStatValuesAsInts", results);
        return data;
    }

    /** The board's players in rank order, or null for a leaderboard nobody submitted to. */
    private static List<Map.Entry<String, Long>> ranked(JsonObject variables, GameState state) {
        Map<String, Long> values = state.stats.get(variables.get("leaderboardName").getAsString());
        if (values == null) {
            return null;
        }
        List<Map.Entry<String, Long>> board = new ArrayList<>(values.entrySet());
        board.sort((a, b) -> !a.getValue().equals(b.getValue())
                ? Long.compare(b.getValue(), a.getValue()) : a.getKey().compareTo(b.getKey()));
        return board;
    }

    private static JsonObject notFound() {
        JsonObject leaderboard = new JsonObject();
        leaderboard.addProperty("__typename", "NGPLeaderboard_NotFound");
        return leaderboard;
    }

    private static JsonObject leaderboard(JsonObject variables) {
        JsonObject leaderboard = new JsonObject();
        leaderboard.addProperty("__typename", "NGPLeaderboard");
        leaderboard.addProperty("name", variables.get("leaderboardName").getAsString());
        return leaderboard;
    }

    static JsonObject leaderboardInfo(JsonObject variables, GameState state) {
        List<Map.Entry<String, Long>> board = ranked(variables, state);
        JsonObject leaderboard = board == null ? notFound() : leaderboard(variables);
        if (board != null) {
            leaderboard.addProperty("totalPlayerEntries", board.size());
            JsonObject recurring = new JsonObject();
            recurring.addProperty("__typename", "NGPLeaderboard_RecurringState");
            leaderboard.add("recurringState", recurring);
        }
        JsonObject data = new JsonObject();
        data.add("ngpLeaderboard", leaderboard);
        return data;
    }

    /** At most maxEntries entries with the requesting player as near the middle as the board allows. */
    static JsonObject playerCenteredEntries(JsonObject variables, GameState state) {
        List<Map.Entry<String, Long>> board = ranked(variables, state);
        JsonObject leaderboard = board == null ? notFound() : leaderboard(variables);
        if (board != null) {
            int max = intOr(variables, "maxEntries", 10);
            String player = state.player(variables);
            int at = 0;
            while (at < board.size() && !board.get(at).getKey().equals(player)) {
                at++;
            }
            int from = at == board.size() ? 0 : Math.max(0, Math.min(at - max / 2, board.size() - max));
            leaderboard.add("playerCentricEntries", connection(board, from, from + max));
        }
        JsonObject data = new JsonObject();
        data.add("ngpLeaderboard_previousOccurrence", leaderboard);
        return data;
    }

    /** The first entries after the cursor's position, or from the top when no cursor is given. */
    static JsonObject moreEntries(JsonObject variables, GameState state) {
        List<Map.Entry<String, Long>> board = ranked(variables, state);
        JsonObject leaderboard = board == null ? notFound() : leaderboard(variables);
        if (board != null) {
            JsonElement after = variables.get("after");
            int from = after == null || after.isJsonNull() ? 0 : Integer.parseInt(after.getAsString().substring(1));
            leaderboard.add("moreEntries", connection(board, from, from + intOr(variables, "first", 10)));
        }
        JsonObject data = new JsonObject();
        data.add("ngpLeaderboard_previousOccurrence", leaderboard);
        return data;
    }

    /** The last entries before the cursor's position, answered under ngpLeaderboard. */
    static JsonObject entriesBefore(JsonObject variables, GameState state) {
        List<Map.Entry<String, Long>> board = ranked(variables, state);
        JsonObject leaderboard = board == null ? notFound() : leaderboard(variables);
        if (board != null) {
            int to = Integer.parseInt(variables.get("before").getAsString().substring(1)) - 1;
            leaderboard.add("moreEntries", connection(board, Math.max(0, to - intOr(variables, "last", 10)), to));
        }
        JsonObject data = new JsonObject();
        data.add("ngpLeaderboard", leaderboard);
        return data;
    }

    /** Entries from..to (exclusive, clipped to the board); a cursor "cN" names position N. */
    private static JsonObject connection(List<Map.Entry<String, Long>> board, int from, int to) {
        int end = Math.min(to, board.size());
        JsonArray edges = new JsonArray();
        for (int i = from; i < end; i++) {
            long value = board.get(i).getValue();
            int rank = 1;
            while (rank - 1 < i && board.get(rank - 1).getValue() > value) {
                rank++;
            }
            JsonObject player = new JsonObject();
            player.addProperty("id", board.get(i).getKey());
            JsonObject node = new JsonObject();
            node.addProperty("__typename", "NGPLeaderboard_Entry");
            node.addProperty("id", "entry-" + (i + 1));
            node.addProperty("position", i + 1);
            node.addProperty("rank", rank);
            node.addProperty("statValue", value);
            node.add("player", player);
            JsonObject edge = new JsonObject();
            edge.add("node", node);
            edges.add(edge);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("__typename", "PageInfo");
        pageInfo.addProperty("hasNextPage", end < board.size());
        pageInfo.addProperty("hasPreviousPage", from > 0);
        if (from < end) {
            pageInfo.addProperty("startCursor", "c" + (from + 1));
            pageInfo.addProperty("endCursor", "c" + end);
        } else {
            pageInfo.add("startCursor", JsonNull.INSTANCE);
            pageInfo.add("endCursor", JsonNull.INSTANCE);
        }
        JsonObject connection = new JsonObject();
        connection.addProperty("__typename", "NGPLeaderboard_EntriesConnection");
        connection.add("pageInfo", pageInfo);
        connection.add("edges", edges);
        return connection;
    }
}
