/*
 * What the example game does once it runs, on the stand-in server's data (see README): signs a
 * player in (once with a wrong password) while following its access, picks a profile and a handle
 * (another profile meets it taken), reads profiles and sets a preferred language, unlocks achievements, submits stats for each profile and reads
 * the leaderboard, saves to the cloud, receives two pushes (dismissing one), shares the game, has a
 * thread crash, signs out, signs in and out with the headless broadcasts, signs up a new player who
 * claims a guest's progress, signs in again, then lists
 * its slots with the server down and signs out. Each step prints what came back.
 */
package com.example.hostgame

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.example.gameserver.GameServer
import com.example.gameserver.SocialOperations
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.netflix.games.Callback
import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerTransferInfo
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.player.profiles.Profile
import com.netflix.games.sharing.ShareSheetConfig
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.ui.data.SocialSupportImpl
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.games.services.leaderboards.LeaderboardService
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.StatefulSystemMetricsCollector
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent
import com.netflix.nfgsdk.internal.ui.notification.view.text.TextNotificationView
import java.net.HttpURLConnection
import java.time.Duration
import java.net.URL
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Drives the example game's session against the given server: run() plays the steps in a fixed
 * order, each depending on the sign-in and profile state the earlier steps leave behind. offline()
 * is a separate entry that stops the server. The private helpers submit, entries and result turn
 * the SDK's callback APIs into printable strings. Each completes a CompletableDeferred from the
 * callback and waits for it through onSdk, so the main looper keeps running while the answer is
 * pending.
 */
class GamePlay(
    private val game: ActivityController<out Activity>,
    private val server: GameServer,
    private val email: String,
    private val password: String,
) {
    /**
     * Taken once from the controller; the activity stands as the context for share, headless
     * broadcasts, pushes and the other plays.
     */
    private val activity: Activity = game.get()
    private val games = NetflixGames.getInstance()
    /**
     * May be null when the platform or its registry is missing. run() checks this first, and the
     * private steps that use userAgent!! are only reached from run() after that check. offline()
     * has no such check of its own.
     */
    private val userAgent = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.get(UserAgent::class.java)

    fun run() {
        // Without a user agent, nothing after this line can sign in, so the whole run is skipped.
        if (userAgent == null) {
            println("[host game] no user agent in the platform")
            return
        }
        val access = games.accessApi
        // Registered before any sign-in so the access changes caused by the logins below are
        // printed. The UI shown/hidden events are deliberately ignored.
        access.addEventHandler(object : EventHandler {
            override fun onPlayerAccessChanged(event: PlayerAccessEvent) =
                println("[host game] access ${event.eventType()} player=${event.current?.playerId}")
            override fun onPlayerTransfer(transferInfo: PlayerTransferInfo) = println("[host game] player transferred")
            override fun onNetflixUiShown() {}
            override fun onNetflixUiHidden() {}
        })
        println("[host game] access status before sign-in -> ${onSdk { access.fetchPlayerAccessStatus() }}")
        // The refused attempt's status is only printed; the run goes on to the real sign-in either
        // way.
        val refused = onSdk { userAgent.loginUser(LoginParams.Password(email, "not-$password")) }
        println("[host game] sign in with a wrong password -> ${refused.status.statusCode}")
        val login = onSdk { userAgent.loginUser(LoginParams.Password(email, password)) }
        println("[host game] sign in as $email -> ${login.status.statusCode}")
        // Every later step needs a signed-in account, so a failed login ends the run here.
        if (!login.status.isSucceeded()) return
        val profiles = userAgent.getAllProfiles().orEmpty()
        println("[host game] profiles: ${profiles.joinToString { it.profileName }}")
        // Requires at least one profile: profiles.first() throws on an empty list. The first
        // profile is the one later steps treat as the main player.
        val selected = onSdk { userAgent.selectProfile(profiles.first().profileGuid, null) }
        println("[host game] select ${profiles.first().profileName} -> ${selected.status.statusCode}")
        // The auto-handle agent is optional; when the registry has none, the suggested handle
        // prints as null.
        val autoHandles = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.get(AutoHandleAgent::class.java)
        println("[host game] suggested handle -> ${autoHandles?.let { onSdk { it.nextAutoHandle() } }}")
        println("[host game] set handle Ace -> ${onSdk { userAgent.setHandle("Ace") }.set()}")
        val profilesApi = games.profilesApi
        val current = profilesApi.getCurrentProfile().data
        println("[host game] current profile -> $current")
        // Asks for two ids, the current player's id and "nobody". The id becomes the text "null"
        // when there is no current profile. Each id's entry in the answer is mapped to its profile
        // or to "error <code>", so a per-id failure still prints.
        println("[host game] profiles for that player and nobody -> " +
            result<Map<String, Any?>> { done -> profilesApi.getProfiles(listOf("${current?.playerId}", "nobody")) {
                done.onResult(NetflixResult.withData(it.data?.mapValues { (_, r) -> r.profile ?: "error ${r.errorCode}" })) } })
        println("[host game] preferred language fr -> " + result<String> { profilesApi.setPreferredLanguage("fr", it) })
        println("[host game] preferred language reset -> " + result<String> { profilesApi.resetPreferredLanguage(it) })

        val achievements = games.achievementService
        // ten_wins appears twice and no_such once, so the printed statuses show how the SDK
        // answers a repeated unlock and an id the game did not define.
        for (id in listOf("first_win", "ten_wins", "ten_wins", "no_such")) {
            println("[host game] unlock $id -> ${onSdk { achievements.unlockAchievement(id) }.status}")
        }
        // Waits for the unlock popup. Each of up to 200 rounds with no popup yet advances the main
        // looper's clock by 50 ms and sleeps 25 ms of real time. After the popup appears, the
        // remaining rounds do nothing. The worst case is about 5 s of real sleep.
        repeat(200) { if (shadowOf(activity.application).latestPopupWindow == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(25) } }
        // The cast gives null when there is no popup or its content is another kind of view, and
        // the line then prints null for the title.
        println("[host game] achievement popup over the game: " +
            (shadowOf(activity.application).latestPopupWindow?.contentView as? TextNotificationView)?.title)
        val list = onSdk { achievements.fetchAchievements() }
        println("[host game] achievements ${list.status}: " +
            list.achievements.orEmpty().joinToString { it.name + if (it.isUnlocked) " (unlocked)" else "" })
        // The detail page comes after the popup: its screen leaves no resumed activity for a popup here.
        GdpPlay(activity).run()

        // Each profile of the account plays and submits its own score.
        submit(listOf(StatRecord("score", 65), StatRecord("kills", 12)))
        // Only the second and third profiles play here: drop(1) skips the first, and zip stops at
        // the shorter list. With profiles A, B, C, D, B scores 80, C scores 20 and D does not
        // play. With only A, the loop does nothing.
        for ((profile, score) in profiles.drop(1).zip(listOf(80, 20))) {
            // Stats are submitted for whichever profile is selected, so each profile is selected
            // before its submit.
            onSdk { userAgent.selectProfile(profile.profileGuid, null) }
            println("[host game] playing as ${profile.profileName}")
            // Only the second profile tries "Ace", the handle the first profile already set above,
            // so this shows the taken-handle answer.
            if (profile == profiles[1]) println("[host game] ${profile.profileName} sets the taken handle Ace -> ${onSdk { userAgent.setHandle("Ace") }.set()}")
            submit(listOf(StatRecord("score", score)))
        }
        // Switches back so the access status and the "around" leaderboard query below refer to the
        // first profile.
        onSdk { userAgent.selectProfile(profiles.first().profileGuid, null) }
        println("[host game] access status -> ${onSdk { access.fetchPlayerAccessStatus() }}, " +
            "player ${onSdk { access.getPlayerAccessInfo(false) }.data?.playerId}")
        val leaderboards = games.leaderboardsApi
        // The top-1 page is kept so its endCursor can fetch the following page below.
        val top = entries { leaderboards.getTopLeaderboardEntries("score", 1, LeaderboardOption.CURRENT, it) }
        println("[host game] top 1 on score -> ${show(top)}")
        println("[host game] around ${profiles.first().profileName} -> " +
            show(entries { leaderboards.getLeaderboardEntriesForPlayer("score", 3, LeaderboardOption.CURRENT, it) }))
        // With no entries or no end cursor, the next-page query is skipped entirely.
        top.entries?.endCursor?.let { cursor ->
            println("[host game] next page -> " +
                show(entries { leaderboards.getLeaderboardEntries("score", cursor, 2, FetchDirection.AFTER, LeaderboardOption.CURRENT, it) }))
        }
        // An unknown board yields no entries, so show prints the result's status instead.
        println("[host game] top on no-such-board -> " +
            show(entries { leaderboards.getTopLeaderboardEntries("no-such-board", 3, LeaderboardOption.CURRENT, it) }))

        // Social runs while the first profile is selected, because its player id and profile GUID
        // are seeded as "Ace" on the server.
        social(profiles.first())
        playSocialPopup(game)
        SocialAgentPlay.run()
        playSocialScreens(activity, server)
        playFriends(activity)
        playMenu(activity)
        playDiscoveryMenu(activity)
        playScreens(activity, server)

        // The slot steps run in order, each on the server state the previous one left. The
        // other-device save changes slot1 behind this device's back. The following local write
        // then meets that newer copy, and resolveConflict with KEEP_LOCAL chooses this device's
        // content before the final read.
        val blobs = games.playerBlobsApi
        println("[host game] save slot1 -> " + result<WritePlayerBlobResult> { blobs.writePlayerBlob("slot1", "level 3", it) })
        println("[host game] save slot2 -> " + result<WritePlayerBlobResult> { blobs.writePlayerBlob("slot2", "level 7", it) })
        println("[host game] read slot1 -> " + result<ReadPlayerBlobResult> { blobs.readPlayerBlob("slot1", it) })
        println("[host game] delete slot2 -> " + result<DeletePlayerBlobResult> { blobs.deletePlayerBlob("slot2", it) })
        println("[host game] slot ids -> " + result<List<String>> { blobs.getPlayerBlobIds(it) })
        // The HTTP status of the raw request is printed, not an SDK result.
        println("[host game] another device saves slot1 over version 1 -> HTTP " + otherDeviceSaves("slot1", "1", "level 9"))
        println("[host game] save slot1 -> " + result<WritePlayerBlobResult> { blobs.writePlayerBlob("slot1", "level 4", it) })
        println("[host game] keep this device's slot1 -> " + result<Unit> { blobs.resolveConflict("slot1", ConflictResolution.KEEP_LOCAL, it) })
        println("[host game] read slot1 -> " + result<ReadPlayerBlobResult> { blobs.readPlayerBlob("slot1", it) })

        // Pushes and share need no server sign-in change, so they run before the sign-out.
        pushes()
        share()
        // A game thread fails: the SDK's crash reporting, the process's uncaught-exception handler,
        // reports it to the server.
        Thread { error("example crash in a game thread") }.apply { start(); join() }
        // From here the player is signed out; each following play starts from that state and
        // handles its own sign-ins.
        println("[host game] sign out -> ${onSdk { userAgent.logoutUser() }.statusCode}")
        ProfileScreensPlay(activity, server).run()
        IdentityPlay(activity, server).run()
        headless()
        signUp()
        playAuthScreens(activity, server, email)
        playRegister(activity)
        playWelcome(activity, server)
        playKidsWelcome(activity)
        TransferPlay(activity, server).run()
        OAuthPlay(server).run()
        // Signs back in and selects the first profile, so SsoPlay starts from the same signed-in
        // player as the start of the run.
        onSdk { userAgent.loginUser(LoginParams.Password(email, password)) }
        onSdk { userAgent.selectProfile(profiles.first().profileGuid, null) }
        SsoPlay.run(activity.application, server, userAgent, email, password)
    }

    /** The player shares the game through the SDK's share sheet; the chooser opens. */
    private fun share() {
        // The SDK starts a chooser activity. nextStartedActivity takes the most recent started
        // intent, and the shared intent is read from its EXTRA_INTENT. Both print as null if
        // nothing was started.
        GameAppContext.getInstance(activity).sdkUiApi.showShareSheet(ShareSheetConfig("Host Game", "Beat my score", "games/hostgame"))
        val chooser = shadowOf(activity.application).nextStartedActivity
        // This two-argument getParcelableExtra overload exists only from API 33.
        val sent = chooser?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        println("[host game] share sheet ${chooser?.action}: ${sent?.getStringExtra(Intent.EXTRA_TEXT)?.replace('\n', ' ')}")
    }

    /** The server goes down: the game still lists its slots (from the device), then signs out. */
    fun offline() {
        // AchievementsPlay stops and restarts the server itself, so the server is up again when it
        // is stopped here.
        AchievementsPlay(server).run()
        server.stop()
        // The server is down, so the slot ids printed are whatever the SDK can answer without it.
        println("[host game] server down: slot ids -> " + result<List<String>> { games.playerBlobsApi.getPlayerBlobIds(it) })
        println("[host game] sign out -> ${onSdk { userAgent!!.logoutUser() }.statusCode}")
    }

    /**
     * Ann and Ben (a player of another account, on his own device) become friends: Ann invites him
     * through the SDK's social panels, Ben accepts on his device, and Ann's game hears it over the
     * real-time channel; she reads presence, blocks and unblocks him, and invites an unknown player.
     */
    private fun social(me: UserProfile) {
        // Both players are seeded into the server's state first; the invite and Ben's accept below
        // name these ids.
        SocialOperations.addPlayer(server.state(), userAgent!!.currentPlayerId, "Ace", me.profileGuid)
        SocialOperations.addPlayer(server.state(), "ben", "Ben#2", "profile-ben")
        val social = games.socialService
        // Completed only by onFriendAdded. The wait below gives up after 10 s, and the run
        // continues whether or not the event came.
        val heard = CompletableDeferred<Unit>()
        social.addEventHandler(object : SocialEventHandler {
            override fun onFriendAdded(friend: Profile) = println("[host game] friend added: ${friend.fullHandle}").also { heard.complete(Unit) }
            override fun onBlockAdded(profile: Profile) = println("[host game] blocked: ${profile.fullHandle}")
            override fun onBlockRemoved(profile: Profile) = println("[host game] unblocked: ${profile.fullHandle}")
        })
        // Throws IllegalStateException if the registry has no SocialSupportImpl.
        val panels = checkNotNull(NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.get(SocialSupportImpl::class.java))
        println("[host game] invite Ben -> " + (onSdk { panels.invite("ben") }.error?.code ?: "sent"))
        // Ben's accept goes to the server as a raw request naming Ann's player id as sender and
        // "ben" as player. The accept does not use the SDK, because Ben is on another device.
        println("[host game] Ben accepts on his device -> HTTP " + server.otherDevice("NgpFriendshipAcceptInvitation",
            "{\"input\":{\"senderId\":\"${userAgent.currentPlayerId}\"},\"playerId\":\"ben\"}"))
        // withTimeoutOrNull returns null on timeout instead of throwing, so a missing friend-added
        // event only shows up as its absent print line.
        onSdk { kotlinx.coroutines.withTimeoutOrNull(10_000) { heard.await() } }
        println("[host game] friends: " + onSdk { social.fetchPlayers() }.data?.joinToString { it.fullHandle.toString() })
        SocialOperations.setPresence(server.state(), "ben", true, null)
        // Prints the presence data, or the error code when there is no data.
        println("[host game] presence: " + onSdk { social.fetchPresence(listOf("ben")) }.let { it.data ?: "error ${it.error?.code}" })
        onSdk { panels.block("ben") }
        onSdk { panels.unblock("ben") }
        // "ghost" was never added to the server's state, so the invite is expected to come back
        // with an error code.
        println("[host game] invite an unknown player -> error " + onSdk { panels.invite("ghost") }.error?.code)
    }

    /**
     * A new player signs up (once with the email of this account, which the server answers as an
     * account found), plays as a guest on the device, then signs in and claims the guest's progress.
     */
    private fun signUp() {
        val agent = userAgent!!
        // Turns one signup call into "OK" or the error's status code. Whichever callback fires
        // first completes the deferred; a later call is ignored by complete. If neither fires,
        // onSdk keeps waiting.
        fun step(run: (UserAgent.NgpSignupStepCallback) -> Unit): String {
            val heard = CompletableDeferred<String>()
            run(object : UserAgent.NgpSignupStepCallback {
                override fun onSuccess(state: SignupFlowState?) { heard.complete("OK") }
                override fun onError(error: Status, state: SignupFlowState?) { heard.complete("${error.statusCode}") }
            })
            return onSdk { heard.await() }
        }
        println("[host game] sign up with $email -> " +
            step { agent.signupRegistrationSubmit(email, NGPSignupRegistrationInputFields(second = Optional.present("pw")), it) })
        println("[host game] sign up with zoe@example.com -> " +
            step { agent.signupRegistrationSubmit("zoe@example.com", NGPSignupRegistrationInputFields(second = Optional.present("zoe-pw")), it) })
        println("[host game] confirm -> " + step {
            // The terms consent of the confirmation, accepted.
            agent.signupAccountConfirm("ACCOUNT_CONFIRM", NGPSignupAccountConfirmInputFields(Optional.present(listOf(StatefulSystemMetricsCollector("terms", true)))), it)
        })
        println("[host game] signed in: ${agent.isUserLoggedIn} ${agent.userType} ${agent.currentProfile?.profileName}")
        // Signed out before the guest account is created, so the guest is a separate player on the
        // device.
        onSdk { agent.logoutUser() }
        println("[host game] play as a guest -> " + step { agent.signupCreateGuestAccount(it) })
        // Gives the guest some progress, the achievement the claim below is meant to carry over.
        onSdk { games.achievementService.unlockAchievement("first_win") }
        onSdk { agent.logoutUser() }
        // autoSelectProfile lets Zoe's login pick a profile, so currentPlayerId is set for the
        // claim.
        onSdk { agent.loginUser(LoginParams.Password("zoe@example.com", "zoe-pw", autoSelectProfile = true)) }
        // Success is judged by the returned id matching Zoe's current player id; anything else
        // prints the error code.
        println("[host game] Zoe claims the guest's progress -> " + onSdk { agent.claimGuestAccount(agent.currentPlayerId, false) }.let {
            if (it.data == agent.currentPlayerId) "moved to Zoe" else "error ${it.error?.code}" })
        onSdk { agent.logoutUser() }
    }

    /** A test tool signs the player in and out with the SDK's headless broadcasts, as adb would. */
    private fun headless() {
        // Registers the receiver for the "<action>_COMPLETE" reply before sending the command, so
        // the reply cannot arrive before anyone listens. Waiting through onSdk keeps the main
        // looper delivering broadcasts meanwhile.
        fun send(command: Intent): Intent {
            val reply = CompletableDeferred<Intent>()
            activity.application.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) { reply.complete(intent) }
            }, IntentFilter(command.action + "_COMPLETE"), Context.RECEIVER_EXPORTED)
            activity.sendBroadcast(command)
            return onSdk { reply.await() }
        }
        val login = send(Intent("com.netflixgames.HEADLESS_LOGIN").putExtra("email", email).putExtra("password", password))
        // A missing "success" extra reads as false.
        println("[host game] headless login -> success=${login.getBooleanExtra("success", false)} state=${userAgent!!.userState}")
        send(Intent("com.netflixgames.HEADLESS_LOGOUT"))
        println("[host game] headless logout -> state=${userAgent.userState}")
    }

    /** Two pushes arrive as the system delivers them, one without a title; the player swipes one away. */
    private fun pushes() {
        // As Firebase's receiver does for a high-priority push: the message is queued and a
        // MESSAGING_EVENT intent starts the push service, which handles it on its own thread.
        fun waitUntil(done: () -> Boolean) = repeat(500) { if (!done()) Thread.sleep(10) }
        // Builds a RECEIVE intent carrying the given pairs as extras and hands it to Firebase's
        // processor. The returned task is then polled. The local waitUntil polls 500 times at 10
        // ms, about 5 s, and returns even if the condition never holds.
        fun push(vararg data: Pair<String, String>) = FcmBroadcastProcessor(activity).process(
            Intent("com.google.android.c2dm.intent.RECEIVE").addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .apply { data.forEach { (k, v) -> putExtra(k, v) } }).let { waitUntil { it.isComplete } }
        push("title" to "Your crops are ready", "body" to "Harvest them now", "type" to "reminders")
        push("body" to "A friend joined the game", "type" to "social")
        val app = activity.application
        // Drains the queue of started services. Intents that resolve to no service are skipped.
        // Each resolved service is created, started with startId 1, and waited on until it stops
        // itself. The loop ends when no started service is left.
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val info = app.packageManager.resolveService(intent, 0) ?: continue
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(Class.forName(info.serviceInfo.name) as Class<Service>, intent).create().startCommand(0, 1).get()
            waitUntil { shadowOf(service).isStoppedBySelf }
        }
        // Each active notification prints its channel, title and text. The push sent without a
        // title shows null there.
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        notifications.activeNotifications.forEach {
            println("[host game] notification on ${it.notification.channelId}: " +
                "${it.notification.extras.getString(Notification.EXTRA_TITLE)} / ${it.notification.extras.getString(Notification.EXTRA_TEXT)}")
        }
        // Swiping away is imitated: the first "social" notification is cancelled, its delete
        // intent sent, and the main looper idled so the intent's receiver runs.
        notifications.activeNotifications.firstOrNull { it.notification.channelId == "social" }?.let {
            notifications.cancel(it.id)
            it.notification.deleteIntent.send()
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("[host game] notifications left: ${notifications.activeNotifications.map { it.notification.channelId }}")
    }

    /**
     * The callback gets one result per record. Each prints its stat or "error <code>", joined in
     * the order of the results list.
     */
    private fun submit(records: List<StatRecord>) {
        val sent = CompletableDeferred<String>()
        games.statsApi.submitStats(records) { results ->
            sent.complete(results.joinToString { r -> r.payload().data?.stat?.toString() ?: "error ${r.payload().error?.code}" })
        }
        println("[host game] stats sent -> ${onSdk { sent.await() }}")
    }

    /**
     * Same bridge as result, for the leaderboard callback type; the result is returned whole so
     * show and the cursor lookup can use it.
     */
    private fun entries(call: (LeaderboardService.LeaderboardEntriesCallback) -> Unit): LeaderboardService.LeaderboardEntriesResult {
        val done = CompletableDeferred<LeaderboardService.LeaderboardEntriesResult>()
        call(object : LeaderboardService.LeaderboardEntriesCallback {
            override fun onResult(result: LeaderboardService.LeaderboardEntriesResult) {
                done.complete(result)
            }
        })
        return onSdk { done.await() }
    }

    /**
     * Formats entries as "#rank playerId=score" separated by spaces. When the result holds no
     * entries, the status is printed instead.
     */
    private fun show(result: LeaderboardService.LeaderboardEntriesResult): String =
        result.entries?.entries?.joinToString(" ") { "#${it.rank} ${it.playerId}=${it.score}" } ?: result.status.toString()

    /** A save that reaches the server from elsewhere, as from the player's other device. */
    private fun otherDeviceSaves(slot: String, previousVersion: String, content: String): Int = server.otherDevice(
        "NgpProgressSaveSlot", "{\"slotName\":\"$slot\",\"previousVersion\":\"$previousVersion\",\"content\":\"$content\"}")

    /**
     * Generic callback bridge: waits for the single result and returns "error <code>" when there
     * is an error. Otherwise it returns the data's toString, so absent data prints "null".
     */
    private fun <T> result(call: (Callback<T>) -> Unit): String {
        val done = CompletableDeferred<NetflixResult<T>>()
        call { done.complete(it) }
        val result = onSdk { done.await() }
        return result.error?.let { "error ${it.code}" } ?: result.data.toString()
    }
}

/** Sends an operation (its variables as JSON) to this server as another device would; answers the HTTP status. */
fun GameServer.otherDevice(operation: String, variables: String): Int =
    (URL(endpoint() + GameServer.GRAPHQL_PATH).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        // The variables text is inserted as-is into the body, so callers must pass valid JSON.
        outputStream.use { it.write("{\"operationName\":\"$operation\",\"variables\":$variables}".toByteArray()) }
        // Reading responseCode sends the request and waits for the answer.
        responseCode
    }

/**
 * Runs an SDK call off the main thread while the main thread runs what the SDK posts to it (its
 * agents tell their listeners on the main thread), as a device's main loop would.
 */
fun <T> onSdk(block: suspend () -> T): T {
    // The block runs on an IO thread so this thread stays free to run the main looper.
    // Robolectric's main looper only runs posted work when idled.
    val call = CoroutineScope(Dispatchers.IO).async { block() }
    // Idles the main looper every 5 ms while the call is pending, so callbacks the SDK posts to
    // the main thread can complete the awaited deferreds. Without this, such a call would never
    // finish.
    while (!call.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // One more idle runs whatever the call posted just before it completed.
    shadowOf(Looper.getMainLooper()).idle()
    // The call has already finished, so await returns its value at once or rethrows the block's
    // exception here.
    return runBlocking { call.await() }
}
