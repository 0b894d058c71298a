/*
 * The example game signs in through the web sign-in page (OAuth2): it asks for the page's address,
 * the player signs in on the page (here its form is posted as the browser would), and the page's
 * return hands the SDK a code that the user agent exchanges for the account. The same return
 * again is refused: its code is used up. Each step prints what came back.
 */
package com.example.hostgame

import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.oauth2.OAuth2LoginFlow
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class OAuthPlay(server: GameServer) {
    init {
        val accounts = AccountOperations.of(server)
        accounts.addProfile(accounts.addAccount(EMAIL, PASSWORD, true, false), "Olga", false, null)
    }

    fun run() {
        val agent = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.getAgent(UserAgent::class.java)
            ?: return println("[host game] no user agent in the platform")
        onSdk { agent.logoutUser() }
        val flow = OAuth2LoginFlow()
        val page = onSdk { flow.execute() }
        println("[host game] web sign-in page -> ${page.statusCode} ${page.loginUrl}")
        val loginUrl = page.loginUrl ?: return
        println("[host game] wrong password on the page -> back to the game: ${signInOnPage(loginUrl, EMAIL, "not-$PASSWORD") != null}")
        val returnUrl = signInOnPage(loginUrl, EMAIL, PASSWORD) ?: return println("[host game] the page did not send the player back")
        println("[host game] page sends the player back -> $returnUrl")
        println("[host game] sign in with its code -> ${onSdk { flow.onLoginPageReturn(returnUrl) }.statusCode}, " +
            "${agent.userState}, account ${agent.getAccountGuid()}")
        println("[host game] the same return again -> ${onSdk { flow.onLoginPageReturn(returnUrl) }.statusCode} (its code is used up)")
    }

    companion object {
        const val EMAIL = "olga@example.com"
        const val PASSWORD = "olga-pw"

        /**
         * Posts the sign-in page's form as the player's browser does: the address the page sends
         * the browser back to (with the code and state), or null when the page stays (wrong
         * email or password).
         */
        fun signInOnPage(loginUrl: String, email: String, password: String): String? =
            (URL(loginUrl).openConnection() as HttpURLConnection).run {
                instanceFollowRedirects = false
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                outputStream.use {
                    it.write("email=${URLEncoder.encode(email, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}".toByteArray())
                }
                val location = if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) getHeaderField("Location") else null
                disconnect()
                location
            }
    }
}
