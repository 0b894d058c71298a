/*
 * The in-game menu's operations of the stand-in server: GetHelpUrl answers the help page of the
 * game named by input.gameId (https://help.example.com/games/<gameId>).
 */
package com.example.gameserver;

import com.google.gson.JsonObject;

public final class MenuOperations {
    public static final String HELP_BASE_URL = "https://help.example.com/games/";

    private MenuOperations() {
    }

    static void registerAll(GameServer server) {
        server.register("GetHelpUrl", (variables, state) -> helpUrl(variables));
    }

    static JsonObject helpUrl(JsonObject variables) {
        int gameId = variables.getAsJsonObject("input").get("gameId").getAsInt();
        JsonObject helpUrl = new JsonObject();
        helpUrl.addProperty("__typename", "HelpUrl");
        helpUrl.addProperty("url", HELP_BASE_URL + gameId);
        JsonObject data = new JsonObject();
        data.add("helpUrl", helpUrl);
        return data;
    }
}
