/*
 * The record of a player that social client-logging events carry, as the signed-in profile sees them.
 */
package com.netflix.games.social.logging

import com.netflix.cl.model.game.SocialDbRecord
import com.netflix.games.social.ui.models.SocialPlayer

fun SocialPlayer.toSocialDbRecord(profileUcid: String): SocialDbRecord =
    SocialDbRecord(profileUcid, ucid, relationship.name, presence.name)
