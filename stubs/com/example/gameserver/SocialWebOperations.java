/*
 * The social web page of the stand-in server (the real page is outside this project): GET
 * /social/web gives one HTML page that the SDK's social panels load into their WebView. The page
 * talks to the SDK through the "SocialWebBridge" JavaScript object (webBridgeReady when loaded,
 * webReady after init(config), viewReady once a screen is drawn, closeWebView, goToGame, showAlert,
 * initializationError) and answers window.socialWeb.init(config) and window.socialWeb.show(screen,
 * playerId). It reads the player from GET /social/web/player?id= (the handle from GameState.social;
 * 404 for an unknown player), blocks through the server's own NgpSocialBlockPlayer operation and
 * reports through POST /social/web/report ({reporterId, playerId, inappropriateHandle,
 * inappropriateBehavior, details}); the reports are kept per server in reports(state).
 */
package com.example.gameserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SocialWebOperations {
    public static final String PATH = "/social/web";

    private static final Map<GameState, List<JsonObject>> REPORTS = Collections.synchronizedMap(new WeakHashMap<>());

    private SocialWebOperations() {
    }

    static void registerAll(GameServer server, HttpServer http) {
        GameState state = server.state();
        http.createContext(PATH, exchange -> page(exchange, state));
    }

    /** The reports the page sent to this server, oldest first. */
    public static List<JsonObject> reports(GameState state) {
        return REPORTS.computeIfAbsent(state, k -> new CopyOnWriteArrayList<>());
    }

    private static void page(HttpExchange exchange, GameState state) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals(PATH + "/player")) {
            String id = query(exchange, "id");
            String handle = id == null ? null : state.social.handles.get(id);
            if (handle == null) {
                send(exchange, 404, "application/json", "{\"error\":\"player not found\"}");
                return;
            }
            JsonObject player = new JsonObject();
            player.addProperty("id", id);
            player.addProperty("handle", handle);
            send(exchange, 200, "application/json", player.toString());
        } else if (path.equals(PATH + "/report") && "POST".equals(exchange.getRequestMethod())) {
            JsonObject report;
            try {
                report = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                send(exchange, 400, "text/plain", "bad report");
                return;
            }
            String id = report.has("playerId") ? report.get("playerId").getAsString() : null;
            if (id == null || !state.social.handles.containsKey(id)) {
                send(exchange, 404, "application/json", "{\"error\":\"player not found\"}");
                return;
            }
            reports(state).add(report);
            send(exchange, 200, "application/json", "{\"reported\":true}");
        } else if (path.equals(PATH) || path.equals(PATH + "/")) {
            send(exchange, 200, "text/html; charset=utf-8", PAGE);
        } else {
            send(exchange, 404, "text/plain", "not found");
        }
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static final String PAGE = String.join("\n",
            "<!doctype html>",
            "<html><head><meta name='viewport' content='width=device-width,initial-scale=1'>",
            "<style>body{margin:0;background:#141414;color:#fff;font-family:sans-serif}",
            "#app{padding:24px}h2{margin:0 0 16px}button{display:block;width:100%;margin:8px 0;padding:14px;",
            "border:0;border-radius:4px;background:#333;color:#fff;font-size:16px}button.main{background:#e50914}",
            "textarea{width:100%;min-height:80px}label{display:block;margin:8px 0}</style></head>",
            "<body><div id='app'></div><script>",
            "var bridge = window.SocialWebBridge; var config = {}; var app = document.getElementById('app');",
            "function el(html){ app.innerHTML = html; }",
            "function close(){ bridge.closeWebView(); }",
            "function post(url, body){ return fetch(url, {method:'POST', headers:{'Content-Type':'application/json'}, body:JSON.stringify(body)}); }",
            "function draw(screen, p){",
            " if (screen === 'socialActionSheet') {",
            "  el('<h2>'+p.handle+'</h2><button id=block>Block</button><button id=report>Report</button><button id=game>Back to game</button>');",
            "  document.getElementById('block').onclick = function(){ socialWeb.show('blockPlayerActionSheet', p.id); };",
            "  document.getElementById('report').onclick = function(){ socialWeb.show('reportPlayerActionSheet', p.id); };",
            "  document.getElementById('game').onclick = function(){ bridge.goToGame(); };",
            " } else if (screen === 'blockPlayerActionSheet') {",
            "  el('<h2>Block '+p.handle+'?</h2><button class=main id=ok>Block</button><button id=no>Cancel</button>');",
            "  document.getElementById('ok').onclick = function(){ post('/graphql', {operationName:'NgpSocialBlockPlayer',",
            "   variables:{playerId:config.playerId, targetPlayerId:p.id}}).then(close); };",
            "  document.getElementById('no').onclick = close;",
            " } else if (screen === 'reportPlayerActionSheet') {",
            "  el('<h2>Report '+p.handle+'</h2><label><input type=checkbox id=h> Inappropriate handle</label>'",
            "   +'<label><input type=checkbox id=b> Inappropriate behaviour</label><textarea id=d placeholder=\"Tell us more\"></textarea>'",
            "   +'<button class=main id=ok>Report</button><button id=no>Cancel</button>');",
            "  document.getElementById('ok').onclick = function(){",
            "   var h = document.getElementById('h').checked, b = document.getElementById('b').checked, d = document.getElementById('d').value;",
            "   if (!(h || b) || !d.trim()) { bridge.showAlert(JSON.stringify({title:'Report', message:'Pick a reason and tell us more.'})); return; }",
            "   post('/social/web/report', {reporterId:config.playerId, playerId:p.id, inappropriateHandle:h, inappropriateBehavior:b, details:d}).then(close); };",
            "  document.getElementById('no').onclick = close;",
            " } else { el('<h2>'+screen+'</h2><button id=no>Close</button>'); document.getElementById('no').onclick = close; }",
            " bridge.viewReady();",
            "}",
            "window.socialWeb = {",
            " init: function(c){ config = c || {}; bridge.webReady(); },",
            " show: function(screen, playerId){",
            "  if (!playerId) { draw(screen, {handle:''}); return; }",
            "  fetch('/social/web/player?id='+encodeURIComponent(playerId)).then(function(r){",
            "   if (!r.ok) { bridge.showAlert(JSON.stringify({title:'Player', message:'This player could not be found.'})); bridge.initializationError(); return; }",
            "   return r.json().then(function(p){ draw(screen, p); }); }, function(){ bridge.unrecoverableError(); });",
            " }",
            "};",
            "bridge.webBridgeReady();",
            "</script></body></html>");
}
