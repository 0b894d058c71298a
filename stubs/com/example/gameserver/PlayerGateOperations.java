/*
 * The player gate settings of the game the stand-in server serves, as NgpPlayerGateConfig answers
 * them: the gated locations (NGPPlayerGateLocation names), the number of wrong birth years allowed
 * and the age range that passes. No gate is set at start, and the answer is then null. setGate
 * (tests) or the environment variable GAMESERVER_PLAYER_GATE ("LOC1,LOC2:threshold:minAge:maxAge",
 * e.g. "IN_GAME_MENU:3:18:100") set one.
 */
package com.example.gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PlayerGateOperations {
    private static final Map<GameServer, PlayerGateOperations> BY_SERVER = new ConcurrentHashMap<>();

    private volatile JsonObject gate = fromSpec(System.getenv("GAMESERVER_PLAYER_GATE"));

    private PlayerGateOperations() {
    }

    static void registerAll(GameServer server) {
        PlayerGateOperations ops = new PlayerGateOperations();
        BY_SERVER.put(server, ops);
        server.register("NgpPlayerGateConfig", (variables, state) -> ops.playerGateConfig());
    }

    /** The player gate operations of server. */
    public static PlayerGateOperations of(GameServer server) {
        return BY_SERVER.get(server);
    }

    /** Gates locations, allowing threshold wrong birth years and ages minAge to maxAge; null locations: no gate. */
    public void setGate(List<String> locations, int threshold, int minAge, int maxAge) {
        gate = locations == null ? null : config(locations, threshold, minAge, maxAge);
    }

    JsonObject playerGateConfig() {
        JsonObject data = new JsonObject();
        JsonObject current = gate;
        data.add("ngpPlayerGateConfig", current == null ? JsonNull.INSTANCE : current);
        return data;
    }

    private static JsonObject config(List<String> locations, int threshold, int minAge, int maxAge) {
        JsonObject config = new JsonObject();
        JsonArray names = new JsonArray();
        locations.forEach(names::add);
        config.add("locations", names);
        config.addProperty("threshold", threshold);
        JsonObject ageGate = new JsonObject();
        ageGate.addProperty("minAge", minAge);
        ageGate.addProperty("maxAge", maxAge);
        config.add("ageGate", ageGate);
        return config;
    }

    private static JsonObject fromSpec(String spec) {
        if (spec == null || spec.isBlank()) return null;
        String[] parts = spec.split(":");
        return config(List.of(parts[0].split(",")), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
    }
}
