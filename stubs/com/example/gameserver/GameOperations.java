/*
 * The operations the stand-in game server answers, by the operationName the SDK sends. Each later
 * part of the SDK adds the operations its own requests send here.
 */
package com.example.gameserver;

import com.google.gson.JsonObject;

import java.util.UUID;

final class GameOperations {
    private GameOperations() {
    }

    static void registerAll(GameServer server) {
        AchievementOperations.registerAll(server);
        server.register("NgpCreateSSOToken", GameOperations::createSsoToken);
        CloudSaveOperations.registerAll(server);
        StatsOperations.registerAll(server);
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
