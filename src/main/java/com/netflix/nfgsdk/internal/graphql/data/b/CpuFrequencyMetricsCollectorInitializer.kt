/*
 * Declares a fixed GraphQL selection tree for the login configuration and the country list, and
 * exposes its root through diff. The leaf lists are property initializers. They run top to bottom
 * when the object is first used, so every list appears above the list that nests it through
 * selections. Several small lists are repeated with identical contents instead of being shared.
 * All callers receive the same configFields instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.SystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.SystemMetricsLoggerDelegate
import com.netflix.nfgsdk.internal.graphql.data.type.build
import com.netflix.nfgsdk.internal.graphql.data.type.dumpEvent
import com.netflix.nfgsdk.internal.graphql.data.type.existExclusiveSession
import com.netflix.nfgsdk.internal.graphql.data.type.invoke
import com.netflix.nfgsdk.internal.graphql.data.type.onReceive
import com.netflix.nfgsdk.internal.graphql.data.type.readNumber
import com.netflix.nfgsdk.internal.graphql.data.type.wtf

// Compiled selection set for the login configuration and the list of countries.
object CpuFrequencyMetricsCollectorInitializer {
    /**
     * Fields of recaptchaConfiguration; both siteKey and timeoutMs are non-null, so a response
     * that leaves either out does not fit this shape.
     */
    private val keyAndTimeout: List<CompiledSelection> = listOf(
        CompiledField.Builder("siteKey", InterfaceProxyHelper.set.getMetric().notNull()).build(),
        CompiledField.Builder("timeoutMs",
            onReceive.getMetric.putMetric().notNull()
        ).build()
    )
    /**
     * Length and pattern rules for userLoginId; all three fields are nullable, so each rule may be
     * absent.
     */
    private val lengthRulesA: List<CompiledSelection> = listOf(
        CompiledField.Builder("minLength", onReceive.getMetric.putMetric()).build(),
        CompiledField.Builder("maxLength", onReceive.getMetric.putMetric()).build(),
        CompiledField.Builder("validationPattern", InterfaceProxyHelper.set.getMetric())
            .build()
    )
    /**
     * Same shape as lengthRulesA but a separate list, used for the password field.
     */
    private val lengthRulesB: List<CompiledSelection> = listOf(
        CompiledField.Builder("minLength", onReceive.getMetric.putMetric()).build(),
        CompiledField.Builder("maxLength", onReceive.getMetric.putMetric()).build(),
        CompiledField.Builder("validationPattern", InterfaceProxyHelper.set.getMetric())
            .build()
    )
    /**
     * Leaf for the startGuestMode label; identical in content to valueOnly and plainValue, but
     * each parent gets its own instance.
     */
    private val valueField: List<CompiledSelection> =
        listOf(CompiledField.Builder("value", InterfaceProxyHelper.set.getMetric())
            .build())
    private val labelWithValue: List<CompiledSelection> = listOf(
        CompiledField.Builder("label", dumpEvent.CompositeMetrics.getMetric())
            .selections(valueField).build()
    )
    /**
     * The format argument is fixed to MARKDOWN, so welcomeDescription's value is always requested
     * in that format; callers cannot change it at run time.
     */
    private val formattedValue: List<CompiledSelection> = listOf(
        CompiledField.Builder("value", InterfaceProxyHelper.set.getMetric()).arguments(
            listOf(
                CompiledArgument(
                    "format",
                    "MARKDOWN"
                )
            )
        ).build()
    )
    private val valueOnly: List<CompiledSelection> =
        listOf(CompiledField.Builder("value", InterfaceProxyHelper.set.getMetric())
            .build())
    /**
     * Label selection for signIn, built the same way as labelWithValue.
     */
    private val labelWithValueOnly: List<CompiledSelection> = listOf(
        CompiledField.Builder("label", dumpEvent.CompositeMetrics.getMetric())
            .selections(valueOnly).build()
    )
    /**
     * Must stay below all the lists it references, because an initializer that reads a property
     * declared further down would get null at that point. Only flowKey is non-null here;
     * recaptchaConfiguration, userLoginId, password, supportsSignup, startGuestMode,
     * welcomeDescription and signIn may all be absent.
     */
    private val loginFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("flowKey", InterfaceProxyHelper.set.getMetric().notNull()).build(),
        CompiledField.Builder("recaptchaConfiguration", SystemMetricsLoggerDelegate.set.diff())
            .selections(keyAndTimeout).build(),
        CompiledField.Builder("userLoginId", SystemMetricsCollector.putMetric.diff())
            .selections(lengthRulesA).build(),
        CompiledField.Builder("password", SystemMetricsCollector.putMetric.diff())
            .selections(lengthRulesB).build(),
        CompiledField.Builder("supportsSignup", invoke.putMetric.set())
            .build(),
        CompiledField.Builder("startGuestMode", build.putMetric.putMetric())
            .selections(labelWithValue).build(),
        CompiledField.Builder("welcomeDescription", existExclusiveSession.set.putMetric())
            .selections(formattedValue).build(),
        CompiledField.Builder("signIn", build.putMetric.putMetric())
            .selections(labelWithValueOnly).build()
    )
    private val plainValue: List<CompiledSelection> =
        listOf(CompiledField.Builder("value", InterfaceProxyHelper.set.getMetric())
            .build())
    /**
     * code is the only non-null country field; phoneCodePrefix and name may be missing for any
     * country.
     */
    private val countryFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("phoneCodePrefix", InterfaceProxyHelper.set.getMetric()).build(),
        CompiledField.Builder("code", InterfaceProxyHelper.set.getMetric().notNull()).build(),
        CompiledField.Builder("name", dumpEvent.CompositeMetrics.getMetric())
            .selections(plainValue).build()
    )
    /**
     * countries uses notNull().list() without a final notNull, so the list itself may be null but
     * any entry it holds is non-null, like [T!] in GraphQL terms.
     */
    private val configFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("ngpLoginConfiguration", wtf.getMetric.CompositeMetrics())
            .selections(loginFields).build(),
        CompiledField.Builder("countries",
            readNumber.getMetric.CompositeMetrics().notNull().list()
        )
            .selections(countryFields).build()
    )

    /**
     * Static entry point for Java callers that returns the root selections; the same list instance
     * is returned on every call.
     */
    @JvmStatic
    fun diff(): List<CompiledSelection> {
        return configFields
    }
}
