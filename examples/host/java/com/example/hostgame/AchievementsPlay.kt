/*
 * Achievements while the server is down, in the example game: another profile of the account
 * unlocks an achievement with the server down (the device keeps it pending, and the game is told
 * OK); the server comes back on its port, the next fetch sends the pending unlock, and the
 * achievements panel's repo lists the profile's achievements with the unlocked-over-total count.
 * The first profile is selected again at the end.
 */
package com.example.hostgame

import com.example.gameserver.AchievementOperations
import com.example.gameserver.GameServer
import com.netflix.games.NetflixGames
import com.netflix.games.progression.achievements.uiInfra.provider.AchievementsRepoProvider
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.first

class AchievementsPlay(private val server: GameServer) {
    fun run() {
        val userAgent = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.get(UserAgent::class.java) ?: return
        val profiles = userAgent.getAllProfiles().orEmpty()
        val back = userAgent.currentProfileGuid ?: return
        val other = profiles.lastOrNull { it.profileGuid != back } ?: return
        onSdk { userAgent.selectProfile(other.profileGuid, null) }
        val achievements = NetflixGames.getInstance().achievementService

        server.stop()
        println("[host game] server down: ${other.profileName} unlocks ten_wins -> ${onSdk { achievements.unlockAchievement("ten_wins") }.status}")
        println("[host game] server has for ${other.profileName}: ${AchievementOperations.unlocked(server.state(), other.profileGuid).keys}")
        server.restart()
        val fetched = onSdk { achievements.fetchAchievements() }
        println("[host game] server up: fetch ${fetched.status} ${fetched.achievements.orEmpty().map { it.name }}, " +
            "server has for ${other.profileName}: ${AchievementOperations.unlocked(server.state(), other.profileGuid).keys}")

        val repo = AchievementsRepoProvider.provideRepo()
        val list = onSdk { repo.achievementsFlow().first() }
        val count = onSdk { repo.achievementCount().first() }
        println("[host game] achievements panel: ${count.entitled}/${count.total} unlocked: ${list.joinToString { it.name }}")
        onSdk { userAgent.selectProfile(back, null) }
    }
}
