/*
 * The operations the stand-in game server answers, by the operationName the SDK sends. Each later
 * part of the SDK adds the operations its own requests send here.
 */
package com.example.gameserver;


final class GameOperations {
    private GameOperations() {
    }

    static void registerAll(GameServer server) {
        AchievementOperations.registerAll(server);
        CloudSaveOperations.registerAll(server);
        StatsOperations.registerAll(server);
    }
}
