/*
 * Describes a GraphQL mutation that takes no variables and whose Data holds one non-null string
 * value. The response adapter builds Data from the reply, and the generated selections supply the
 * root tree under the mutation type. Only the fixed id and the name identify the operation, since
 * document() throws.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

/**
 * The `NgpCreateSSOToken` GraphQL mutation; it takes no variables.
 */
class NgpCreateSSOTokenMutation : Mutation<NgpCreateSSOTokenMutation.Data> {

    /**
     * Equality and hashing depend only on value, so two results that carry the same string are
     * equal and share a hash.
     */
    class Data(

        val value: String
    ) : Mutation.Data {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (this.value != other.value) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String {
            return "CompositeMetrics(putMetric=$value)"
        }
    }

    companion object {

    }

    override fun id(): String {
        return "a8646d6a-9239-4101-afbb-99e4f0317111"
    }

    /**
     * Always throws IllegalStateException, because this operation keeps no document text to
     * return.
     */
    override fun document(): String {
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
    }

    override fun name(): String {
        return "NgpCreateSSOToken"
    }

    override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.adapter.NgpCreateSSOTokenMutationResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type()).selections(com.netflix.nfgsdk.internal.graphql.data.b.SystemMetricsLoggerDelegate.set()).build()

    /**
     * Left empty because the mutation declares no variables, so nothing is written to the JSON
     * writer.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }
}
