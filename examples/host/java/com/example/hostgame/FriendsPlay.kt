/*
 * The example game's turn with find friends: it reads the players the server recommends as friends
 * and opens the SDK's find-friends screen over the game. Called from GamePlay.run() while a player
 * is signed in.
 */
package com.example.hostgame

import android.app.Activity
import com.netflix.games.social.FindFriendsActivity
import com.netflix.games.social.ui.data.SocialRepoImpl
import com.netflix.games.social.ui.provider.SocialRepoProvider

fun playFriends(activity: Activity) {
    val repo = runCatching { SocialRepoProvider.provideRepo() }.getOrNull() as? SocialRepoImpl
    val recommended = repo?.let { onSdk { it.fetchRecommendedFriends() } }
    println("[host game] recommended friends -> ${recommended?.data?.map { it.handle ?: it.ucid } ?: recommended?.error?.code}")
    FindFriendsActivity.launch(activity)
    println("[host game] find friends opened")
}
