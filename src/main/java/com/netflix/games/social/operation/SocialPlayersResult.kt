/*
 * The players of a server list as the social screens show them.
 */
package com.netflix.games.social.operation

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.FriendEntry
import com.netflix.games.social.ui.models.SocialPlayer

internal fun toSocialPlayersResult(result: NetflixResult<List<FriendEntry>>): NetflixResult<List<SocialPlayer>> {
    val entries = result.data ?: return NetflixResult.withError(result.error ?: com.netflix.games.Error(-1))
    return NetflixResult.withData(entries.map { SocialPlayer(it.entryUcid, it.handle, it.relationship, it.presence) })
}
