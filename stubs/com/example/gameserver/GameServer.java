/*
 * Stand-in game server (the real one is outside this project): a small program on this machine
 * that the SDK's endpoint setting points at. POST /graphql answers GraphQL operations by their
 * operationName with the handlers GameOperations registers, computed from the variables and the
 * in-memory GameState; an unknown operation or a handler's GraphQLError comes back as a GraphQL
 * error. POST /log/androidgame/cl/2 keeps a client-logging post; GET on that path lists those kept.
 * Every answer echoes the X-Request-Id the client sent (or a new one). The headers of the last
 * GraphQL request are kept, so a run can show what the SDK sent along.
 * Run: java com.example.gameserver.GameServer [port]; tests call start(0) and stop().
 */
package com.example.gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class GameServer {
    public static final String GRAPHQL_PATH = "/graphql";
    public static final String CL_PATH = "/log/androidgame/cl/2";

    /** Answers one operation from its variables; throws GraphQLError to answer with an error. */
    public interface Operation {
        JsonObject answer(JsonObject variables, GameState state) throws GraphQLError;
    }

    /** A GraphQL error with the errorType (and optional errorDetail) extensions the SDK maps. */
    public static final class GraphQLError extends Exception {
        final String errorType;
        final String errorDetail;

        public GraphQLError(String errorType, String errorDetail, String message) {
            super(message);
            this.errorType = errorType;
            this.errorDetail = errorDetail;
        }
    }

    private HttpServer server;
    private final int port;
    private final Map<String, Operation> operations = new ConcurrentHashMap<>();
    private final GameState state = new GameState();
    private final List<JsonObject> clientLogs = new CopyOnWriteArrayList<>();
    private final boolean echoLogs;
    private final Map<String, Headers> lastRequestHeaders = new ConcurrentHashMap<>();

    private GameServer(int port, boolean echoLogs) throws IOException {
        this.echoLogs = echoLogs;
        server = listen(port);
        this.port = server.getAddress().getPort();
        GameOperations.registerAll(this);
        AccountOperations.registerAll(this);
        OAuth2Operations.registerAll(this, server);
        ConfigOperations.registerAll(this);
        DiscoveryOperations.registerAll(this);
        RealtimeOperations.registerAll(this, server);
        SocialOperations.registerAll(this);
        SocialAgentOperations.registerAll(this);
        MenuOperations.registerAll(this);
        SocialWebOperations.registerAll(this, server);
        SignupOperations.registerAll(this);
        RegisterOperations.registerAll(this);
        PlayerGateOperations.registerAll(this);
    }

    private HttpServer listen(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext(GRAPHQL_PATH, this::graphql);
        http.createContext(CL_PATH, this::clientLog);
        return http;
    }

    public static GameServer start(int port) throws IOException {
        return start(port, false);
    }

    private static GameServer start(int port, boolean echoLogs) throws IOException {
        GameServer gameServer = new GameServer(port, echoLogs);
        gameServer.server.start();
        return gameServer;
    }

    public static void main(String[] args) throws IOException {
        GameServer gameServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, true);
        System.out.println("[game server] listening on " + gameServer.endpoint());
    }

    public void register(String operationName, Operation operation) {
        operations.put(operationName, operation);
    }

    public String endpoint() {
        return "http://127.0.0.1:" + port;
    }

    public GameState state() {
        return state;
    }

    public List<JsonObject> clientLogs() {
        return clientLogs;
    }

    /** The first value of the named header (any case) on the last GraphQL request of the operation, or null. */
    public String lastRequestHeader(String operation, String name) {
        Headers headers = lastRequestHeaders.get(operation);
        return headers == null ? null : headers.getFirst(name);
    }

    public void stop() {
        server.stop(0);
    }

    /** Comes back up on the port it had, after stop(), with the state and operations it had. */
    public void restart() throws IOException {
        server = listen(port);
        RealtimeOperations.registerAll(this, server);
        server.start();
    }

    private void graphql(HttpExchange exchange) throws IOException {
        JsonObject request;
        try {
            request = JsonParser.parseString(body(exchange)).getAsJsonObject();
        } catch (RuntimeException e) {
            send(exchange, 400, "bad request body");
            return;
        }
        String name = request.has("operationName") ? request.get("operationName").getAsString() : "";
        lastRequestHeaders.put(name, exchange.getRequestHeaders());
        JsonObject variables = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        JsonObject reply = new JsonObject();
        Operation operation = operations.get(name);
        try {
            if (operation == null) {
                throw new GraphQLError("BAD_REQUEST", null, "unknown operation " + name);
            }
            reply.add("data", operation.answer(variables, state));
        } catch (GraphQLError error) {
            JsonObject extensions = new JsonObject();
            extensions.addProperty("errorType", error.errorType);
            if (error.errorDetail != null) {
                extensions.addProperty("errorDetail", error.errorDetail);
            }
            JsonObject item = new JsonObject();
            item.addProperty("message", error.getMessage());
            item.add("extensions", extensions);
            JsonArray errors = new JsonArray();
            errors.add(item);
            reply.add("errors", errors);
            reply.add("data", JsonNull.INSTANCE);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, 200, reply.toString());
    }

    private void clientLog(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            send(exchange, 200, new Gson().toJson(clientLogs));
            return;
        }
        JsonElement events;
        try {
            events = JsonParser.parseString(body(exchange));
        } catch (RuntimeException e) {
            send(exchange, 400, "bad request body");
            return;
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("receivedAt", System.currentTimeMillis());
        kept.add("events", events);
        clientLogs.add(kept);
        if (echoLogs) {
            System.out.println("[game server] client log: " + events);
        }
        send(exchange, 200, "OK");
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        String requestId = exchange.getRequestHeaders().getFirst("X-Request-Id");
        exchange.getResponseHeaders().set("X-Request-Id", requestId != null ? requestId : UUID.randomUUID().toString());
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
