/*
 * Runs a social operation query for one id over the given GraphQL client.
 */
package com.netflix.games.social.ui.viewmodel

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationCall
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient

/**
 * A new SocialOperationCall is built on every call, so no call object is shared between requests.
 */
private suspend fun fetchSocialOperation(
    client: GraphQlClient,
    id: String
): NetflixResult<SocialOperationResult> = SocialOperationCall(client, id).execute()
