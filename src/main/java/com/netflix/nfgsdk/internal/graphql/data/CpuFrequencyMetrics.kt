/*
 * Defines a variable-free Apollo GraphQL query operation and the typed result tree its response
 * decodes into. Apollo calls adapter() to turn response JSON into Data, where a nullable metric
 * holds a composite whose list of diffs each pairs a NetflixTraceCategory with four profile
 * fragments. The server knows the operation only through OPERATION_ID and name(), because
 * document() always throws. rootField() supplies the compiled field Apollo walks alongside the
 * response.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CpuFrequencyMetricsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileDetailsFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileRelationFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileStatusFragment
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceCategory

class CpuFrequencyMetrics() : Query<CpuFrequencyMetrics.Data> {
    /**
     * metric is nullable, so a response without it yields Data(null) instead of a decoding
     * failure.
     */
    data class Data (
            val metric: Metric?
    ) : Query.Data

    data class Metric (
            val name: String,
            val composite: CompositeMetrics
    )

    /**
     * diffs is a non-null list whose entries may each be null, so consumers must skip null
     * elements one by one.
     */
    data class CompositeMetrics (
            val name: String,
            val diffs: List<Diff?>
    )

    data class Diff (
            val category: NetflixTraceCategory,
            val metrics: Metrics
    )

    /**
     * Four fragments selected on the same object are held side by side, and each is non-null
     * whenever a Metrics exists.
     */
    data class Metrics (
            val name: String,
            val profile: ProfileFragment,
            val profileDetails: ProfileDetailsFragment,
            val profileStatus: ProfileStatusFragment,
            val profileRelation: ProfileRelationFragment
    )

    companion object {
        val OPERATION_ID: String="cc1b253c-0c0a-439d-9c12-0a74e50a992c"
    }

    override fun adapter(): Adapter<Data> = CpuFrequencyMetricsResponseAdapter.Data.obj()

    /**
     * Writes nothing because the query takes no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun id(): String = OPERATION_ID

    override fun name(): String = "NgpFriendshipRecommendedFriends"

    /**
     * Throws on every call, so the request has to be sent by id() as a persisted query rather than
     * as document text.
     */
    override fun document(): String {
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it".toString())
    }

    /**
     * Builds a root field named data of type AchievementDatabase_Impl.type with its selection set
     * attached.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder(
                name = "data",
                type = AchievementDatabase_Impl.type
        )
                .selections(com.netflix.nfgsdk.internal.graphql.data.CpuFrequencyMetricsCollector.root)
                .build()
    }
}
