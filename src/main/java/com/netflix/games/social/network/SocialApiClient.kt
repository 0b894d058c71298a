/*
 * The social server calls for the signed-in player (playerId): the players they have a given
 * relationship with, invites sent and accepted, blocks and unblocks, and resolving a profile guid
 * to a player id. Failures become error results: -7 for a network failure, -8001 for an unknown
 * player, -1 (with the server's message) for anything else.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphClient
import com.netflix.nfgsdk.internal.graphql.data.CpuFrequencyMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.Utilities
import com.netflix.nfgsdk.internal.graphql.data.type.AcceptInvitationInput
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationsRegistrationType

/**
 * Wraps a GraphClient with the social server's operations and reads each reply into a
 * NetflixResult holding FriendEntry lists or a SocialOperationResult. Operations without a
 * generated type go through call(), which sends a SocialQuery or SocialMutation by name and hands
 * the reply's raw JSON map to a reader. Generated mutations use request() directly and read typed
 * data. request() underlies both paths and turns Apollo failures into -7 or -1. Reply type names
 * are mapped to -8001, success or -1 by outcomeResult or operationResult.
 */
class SocialApiClient(private val client: GraphClient) {
    val graph: GraphClient get() = client


    /** The players [playerId] stands in [relationship] with, or every related player when null. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getPlayers(playerId: String, relationship: SocialRelationship?): NetflixResult<List<FriendEntry>> =
        call({ client.query(SocialQuery("NgpSocialPlayers", mapOf("playerId" to playerId, "relationship" to relationship?.name))) }) { root ->
            val players = root["players"] as List<Map<String, Any?>>? ?: return@call NetflixResult.withError(-1, "Empty response from server")
            // Every FriendEntry gets playerId as its profileUcid. The relationship must be an
            // exact SocialRelationship name, or valueOf throws; that exception leaves the call,
            // since request() catches only ApolloException. Presence is ONLINE only for the exact
            // state "ONLINE", and a missing presence map gives OFFLINE.
            NetflixResult.withData(players.map { player ->
                val presence = player["presence"] as Map<String, Any?>?
                FriendEntry(
                    playerId,
                    player["ucid"] as String,
                    SocialRelationship.valueOf(player["relationship"] as String),
                    player["handle"] as String?,
                    if (presence?.get("state") == "ONLINE") PresenceStatus.ONLINE else PresenceStatus.OFFLINE,
                    (presence?.get("updatedAt") as Number?)?.toLong(),
                    (presence?.get("gameId") as Number?)?.toInt(),
                )
            })
        }

    /** NgpFriendshipSendInvitation: its outcome's __typename tells success from the error types. */
    /** The players blocked by the player, for that player's profile. */
    suspend fun getBlockedPlayers(playerId: String, profileGuid: String): NetflixResult<List<FriendEntry>> =
        getPlayers(playerId, SocialRelationship.BLOCKED)

    /**
     * The generated invitation mutation is wrapped in AsPlayer, so the acting player is sent as an
     * extra playerId variable.
     */
    suspend fun sendInvite(playerId: String, targetPlayerId: String): NetflixResult<SocialOperationResult> =
        request({ client.mutate(AsPlayer(CpuFrequencyMetricsCollector(PushNotificationsRegistrationType(targetPlayerId)), playerId)) }) { data ->
            val outcome = data.metric
            // The first non-null of these six fields, in this order, becomes the error message. If
            // all are null, message is null.
            val message = listOf(outcome.label?.value, outcome.tag?.value, outcome.key?.value, outcome.code?.value, outcome.text?.value, outcome.ident?.value)
                .firstOrNull { it != null }
            // outcome.name is judged as a type name by outcomeResult. On success the result id is
            // targetPlayerId.
            outcomeResult(outcome.name, targetPlayerId, message)
        }

    /** NgpFriendshipAcceptInvitation: a reply that carries the friendship is a success. */
    suspend fun acceptInvite(playerId: String, targetPlayerId: String): NetflixResult<SocialOperationResult> =
        request({ client.mutate(AsPlayer(Utilities(AcceptInvitationInput(targetPlayerId)), playerId)) }) { data ->
            val accepted = data.acceptInvitation
            // A non-null friendship counts as success whatever the status. The id is the sender's
            // id when the reply has one, else the requested target.
            if (accepted.friendship != null) {
                NetflixResult.withData(SocialOperationResult(accepted.sender?.id ?: targetPlayerId))
            } else {
                // Without a friendship, the status id is judged as a type name. A null status
                // yields -1 with "Unknown type: null returned".
                outcomeResult(accepted.status?.id, targetPlayerId, null)
            }
        }

    suspend fun blockPlayer(playerId: String, targetPlayerId: String) = act("NgpSocialBlockPlayer", playerId, targetPlayerId)

    suspend fun unblockPlayer(playerId: String, targetPlayerId: String) = act("NgpSocialUnblockPlayer", playerId, targetPlayerId)

    /** The player id of the player whose profile guid is [profileGuid]. */
    suspend fun declineInvite(playerId: String, targetPlayerId: String) = act("NgpSocialDeclineInvite", playerId, targetPlayerId)

    suspend fun cancelInvite(playerId: String, targetPlayerId: String) = act("NgpSocialCancelInvite", playerId, targetPlayerId)

    suspend fun removeFriend(playerId: String, targetPlayerId: String) = act("NgpSocialRemoveFriend", playerId, targetPlayerId)

    /** Who sees the player's presence of this type ("ONLINE_PRESENCE", "GAME_PRESENCE"); the result's id is the Closed value. */
    suspend fun presenceSetting(playerId: String, typeName: String): NetflixResult<SocialOperationResult> =
        call({ client.query(SocialQuery("NgpSocialPresenceSetting", mapOf("playerId" to playerId, "typeName" to typeName))) }) {
            // Success carries the result's own id field, not either player id.
            operationResult(it, "id")
        }

    /** The player whose handle this is; NgpPlayerByHandle answers with a "metric" naming the NGPPlayer's "payload" id. */
    @Suppress("UNCHECKED_CAST")
    suspend fun playerByHandle(handle: String): NetflixResult<SocialOperationResult> =
        call({ client.query(SocialQuery("NgpPlayerByHandle", mapOf("connection" to mapOf("first" to handle)))) }) { root ->
            val metric = root["metric"] as Map<String, Any?>? ?: return@call NetflixResult.withError(-1, "Empty response from server")
            // Success needs both __typename NGPPlayer and a payload id. Any other shape, including
            // a different type, gives -8001 rather than -1.
            val id = (metric["payload"] as Map<String, Any?>?)?.get("id") as String?
            if (metric["__typename"] == "NGPPlayer" && id != null) {
                NetflixResult.withData(SocialOperationResult(id))
            } else {
                NetflixResult.withError(-8001, "No player with handle $handle")
            }
        }

    /** NgpFriendshipRecommendedFriends: the players recommended to [playerId] as friends, by player id (and handle when given). */
    @Suppress("UNCHECKED_CAST")
    suspend fun recommendedFriends(playerId: String): NetflixResult<List<FriendEntry>> =
        call({ client.query(SocialQuery("NgpFriendshipRecommendedFriends", mapOf("playerId" to playerId))) }) { root ->
            val current = root["ngpCurrentPlayer"] as Map<String, Any?>? ?: return@call NetflixResult.withError(-1, "Empty response from server")
            // A missing ngpCurrentPlayer is error -1. A missing recommendations list is an empty
            // success.
            val recommendations = current["friendshipRecommendations"] as List<Map<String, Any?>>? ?: emptyList()
            // Recommendations without a player are dropped. Every entry gets relationship NONE,
            // OFFLINE presence and no timestamp or app id.
            NetflixResult.withData(recommendations.mapNotNull { it["player"] as Map<String, Any?>? }.map { player ->
                FriendEntry(playerId, player["id"] as String, SocialRelationship.NONE, player["handle"] as String?, PresenceStatus.OFFLINE, null, null)
            })
        }

    /**
     * Unlike the other operationResult callers, this one reads the ucid field.
     */
    suspend fun resolveGuid(profileGuid: String): NetflixResult<SocialOperationResult> =
        call({ client.query(SocialQuery("NgpPlayerByProfileGuid", mapOf("profileGuid" to profileGuid))) }) { operationResult(it, "ucid") }

    private suspend fun act(operation: String, playerId: String, targetPlayerId: String): NetflixResult<SocialOperationResult> =
        call({ client.mutate(SocialMutation(operation, mapOf("playerId" to playerId, "targetPlayerId" to targetPlayerId))) }) {
            operationResult(it, "id")
        }

    /**
     * Not-found matches the exact name and success matches any name ending in Success. The message
     * reaches a -8001 error even when it is null.
     */
    private fun outcomeResult(typename: String?, id: String, message: String?): NetflixResult<SocialOperationResult> = when {
        typename == "NGPPlayerNotFoundError" -> NetflixResult.withError(-8001, message)
        typename != null && typename.endsWith("Success") -> NetflixResult.withData(SocialOperationResult(id))
        else -> NetflixResult.withError(-1, message ?: "Unknown type: $typename returned")
    }

    @Suppress("UNCHECKED_CAST")
    private fun operationResult(root: Map<String, Any?>, idField: String): NetflixResult<SocialOperationResult> {
        // A missing or null result object gives error -1.
        val result = root["result"] as Map<String, Any?>? ?: return NetflixResult.withError(-1, "Empty response from server")
        // Only NGPSocial_Success and NGPPlayer count as success here. The id field must then hold
        // a String, or the cast throws out of the call.
        return when (result["__typename"]) {
            "NGPPlayerNotFoundError" -> NetflixResult.withError(-8001, result["message"] as String?)
            "NGPSocial_Success", "NGPPlayer" -> NetflixResult.withData(SocialOperationResult(result[idField] as String))
            else -> NetflixResult.withError(-1, result["message"] as String? ?: "Unknown type: ${result["__typename"]} returned")
        }
    }

    /**
     * Adapts a map reader to request(): the reply decodes as SocialData, and its root map is
     * handed on.
     */
    private suspend fun <T> call(
        send: suspend () -> ApolloResponse<SocialData>,
        read: (Map<String, Any?>) -> NetflixResult<T>,
    ): NetflixResult<T> = request(send) { read(it.root) }

    private suspend fun <D : Operation.Data, T> request(
        send: suspend () -> ApolloResponse<D>,
        read: (D) -> NetflixResult<T>,
    ): NetflixResult<T> {
        // Declared before the try so the catch can still read the reply's errors when send()
        // returned but dataAssertNoErrors threw.
        var response: ApolloResponse<D>? = null
        return try {
            response = send()
            // dataAssertNoErrors throws an ApolloException when the reply has GraphQL errors or no
            // data, so read() only sees data from a reply without errors.
            read(response.dataAssertNoErrors)
        } catch (ex: ApolloException) {
            // The message prefers the reply's first GraphQL error and falls back to the
            // exception's text. A send that threw before any reply therefore reports the exception
            // message.
            NetflixResult.withError(
                if (ex is ApolloNetworkException) -7 else -1,
                response?.errors?.firstOrNull()?.message ?: ex.localizedMessage,
            )
        }
    }
}
