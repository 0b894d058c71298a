/*
 * The web sign-in of the stand-in game server: NgpOAuth2PKCEInit starts an OAuth2 login flow for
 * the state value the SDK sends and answers the address of the sign-in page for it, which carries
 * that state and the flow's id. The flows started are kept (state by flow id) while the server runs.
 */
package com.example.gameserver;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class OAuth2Operations {
    private static final Map<GameServer, OAuth2Operations> BY_SERVER = new ConcurrentHashMap<>();

    private final Map<String, String> flows = new ConcurrentHashMap<>();

    private OAuth2Operations() {
    }

    static void registerAll(GameServer server) {
        OAuth2Operations ops = new OAuth2Operations();
        BY_SERVER.put(server, ops);
        server.register("NgpOAuth2PKCEInit", (variables, state) -> ops.init(server, variables));
    }

    /** The OAuth2 operations of server. */
    public static OAuth2Operations of(GameServer server) {
        return BY_SERVER.get(server);
    }

    /** The state value the flow with this id was started for, or null. */
    public String stateOf(String flowId) {
        return flowId == null ? null : flows.get(flowId);
    }

    JsonObject init(GameServer server, JsonObject variables) throws GameServer.GraphQLError {
        if (!variables.has("state") || variables.get("state").isJsonNull()) {
            throw new GameServer.GraphQLError("BAD_REQUEST", null, "a state is required");
        }
        String state = variables.get("state").getAsString();
        String flowId = UUID.randomUUID().toString();
        flows.put(flowId, state);
        JsonObject result = new JsonObject();
        result.addProperty("__typename", "OAuth2PKCEInitOutcome");
        result.addProperty("loginUrl", server.endpoint() + "/oauth2/login?flow=" + flowId
                + "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8));
        JsonObject data = new JsonObject();
        data.add("oauth2PKCEInit", result);
        return data;
    }
}
