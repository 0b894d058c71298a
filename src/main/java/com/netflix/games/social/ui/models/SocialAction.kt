/*
 * An action the social screens ask for on one player: what to do (db.SocialAction) and to whom.
 */
package com.netflix.games.social.ui.models

import com.netflix.games.social.db.SocialAction as ActionType

data class SocialAction(val type: ActionType, val playerId: String)
