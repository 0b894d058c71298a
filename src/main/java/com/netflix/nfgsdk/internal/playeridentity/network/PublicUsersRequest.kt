/*
 * Fetches public profiles for a list of handles in one GraphQL query and returns the results keyed
 * by handle. Handles are de-duplicated when the query is built, so a repeated handle is sent only
 * once. Each returned item is sorted by its typename into either a Profile or an error code, and
 * items of an unknown type are logged and left out of the map. Query exceptions, including GraphQL
 * errors raised by dataAssertNoErrors, become a NetflixResult error rather than propagating.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.player.profiles.ProfileResult
import com.netflix.games.player.profiles.ProfileResults
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.PublicUsersQuery
import com.netflix.nfgsdk.internal.graphql.data.type.SocialBlockStatusUpdated
import com.netflix.nfgsdk.internal.graphql.data.type.SocialFriendshipStatusUpdated
import com.netflix.nfgsdk.internal.graphql.data.type.SocialGetPresenceStart

/**
 * Makes the request to the server for requesting Profile object for the
 * given list of handles in
 * <code>String</code> format.
 */
internal class PublicUsersRequest(private val userAgent: UserAgent, handles: List<String>) {
    @JvmField
    var query = PublicUsersQuery(handles = handles.distinct())

    suspend fun fetchProfiles(): NetflixResult<Map<String, ProfileResult>> {

        var response: ApolloResponse<PublicUsersQuery.Data>? = null
        try {
            response = userAgent.getGraphQLClient().executeQuery(query)
            val publicGamersData = response.dataAssertNoErrors.publicUsers()
            if (publicGamersData != null) {
                // LinkedHashMap keeps entries in the order the server returned them; if a handle
                // appears twice, the later item's result overwrites the earlier one.
                val map = LinkedHashMap<String, ProfileResult>()

                for (item in publicGamersData) {
                    when (item.typename()) {
                        SocialFriendshipStatusUpdated.type().name -> {
                            val pUser = item.friend()!!
                            val gamerData = pUser.gamer()?.info()?.gamerData()
                            // A matched user without gamer data is reported with the same -2003
                            // code as a not-found handle.
                            if (gamerData != null) {
                                map[pUser.handle()] =
                                    ProfileResults.withProfile(
                                        Profile(
                                            pUser.handle(),
                                            gamerData
                                        )
                                    )
                            } else {
                                map[pUser.handle()] =
                                    ProfileResults.withError(-2003)
                            }
                        }
                        // This branch reads notFriends and always maps the handle to -2002,
                        // regardless of any other data on the item.
                        SocialBlockStatusUpdated.type().name -> {
                            val pUser = item.notFriends()!!
                            map[pUser.handle()] =
                                ProfileResults.withError(
                                    -2002
                                )
                        }
                        SocialGetPresenceStart.type().name -> {
                            val pUser = item.notFound()!!
                            map[pUser.handle()] =
                                ProfileResults.withError(-2003)
                        }
                        else -> {
                            Log.e(TAG, "Unknown type ${item.typename()} returned")
                        }
                    }
                }
                return NetflixResult.withData(map)
            } else {
                // Only a null publicUsers list is reported as error -1; an empty list yields an
                // empty map wrapped as data.
                return NetflixResult.withError(-1, "Empty response from server")
            }
        } catch (e: ApolloException) {
            // The defaults are code -7 and the exception's message. When GraphQL errors exist,
            // only the first one is examined: a reason extension of INPUT_EXCEEDED_SIZE_LIMIT
            // switches the code to -2001, and its message replaces the exception's. For example, a
            // network failure with no response keeps -7.
            var code = -7
            var message: String? = e.localizedMessage
            if (!response?.errors.isNullOrEmpty()) {
                val extensions = response!!.errors!![0].extensions
                if (extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") {
                    code = -2001
                }
                message = response.errors!![0].message
            }
            return NetflixResult.withError(code, message)
        }
    }

    companion object {
        private const val TAG = "nf_PublicUsersRequest"
    }
}
