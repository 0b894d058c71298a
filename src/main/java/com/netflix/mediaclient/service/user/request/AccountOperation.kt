/*
 * One account operation of the sign-in service (login, profile selection, account data, logout,
 * guest account), sent by name with its variables through the platform's GraphQL client. The SDK
 * carries no generated classes for these operations, so the answer is kept as the JSON object the
 * server sent; the requests read the fields they need from it.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class AccountOperation(
    private val operationName: String,
    private val variables: Map<String, Any?> = emptyMap(),
) : Mutation<AccountOperation.Data> {

    /** The operation's answer: the "data" object of the reply. */
    class Data(val fields: Map<String, Any?>) : Mutation.Data {
        @Suppress("UNCHECKED_CAST")
        fun obj(name: String): Map<String, Any?>? = fields[name] as? Map<String, Any?>
    }

    override fun id(): String = operationName

    override fun document(): String = ""

    override fun name(): String = operationName

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        variables.forEach { (name, value) ->
            writer.name(name)
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value)
        }
    }

    override fun adapter(): Adapter<Data> = object : Adapter<Data> {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data =
            Data(AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            AnyAdapter.toJson(writer, customScalarAdapters, value.fields)
        }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()
}
