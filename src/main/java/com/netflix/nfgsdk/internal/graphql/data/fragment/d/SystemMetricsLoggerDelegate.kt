/*
 * Describes, as Apollo compiled selections, an object with an optional display string, an optional
 * logging-data object that carries only an impression token, and an optional list of buttons. Each
 * button always reports __typename, and it gets the shared button fields from
 * ButtonSelections.CompositeMetrics() when its type is one of the ten listed in the PinotButton
 * fragment. The sub-lists are declared before the top-level list that embeds them, and diff()
 * returns that list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AlertClosed
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixGamesCompanion

object SystemMetricsLoggerDelegate {
    /**
     * impressionToken is nullable, so logging data may be present without a token.
     */
    private val loggingDataSelections: List<CompiledSelection> =
        listOf(
            // LoggingData.impressionToken
            CompiledField
                .Builder(
                    name = "impressionToken",
                    type = InterfaceProxyHelper.set.getMetric(),
                ).build(),
        )
    /**
     * A button whose __typename is PinotHawkinsButton gets the shared button fields, while an
     * unlisted button type yields only __typename. A new button type has to be added to
     * possibleTypes before its fields are selected.
     */
    private val buttonSelections: List<CompiledSelection> =
        listOf(
            CompiledField
                .Builder(
                    name = "__typename",
                    type = InterfaceProxyHelper.set.getMetric().notNull(),
                ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "PinotButton",
                    possibleTypes =
                        listOf(
                            "PinotPlaybackButton",
                            "PinotAddToListButton",
                            "PinotPrePostPlayDefaultButton",
                            "PinotPrePostPlayCountdownButton",
                            "PinotPrePostPlayCountdownWithProgressBarButton",
                            "PinotTextWithChevronButton",
                            "PinotHawkinsButton",
                            "PinotCountdownHawkinsButton",
                            "ab67034_PinotArtworkButton",
                            "PinotMessagingHawkinsButton",
                        ),
                ).selections(ButtonSelections.CompositeMetrics())
                .build(),
        )

    /**
     * buttons uses list() with notNull() at neither level, so the list may be null and may also
     * hold null entries, [T] in GraphQL notation. displayString and loggingData are optional too.
     */
    private val selections: List<CompiledSelection> =
        listOf(
            // basic field
            CompiledField
                .Builder(
                    name = "displayString",
                    type = InterfaceProxyHelper.set.getMetric(),
                ).build(),
            // logging data
            CompiledField
                .Builder(
                    name = "loggingData",
                    type = NetflixGamesCompanion.set.getMetric(),
                ).selections(loggingDataSelections)
                .build(),
            CompiledField
                .Builder(
                    name = "buttons",
                    type = AlertClosed.putMetric.diff().list(),
                ).selections(buttonSelections)
                .build(),
        )

    @JvmStatic
    fun diff(): List<CompiledSelection> = selections
}
