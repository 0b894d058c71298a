/*
 * Represents a GraphQL mutation that takes a required string and an optional string and returns
 * Data holding an optional Payload, whose non-null signup field carries SignupFlowState. Variables
 * go out through the generated variables adapter, which is passed this instance, and the response
 * adapter parses the reply into Data. Only a fixed id and a name identify the operation, because
 * document() throws. Payload, Data and the mutation itself compare and hash by value over every
 * field.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSignupReturningAccountContinueMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSignupReturningAccountContinueMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

/**
 * The `NgpSignupReturningAccountContinue` GraphQL mutation.
 */
class NgpSignupReturningAccountContinueMutation(

    val first: String,

    val second: String?

) : Mutation<NgpSignupReturningAccountContinueMutation.Data> {

    /**
     * signup is non-null, so a Payload that is present always carries flow state; only the payload
     * as a whole may be absent from Data.
     */
    class Payload(

        val value: String,

        val signup: SignupFlowState
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Payload) {
                return false
            }
            if (this.value != other.value) {
                return false
            }
            if (this.signup != other.signup) {
                return false
            }
            return true
        }

        /**
         * Combines the value and signup hashes with multiplier 31; both fields are non-null, so
         * neither term falls back to 0.
         */
        override fun hashCode(): Int {
            var result = value.hashCode()
            result = 31 * result + signup.hashCode()
            return result
        }

        override fun toString(): String {
            return "set(set=$value, CompositeMetrics=$signup)"
        }
    }

    /**
     * Returned by adapter(); payload is nullable, and a null payload makes hashCode return 0.
     */
    class Data(

        val payload: Payload?
    ) : Mutation.Data {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (this.payload != other.payload) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return payload.hashCode()
        }

        override fun toString(): String {
            return "putMetric(CompositeMetrics=$payload)"
        }
    }

    companion object {

    }

    override fun id(): String {
        return "44030a05-2c68-4a21-abce-29df37d826c0"
    }

    /**
     * Always throws IllegalStateException, so code that asks for the text fails, and the fixed id
     * is the only identity offered.
     */
    override fun document(): String {
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
    }

    override fun name(): String {
        return "NgpSignupReturningAccountContinue"
    }

    /**
     * Delegates to the generated variables adapter, which reads first and second from this
     * instance.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        NgpSignupReturningAccountContinueMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = NgpSignupReturningAccountContinueMutationResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type()).selections(com.netflix.nfgsdk.internal.graphql.data.selections.SignupReturningAccountContinueSelections.root()).build()

    /**
     * Equality covers both variables; a null second matches only another null second.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NgpSignupReturningAccountContinueMutation) {
            return false
        }
        if (this.first != other.first) {
            return false
        }
        if (this.second != other.second) {
            return false
        }
        return true
    }

    /**
     * second may be null, and a null value hashes to 0 in Kotlin, so with second null the result
     * is 31 * first.hashCode().
     */
    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        return result
    }

    override fun toString(): String {
        return "Sysconf(diff=$first, putMetric=$second)"
    }
}
