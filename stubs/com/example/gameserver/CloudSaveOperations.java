/*
 * The stand-in server's cloud-save slot operations. Slots are kept per player (the playerId
 * variable, or "default-player" when a request names none) and per slot name, each with its
 * content, a version counting its saves and an etag naming its current snapshot. A save must name
 * the version it last saw (none for a new slot); any other version is a stale write and is
 * refused as a conflict carrying the server's copy, so the caller can save again over that version.
 */
package com.example.gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class CloudSaveOperations {
    private CloudSaveOperations() {
    }

    static final class StoredSlot {
        final String content;
        final int version;
        final String etag;

        StoredSlot(String content, int version) {
            this.content = content;
            this.version = version;
            this.etag = "snap-" + UUID.randomUUID();
        }
    }

    static void registerAll(GameServer server) {
        server.register("NgpProgressSaveSlot", CloudSaveOperations::saveSlot);
        server.register("NgpProgressReadSlot", CloudSaveOperations::readSlot);
        server.register("NgpProgressGetSlotIds", CloudSaveOperations::getSlotIds);
        server.register("NgpProgressDeleteSlot", CloudSaveOperations::deleteSlot);
    }

    private static Map<String, StoredSlot> slotsOf(JsonObject variables, GameState state) {
        return state.slots.computeIfAbsent(state.player(variables), p -> new ConcurrentHashMap<>());
    }

    private static String string(JsonObject variables, String name) {
        JsonElement value = variables.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String slotName(JsonObject variables) throws GameServer.GraphQLError {
        String name = string(variables, "slotName");
        if (name == null || name.isEmpty()) {
            throw new GameServer.GraphQLError("BAD_REQUEST", null, "slotName is missing");
        }
        return name;
    }

    /** Saves when previousVersion is the stored version (absent for a new slot), else a conflict. */
    static JsonObject saveSlot(JsonObject variables, GameState state) throws GameServer.GraphQLError {
        String name = slotName(variables);
        String previous = string(variables, "previousVersion");
        String content = string(variables, "content");
        Map<String, StoredSlot> slots = slotsOf(variables, state);
        JsonObject result;
        synchronized (slots) {
            StoredSlot stored = slots.get(name);
            String current = stored == null ? null : String.valueOf(stored.version);
            if (current == null ? previous != null : !current.equals(previous)) {
                result = new JsonObject();
                result.addProperty("__typename", "NGPProgress_SlotConflictError");
                result.add("remoteSlot", stored == null ? JsonNull.INSTANCE : describe(name, stored));
            } else {
                StoredSlot saved = new StoredSlot(content, stored == null ? 1 : stored.version + 1);
                slots.put(name, saved);
                result = new JsonObject();
                result.addProperty("__typename", "NGPProgress_SaveSlotSuccess");
                result.add("slot", describe(name, saved));
            }
        }
        JsonObject data = new JsonObject();
        data.add("ngpProgress_saveSlot", result);
        return data;
    }

    /** The slot with its current snapshot, or null when the player has no such slot. */
    static JsonObject readSlot(JsonObject variables, GameState state) throws GameServer.GraphQLError {
        String name = slotName(variables);
        StoredSlot stored = slotsOf(variables, state).get(name);
        JsonObject data = new JsonObject();
        if (stored == null) {
            data.add("ngpProgress_slot", JsonNull.INSTANCE);
            return data;
        }
        JsonObject slot = new JsonObject();
        slot.addProperty("__typename", "NGPProgress_Slot");
        slot.addProperty("slotClientId", name);
        JsonObject snapshot = describe(name, stored);
        snapshot.addProperty("__typename", "NGPProgress_Snapshot");
        slot.add("currentSnapshot", snapshot);
        data.add("ngpProgress_slot", slot);
        return data;
    }

    /** The player's slot names, each with its current snapshot's etag under the empty name. */
    static JsonObject getSlotIds(JsonObject variables, GameState state) {
        JsonArray slots = new JsonArray();
        slotsOf(variables, state).entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .forEach(entry -> {
                    JsonObject snapshot = new JsonObject();
                    snapshot.addProperty("", entry.getValue().etag);
                    JsonObject slot = new JsonObject();
                    slot.addProperty("slotClientId", entry.getKey());
                    slot.add("currentSnapshot", snapshot);
                    slots.add(slot);
                });
        JsonObject data = new JsonObject();
        data.add("ngpProgress_slots", slots);
        return data;
    }

    /** Deletes the slot; a slot the player does not have is reported as not found. */
    static JsonObject deleteSlot(JsonObject variables, GameState state) throws GameServer.GraphQLError {
        String name = slotName(variables);
        JsonObject result = new JsonObject();
        if (slotsOf(variables, state).remove(name) == null) {
            result.addProperty("__typename", "NGPProgress_SlotNotFoundError");
        } else {
            result.addProperty("__typename", "NGPProgress_DeleteSlotSuccess");
            result.addProperty("slotClientId", name);
        }
        JsonObject data = new JsonObject();
        data.add("ngpProgress_deleteSlot", result);
        return data;
    }

    private static JsonObject describe(String name, StoredSlot stored) {
        JsonObject slot = new JsonObject();
        slot.addProperty("slotName", name);
        slot.addProperty("version", stored.version);
        slot.addProperty("etag", stored.etag);
        JsonObject blob = new JsonObject();
        blob.addProperty("data", stored.content);
        slot.add("blob", blob);
        return slot;
    }
}
