/*
 * The real-time channel's operations on the stand-in server: the WebsocketAccessToken mutation
 * hands the requesting player a token for RealtimeChannel, and /ws sends the socket there.
 */
package com.example.gameserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.util.Base64;
import java.util.UUID;

final class RealtimeOperations {
    private RealtimeOperations() {
    }

    static void registerAll(GameServer server, HttpServer http) {
        server.register("WebsocketAccessToken", RealtimeOperations::accessToken);
        http.createContext(RealtimeChannel.PATH, RealtimeChannel::redirect);
    }

    /** A socket access token for the requesting player, with a nonce. */
    static JsonObject accessToken(JsonObject variables, GameState state) {
        JsonObject token = new JsonObject();
        token.addProperty("__typename", "NGPCreateGamingWebSocketAccessTokenSuccess");
        token.addProperty("gamingWebSocketAccessToken", RealtimeChannel.get().issueToken(state.player(variables)));
        token.addProperty("nonceB64", Base64.getEncoder().encodeToString(UUID.randomUUID().toString().getBytes()));
        JsonObject data = new JsonObject();
        data.add("ngpCreateGamingWebSocketAccessToken", token);
        return data;
    }
}
