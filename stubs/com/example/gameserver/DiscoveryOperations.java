/*
 * The game discovery operations of the stand-in server, answered from a small in-memory catalog:
 * pinotGameDetailPage (the game whose id is the limit variable, or no game) and
 * pinotGamesSdkMenuPageNew (a games SDK page whose sections are the catalog's other games than the
 * one named by text, at most firstCount of them, with the videos of at most secondCount of them as
 * globalAssets and the request's tracking id as the page's requestId).
 */
package com.example.gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class DiscoveryOperations {
    /** One catalog game. */
    public record CatalogGame(int gameId, String title, String packageName, List<String> tags) {
        public String unifiedEntityId() {
            return "Game:" + gameId;
        }

        String artworkUrl() {
            return "https://assets.example.com/games/" + gameId + ".png";
        }
    }

    public static final List<CatalogGame> CATALOG = List.of(
            new CatalogGame(81000001, "Tile Garden", "com.example.tilegarden", List.of("Puzzle", "Relaxing")),
            new CatalogGame(81000000, "Host Game", "com.example.hostgame", List.of("Arcade")),
            new CatalogGame(81000002, "Harbor Racer", "com.example.harborracer", List.of("Racing")));

    private DiscoveryOperations() {
    }

    static void registerAll(GameServer server) {
        server.register("pinotGameDetailPage", (variables, state) -> gameDetailPage(variables));
        server.register("pinotGamesSdkMenuPageNew", (variables, state) -> menuPage(variables));
    }

    static JsonObject gameDetailPage(JsonObject variables) {
        int gameId = variables.get("limit").getAsInt();
        JsonArray games = new JsonArray();
        for (CatalogGame game : CATALOG) {
            if (game.gameId() == gameId) {
                JsonObject entry = new JsonObject();
                entry.addProperty("__typename", "Game");
                entry.addProperty("id", game.unifiedEntityId());
                entry.add("gameInfo", gameInfo(game));
                games.add(entry);
            }
        }
        JsonObject data = new JsonObject();
        data.add("games", games);
        return data;
    }

    private static JsonObject gameInfo(CatalogGame game) {
        JsonObject info = new JsonObject();
        info.addProperty("__typename", "Game");
        info.addProperty("gameId", game.gameId());
        info.addProperty("unifiedEntityId", game.unifiedEntityId());
        info.addProperty("title", game.title());
        JsonArray tags = new JsonArray();
        for (String tag : game.tags()) {
            JsonObject item = new JsonObject();
            item.addProperty("name", tag);
            tags.add(item);
        }
        info.add("tags", tags);
        JsonObject installation = new JsonObject();
        installation.addProperty("name", game.packageName());
        info.add("androidInstallation", installation);
        info.add("artwork", artwork(game));
        return info;
    }

    private static JsonObject artwork(CatalogGame game) {
        JsonObject artwork = new JsonObject();
        artwork.addProperty("url", game.artworkUrl());
        artwork.addProperty("alt", game.title());
        return artwork;
    }

    static JsonObject menuPage(JsonObject variables) {
        String current = string(variables.get("text"));
        int firstCount = variables.get("firstCount").getAsInt();
        int secondCount = variables.get("secondCount").getAsInt();
        JsonElement tracking = variables.get("gameTrackingInfo");
        String requestId = tracking != null && tracking.isJsonObject()
                ? tracking.getAsJsonObject().get("trackingId").getAsString() : "menu";

        List<CatalogGame> others = new ArrayList<>();
        for (CatalogGame game : CATALOG) {
            if (!game.unifiedEntityId().equals(current)) {
                others.add(game);
            }
        }
        JsonArray edges = new JsonArray();
        JsonArray assets = new JsonArray();
        for (int i = 0; i < others.size(); i++) {
            CatalogGame game = others.get(i);
            if (i < firstCount) {
                JsonObject edge = new JsonObject();
                edge.addProperty("__typename", "PinotSectionEdge");
                edge.addProperty("id", "section:" + game.unifiedEntityId());
                edge.addProperty("cursor", String.valueOf(i));
                edge.add("node", JsonNull.INSTANCE);
                edges.add(edge);
            }
            if (i < secondCount) {
                JsonObject asset = new JsonObject();
                asset.addProperty("unifiedEntityId", game.unifiedEntityId());
                asset.add("artwork", artwork(game));
                assets.add(asset);
            }
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("startCursor", edges.isEmpty() ? null : "0");
        pageInfo.addProperty("endCursor", edges.isEmpty() ? null : String.valueOf(edges.size() - 1));
        pageInfo.addProperty("hasNextPage", others.size() > firstCount);
        pageInfo.addProperty("hasPreviousPage", false);
        JsonObject sections = new JsonObject();
        sections.addProperty("totalCount", others.size());
        sections.add("edges", edges);
        sections.add("pageInfo", pageInfo);

        JsonObject trackingInfo = new JsonObject();
        trackingInfo.addProperty("__typename", "PinotGamesSdkPageTrackingInfo");
        trackingInfo.addProperty("requestId", requestId);
        trackingInfo.addProperty("gameUnifiedEntityId", current);

        JsonObject page = new JsonObject();
        page.addProperty("__typename", "PinotDefaultGamesSdkPage");
        page.add("sections", sections);
        page.addProperty("id", "menu:" + (current == null ? "none" : current));
        page.add("trackingInfo", trackingInfo);

        JsonObject data = new JsonObject();
        data.add("pinotGamesSdkMenuPageNew", page);
        data.add("globalAssets", assets);
        return data;
    }

    private static String string(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
