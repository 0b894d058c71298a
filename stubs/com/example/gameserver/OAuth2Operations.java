/*
 * The web sign-in of the stand-in game server: NgpOAuth2PKCEInit starts an OAuth2 login flow for
 * the state value the SDK sends and answers the address of the sign-in page for it, which carries
 * that state and the flow's id. The flows started are kept (state by flow id) while the server runs.
 * The sign-in page (GET /oauth2/login shows its form, POST checks the email and password) ends its
 * flow and sends the browser back to /oauth2/return with the flow's state and a code bound to that
 * flow. NgpOAuth2Login exchanges that code, once, for the flow it was issued in: the account is
 * signed in on the device (no profile selected) and answered as an OAuth2LoginOutcome; an unknown,
 * used or other flow's code is refused (UNAUTHENTICATED).
 */
package com.example.gameserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class OAuth2Operations {
    private static final Map<GameServer, OAuth2Operations> BY_SERVER = new ConcurrentHashMap<>();

    private final Map<String, String> flows = new ConcurrentHashMap<>();
    /** The codes the page issued and not yet exchanged, with the flow and account of each. */
    private final Map<String, Code> codes = new ConcurrentHashMap<>();

    private static final class Code {
        final String flowId;
        final AccountOperations.Account account;

        Code(String flowId, AccountOperations.Account account) {
            this.flowId = flowId;
            this.account = account;
        }
    }

    private OAuth2Operations() {
    }

    static void registerAll(GameServer server, HttpServer http) {
        OAuth2Operations ops = new OAuth2Operations();
        BY_SERVER.put(server, ops);
        server.register("NgpOAuth2PKCEInit", (variables, state) -> ops.init(server, variables));
        server.register("NgpOAuth2Login", (variables, state) -> ops.login(server, variables, state));
        http.createContext("/oauth2/login", exchange -> ops.page(server, exchange));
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

    /** The sign-in page: its form on GET; on POST the account's check, then back to the game with a code. */
    void page(GameServer server, HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String flowId = fields.get("flow");
        String state = stateOf(flowId);
        if (state == null) {
            send(exchange, 404, "<p>This sign-in has ended. Start again from the game.</p>");
            return;
        }
        String error = "";
        if ("POST".equals(exchange.getRequestMethod())) {
            AccountOperations.Account account = AccountOperations.of(server).verify(fields.get("email"), fields.get("password"));
            if (account != null && flows.remove(flowId) != null) {
                String code = "code-" + UUID.randomUUID();
                codes.put(code, new Code(flowId, account));
                exchange.getResponseHeaders().set("Location", server.endpoint() + "/oauth2/return?code=" + code
                        + "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8));
                send(exchange, 302, "");
                return;
            }
            error = "<p>Incorrect email or password.</p>";
        }
        send(exchange, 200, "<form method=\"post\"><input type=\"hidden\" name=\"flow\" value=\"" + flowId + "\">" + error
                + "<input name=\"email\" type=\"email\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Sign in</button></form>");
    }

    /** Exchanges the code (userContext) issued in flow for its account, once. */
    JsonObject login(GameServer server, JsonObject variables, GameState state) throws GameServer.GraphQLError {
        String flowId = variables.has("flow") ? variables.get("flow").getAsString() : null;
        Code code = variables.has("userContext") ? codes.remove(variables.get("userContext").getAsString()) : null;
        if (code == null || !code.flowId.equals(flowId)) {
            throw new GameServer.GraphQLError("UNAUTHENTICATED", null, "the code is unknown, used or of another sign-in");
        }
        JsonObject result = new JsonObject();
        result.addProperty("__typename", "OAuth2LoginOutcome");
        result.add("account", AccountOperations.of(server).signIn(code.account, state));
        JsonObject data = new JsonObject();
        data.add("login", result);
        return data;
    }

    private static void send(HttpExchange exchange, int status, String html) throws IOException {
        byte[] bytes = ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
