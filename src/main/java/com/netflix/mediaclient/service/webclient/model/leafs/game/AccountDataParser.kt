/*
 * Reads the account a sign-in answer holds (its account fragment, the JSON object the server
 * sent) into AccountData. An account without its guid, or with a profile without its guid, misses
 * critical fields and is not valid.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.service.user.AccountData

object AccountDataParser {
    fun isValid(accountFragment: Map<String, Any?>): Boolean {
        val profiles = accountFragment["profiles"] ?: emptyList<Any?>()
        return accountFragment["accountGuid"] is String &&
            profiles is List<*> && profiles.all { (it as? Map<*, *>)?.get("profileGuid") is String }
    }

    fun parse(accountFragment: Map<String, Any?>): AccountData = AccountData.fromJson(accountFragment)
}
