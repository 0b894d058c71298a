/*
 * Immutable UI model of one social player: only name and relationship are required, and every
 * other field defaults to null, Status.NA or an empty list.
 */
package com.netflix.games.social.ui.models

import com.netflix.games.social.db.SocialEvidence
import com.netflix.games.social.db.SocialRelationship

data class SocialPlayerModel(
    val name: String,
    val label: String? = null,
    val description: String? = null,
    val status: Status = Status.NA,
    val evidence: List<SocialEvidence> = emptyList(),
    val relationship: SocialRelationship,
    val detail: String? = null,
    val count: Int? = null,
    val timestamp: Long? = null
) {
    override fun toString(): String {
        // The labels do not match the property names; they follow declaration order, so name
        // prints as set and timestamp as equals.
        return "CompositeMetrics(set=$name, diff=$label, CompositeMetrics=$description, getMetric=$status, " +
            "putMetric=$evidence, setIsValid=$relationship, isValid=$detail, getMetrics=$count, equals=$timestamp)"
    }
}
