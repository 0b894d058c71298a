/*
 * The stand-in server's push socket (the SDK's real-time channel): a WebSocket server (RFC 6455
 * handshake and unfragmented frames, written here) on its own loopback port, one per process.
 * GameServer's /ws path redirects to it. A client first sends {"type":"auth","token":..} with a
 * token from issueToken, which names its player; then {"type":"subscribe",..} for topics, answered
 * with the status of each. publish sends an event to the player's "social" subscriptions as a data
 * message; with a checkpoint above 0, a subscribe also resends the player's events after it. A text
 * that is not JSON (the client's "ECHO ping") is echoed back; an unknown token closes the socket.
 */
package com.example.gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each accepted socket gets a daemon reader thread whose Connection joins the shared connections
 * set, which publish and dropConnections walk, while published keeps every event per player for
 * checkpoint replays.
 */
public final class RealtimeChannel {
    public static final String PATH = "/ws";
    public static final String SOCIAL = "social";
    private static final String ACCEPT_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static RealtimeChannel instance;

    private final ServerSocket serverSocket;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<Connection> connections = ConcurrentHashMap.newKeySet();
    private final Map<String, List<JsonObject>> published = new ConcurrentHashMap<>();
    private long lastStamp;

    private RealtimeChannel() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "realtime-channel");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The process's channel, started on first use. */
    static synchronized RealtimeChannel get() {
        if (instance == null) {
            try {
                instance = new RealtimeChannel();
            } catch (IOException e) {
                throw new IllegalStateException("cannot open the realtime channel", e);
            }
        }
        return instance;
    }

    /** Sends eventJson (a JSON object) to the player's social subscriptions, stamped with updatedAt. */
    public static void publish(String playerOrProfileId, String eventJson) {
        RealtimeChannel channel = get();
        JsonObject payload = JsonParser.parseString(eventJson).getAsJsonObject();
        payload.addProperty("updatedAt", channel.nextStamp());
        channel.published.computeIfAbsent(playerOrProfileId, p -> new CopyOnWriteArrayList<>()).add(payload);
        for (Connection connection : channel.connections) {
            if (playerOrProfileId.equals(connection.player)) {
                connection.deliver(List.of(payload), 0);
            }
        }
    }

    /** Closes every open socket, as a restart of the push server would. */
    public static void dropConnections() {
        for (Connection connection : get().connections) {
            connection.close();
        }
    }

    /** A new token that authenticates a socket as player. */
    String issueToken(String player) {
        String token = "ws-" + UUID.randomUUID();
        tokens.put(token, player);
        return token;
    }

    /** The socket's address for clients to be sent to. */
    String url() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + PATH;
    }

    /** GameServer's /ws: a redirect to this channel's own port. */
    static void redirect(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Location", get().url());
        exchange.sendResponseHeaders(307, -1);
        exchange.close();
    }

    private synchronized long nextStamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return lastStamp;
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                Thread reader = new Thread(() -> new Connection(socket).run(), "realtime-connection");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class Connection {
        private final Socket socket;
        private OutputStream out;
        private volatile String player;
        /** Topic by subscription id. */
        private final Map<String, String> subscriptions = new ConcurrentHashMap<>();

        Connection(Socket socket) {
            this.socket = socket;
        }

        void run() {
            connections.add(this);
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                out = socket.getOutputStream();
                if (!handshake(in)) {
                    return;
                }
                while (true) {
                    int first = in.readUnsignedByte();
                    int second = in.readUnsignedByte();
                    long length = second & 0x7f;
                    if (length == 126) {
                        length = in.readUnsignedShort();
                    } else if (length == 127) {
                        length = in.readLong();
                    }
                    byte[] mask = new byte[4];
                    // Unlike RFC 6455, under which a server must close the connection when a
                    // client sends an unmasked frame, this stub accepts such a frame and reads its
                    // payload unchanged.
                    if ((second & 0x80) != 0) {
                        in.readFully(mask);
                    }
                    byte[] payload = new byte[(int) length];
                    in.readFully(payload);
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] ^= mask[i % 4];
                    }
                    int opcode = first & 0x0f;
                    if (opcode == 0x8) {
                        write(0x88, payload);
                        return;
                    } else if (opcode == 0x9) {
                        write(0x8a, payload);
                    } else if (opcode == 0x1) {
                        onText(new String(payload, StandardCharsets.UTF_8));
                    }
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                close();
            }
        }

        private boolean handshake(InputStream in) throws IOException {
            String key = null;
            String line = readLine(in);
            boolean ourPath = line.startsWith("GET " + PATH);
            while (!(line = readLine(in)).isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Key")) {
                    key = line.substring(colon + 1).trim();
                }
            }
            // Only the request path and the Sec-WebSocket-Key header are checked, so a request
            // that lacks the Upgrade, Connection or Sec-WebSocket-Version headers RFC 6455
            // requires of clients is still upgraded here.
            if (!ourPath || key == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return false;
            }
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept(key) + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            return true;
        }

        private void onText(String text) throws IOException {
            JsonObject message;
            try {
                JsonElement element = JsonParser.parseString(text);
                message = element.isJsonObject() ? element.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                message = null;
            }
            if (message == null) {
                write(0x81, text.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = message.has("type") ? message.get("type").getAsString() : "";
            if (type.equals("auth")) {
                player = tokens.get(message.has("token") ? message.get("token").getAsString() : "");
            }
            if (player == null) {
                write(0x88, new byte[] {(byte) 0x0f, (byte) 0xa1}); // 4001: not authenticated
                close();
                return;
            }
            if (type.equals("subscribe")) {
                subscribe(message);
            } else if (type.equals("unsubscribe")) {
                for (JsonElement id : message.getAsJsonArray("subscriptionIds")) {
                    subscriptions.remove(id.getAsString());
                }
            }
        }

        private void subscribe(JsonObject request) {
            JsonArray results = new JsonArray();
            long checkpoint = 0;
            for (JsonElement element : request.getAsJsonArray("subscriptions")) {
                JsonObject item = element.getAsJsonObject();
                String id = item.get("subscriptionId").getAsString();
                subscriptions.put(id, item.get("topic").getAsString());
                checkpoint = Math.max(checkpoint, item.has("checkpoint") ? item.get("checkpoint").getAsLong() : 0);
                JsonObject result = new JsonObject();
                result.addProperty("subscriptionId", id);
                result.addProperty("status", "OK");
                results.add(result);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("type", "subscribe");
            reply.add("id", request.get("id"));
            reply.add("results", results);
            send(reply);
            if (checkpoint > 0) {
                deliver(published.getOrDefault(player, List.of()), checkpoint);
            }
        }

        /** Sends the events stamped after checkpoint to each social subscription, in one data message. */
        void deliver(List<JsonObject> events, long checkpoint) {
            JsonArray messages = new JsonArray();
            for (JsonObject event : events) {
                if (event.get("updatedAt").getAsLong() <= checkpoint) {
                    continue;
                }
                for (Map.Entry<String, String> subscription : subscriptions.entrySet()) {
                    if (SOCIAL.equals(subscription.getValue())) {
                        JsonObject message = new JsonObject();
                        message.addProperty("subscriptionId", subscription.getKey());
                        message.add("payload", event);
                        messages.add(message);
                    }
                }
            }
            if (!messages.isEmpty()) {
                JsonObject data = new JsonObject();
                data.addProperty("type", "data");
                data.add("messages", messages);
                send(data);
            }
        }

        private void send(JsonObject message) {
            try {
                write(0x81, message.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                close();
            }
        }

        private void write(int first, byte[] payload) throws IOException {
            synchronized (this) {
                out.write(first);
                if (payload.length < 126) {
                    out.write(payload.length);
                } else if (payload.length < 65536) {
                    out.write(126);
                    out.write(payload.length >> 8);
                    out.write(payload.length & 0xff);
                } else {
                    out.write(127);
                    for (int shift = 56; shift >= 0; shift -= 8) {
                        out.write((int) ((long) payload.length >> shift) & 0xff);
                    }
                }
                out.write(payload);
                out.flush();
            }
        }

        void close() {
            connections.remove(this);
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        if (c == -1 && line.length() == 0) {
            throw new IOException("connection closed");
        }
        return line.toString();
    }

    private static String accept(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest((key + ACCEPT_GUID).getBytes(StandardCharsets.US_ASCII));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
