/*
 * Stand-in server: the returning-account step of sign-up. NgpSignupReturningAccountContinue takes
 * the flow key (targetFlowState) the player continues with; a missing key is refused. Tests read
 * the keys continued with through continuedFlows().
 */
package com.example.gameserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SignupOperations {
    private static final Map<GameServer, SignupOperations> BY_SERVER = new ConcurrentHashMap<>();

    private final List<String> continued = new CopyOnWriteArrayList<>();

    private SignupOperations() {
    }

    static void registerAll(GameServer server) {
        SignupOperations ops = new SignupOperations();
        BY_SERVER.put(server, ops);
        server.register("NgpSignupReturningAccountContinue", (variables, state) -> ops.returningAccountContinue(variables));
    }

    /** The signup operations of server. */
    public static SignupOperations of(GameServer server) {
        return BY_SERVER.get(server);
    }

    /** The flow keys players continued their returning account with, oldest first. */
    public List<String> continuedFlows() {
        return continued;
    }

    JsonObject returningAccountContinue(JsonObject variables) throws GameServer.GraphQLError {
        JsonElement key = variables.get("targetFlowState");
        if (key == null || key.isJsonNull()) {
            throw new GameServer.GraphQLError("BAD_REQUEST", null, "targetFlowState is required");
        }
        continued.add(key.getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("targetFlowState", key.getAsString());
        JsonObject data = new JsonObject();
        data.add("ngpSignupReturningAccountContinue", result);
        return data;
    }
}
