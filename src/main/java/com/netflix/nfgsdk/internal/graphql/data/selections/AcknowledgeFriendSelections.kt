/*
 * Builds, as Apollo compiled selections, what is requested from the ngpSocial_acknowledgeFriend
 * field and how its result is shaped. The lists nest leaf-first. Scalar leaves feed the success
 * branch's fields. Those feed the type-conditioned fragments on the result, which sit under the
 * single top-level field exposed through acknowledgeFriend. All lists are immutable and built
 * once, when the object initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AcknowledgeFriendResult
import com.netflix.nfgsdk.internal.graphql.data.type.CurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar
import com.netflix.nfgsdk.internal.graphql.data.type.IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.SocialNotification
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

// Compiled selections for the ngpSocial_acknowledgeFriend field and its outcome fragments.
public object AcknowledgeFriendSelections {
    /**
     * Object properties initialize in declaration order, so each leaf list must stay above every
     * list that nests it; declared below, it would still be null when the outer list is built.
     */
    private val readAtSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "readAt",
            type = DateTimeScalar.type
        )
            .build()
    )

    private val idSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = IdScalar.type.notNull()
        )
            .build()
    )

    private val developerMessageSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "developerMessage",
            type = StringScalar.type
        )
            .build()
    )

    /**
     * This is the same single developerMessage field as the list above, used by the shared
     * NGPSocial_ErrorOutcome fragment instead of the acknowledge-specific one.
     */
    private val errorDeveloperMessageSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "developerMessage",
            type = StringScalar.type
        )
            .build()
    )

    /**
     * These are the success branch's fields. The notifications type is [SocialNotification!]: the
     * list may be null but its elements may not, and each element contributes only readAt. The
     * nullable current player contributes only its id.
     */
    private val notificationsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "notifications",
            type = SocialNotification.type.notNull().list()
        )
            .selections(readAtSelections)
            .build(),
        CompiledField.Builder(
            name = "ngpCurrentPlayer",
            type = CurrentPlayer.type
        )
            .selections(idSelections)
            .build()
    )

    /**
     * __typename is selected so the concrete result type can be matched against each fragment's
     * possibleTypes. A result typed NGPSocial_AcknowledgeNotificationError matches both the second
     * and third fragments, and both select developerMessage.
     * NGPSocial_AcknowledgeNotificationSuccess matches only the first.
     */
    private val acknowledgeResultSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringScalar.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSocial_AcknowledgeNotificationSuccess",
            possibleTypes = listOf("NGPSocial_AcknowledgeNotificationSuccess")
        )
            .selections(notificationsSelections)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSocial_AcknowledgeNotificationError",
            possibleTypes = listOf("NGPSocial_AcknowledgeNotificationError")
        )
            .selections(developerMessageSelections)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSocial_ErrorOutcome",
            possibleTypes = listOf(
                "NGPSocial_AcceptInvitationError",
                "NGPSocial_AcknowledgeNotificationError",
                "NGPSocial_AddPlayerBlockError",
                "NGPSocial_AssociatedPlayerFriendshipLimitError",
                "NGPSocial_CurrentPlayerFriendshipLimitError",
                "NGPSocial_RejectInvitationError",
                "NGPSocial_RemoveFriendError",
                "NGPSocial_RemovePlayerBlockError",
                "NGPSocial_SendInvitationError",
                "NGPSocial_UpdatePrivacySettingsError",
                "NGPSocial_WithdrawInvitationError"
            )
        )
            .selections(errorDeveloperMessageSelections)
            .build()
    )

    /**
     * The single argument input is bound to the operation variable of the same name, so its value
     * comes from the variables supplied at execution. The result type is non-null.
     */
    private val acknowledgeFriendSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpSocial_acknowledgeFriend",
            type = AcknowledgeFriendResult.type.notNull()
        )
            .arguments(
                listOf(
                    CompiledArgument(
                        name = "input",
                        value = CompiledVariable("input")
                    )
                )
            )
            .selections(acknowledgeResultSelections)
            .build()
    )

    @JvmStatic
    val acknowledgeFriend: List<CompiledSelection>
        get() = acknowledgeFriendSelections
}
