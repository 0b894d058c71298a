/*
 * The platform configuration of the game the stand-in server serves, as NgpCurrentPlatformGame
 * answers it: the release status, the sunset (date and warning) and the signup config with the
 * game's trial status. Nothing is set at start: the trial status is then left out (null) and the
 * game is released with no sunset. setTrialStatus / setSunsetDate (tests) or the environment
 * variables GAMESERVER_TRIAL_STATUS (NONE, ACTIVE or ENDED) and GAMESERVER_SUNSET_DATE
 * (yyyy-mm-dd) set them; a sunset date makes the game NEARING_SUNSET, or SUNSET once it has passed.
 * The server keeps no game catalog, so game is null.
 */
package com.example.gameserver;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigOperations {
    private static final Map<GameServer, ConfigOperations> BY_SERVER = new ConcurrentHashMap<>();

    private volatile String trialStatus = System.getenv("GAMESERVER_TRIAL_STATUS");
    private volatile String sunsetDate = System.getenv("GAMESERVER_SUNSET_DATE");

    private ConfigOperations() {
    }

    static void registerAll(GameServer server) {
        ConfigOperations ops = new ConfigOperations();
        BY_SERVER.put(server, ops);
        server.register("NgpCurrentPlatformGame", (variables, state) -> ops.currentPlatformGame());
    }

    /** The config operations of server. */
    public static ConfigOperations of(GameServer server) {
        return BY_SERVER.get(server);
    }

    /** Sets the game's trial status (NONE, ACTIVE, ENDED), or leaves it out with null. */
    public void setTrialStatus(String status) {
        trialStatus = status;
    }

    /** Sets the game's sunset date (yyyy-mm-dd), or none with null. */
    public void setSunsetDate(String date) {
        sunsetDate = date;
    }

    JsonObject currentPlatformGame() {
        String sunset = sunsetDate;
        JsonObject game = new JsonObject();
        if (sunset == null) {
            game.addProperty("ngpReleaseStatus", "RELEASED");
            game.add("ngpGameSunset", JsonNull.INSTANCE);
        } else {
            game.addProperty("ngpReleaseStatus", LocalDate.parse(sunset).isAfter(LocalDate.now()) ? "NEARING_SUNSET" : "SUNSET");
            JsonObject sunsetInfo = new JsonObject();
            sunsetInfo.addProperty("ngpSunsetDate", sunset);
            sunsetInfo.addProperty("ngpDisplaySunsetWarning", true);
            game.add("ngpGameSunset", sunsetInfo);
        }
        JsonObject signup = new JsonObject();
        signup.addProperty("gameTrialStatus", trialStatus);
        game.add("ngpSignupConfig", signup);
        game.add("game", JsonNull.INSTANCE);
        JsonObject data = new JsonObject();
        data.add("ngpCurrentPlatformGame", game);
        return data;
    }
}
