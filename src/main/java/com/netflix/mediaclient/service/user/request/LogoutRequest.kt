/*
 * Tells the sign-in service that the signed-in user logs out; the service ends the user's session.
 */
package com.netflix.mediaclient.service.user.request

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

class LogoutRequest(private val client: GraphQLClient) {
    suspend fun execute(): Status = AccountRequests.send(client, AccountOperation("NgpLogout"), "ngpLogout").status
}
