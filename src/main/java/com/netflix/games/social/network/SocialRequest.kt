/*
 * A social GraphQL operation by name: its variables are written as given and the reply's data is
 * kept as a JSON map, which SocialApiClient reads. Used only for calls no generated operation
 * covers; AsPlayer sends a generated mutation with the acting player beside its variables.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * Lets a GraphQL operation be sent by name with its reply kept untyped. SocialQuery and
 * SocialMutation write a plain variable map, and one shared read-only adapter decodes the whole
 * data object into SocialData's root map. AsPlayer instead wraps a generated mutation and appends
 * a playerId variable. SocialData implements both Query.Data and Mutation.Data so that single
 * adapter serves both operation kinds.
 */
data class SocialData(val root: Map<String, Any?>) : Query.Data, Mutation.Data

/**
 * The decoded value is cast to a map, so the data must be a JSON object. Writing SocialData is
 * refused with UnsupportedOperationException.
 */
private val socialDataAdapter = object : Adapter<SocialData> {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialData =
        SocialData(AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SocialData) =
        throw UnsupportedOperationException("SocialData is only read")
}

/**
 * Null values are written as explicit JSON null rather than left out. For example, getPlayers with
 * a null relationship still sends "relationship": null.
 */
private fun writeVariables(variables: Map<String, Any?>, writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    variables.forEach { (name, value) ->
        writer.name(name)
        if (value == null) writer.nullValue() else AnyAdapter.toJson(writer, customScalarAdapters, value)
    }
}

class SocialQuery(private val name: String, private val variables: Map<String, Any?>) : Query<SocialData> {
    /**
     * id() and name() both return the given name. document() throws IllegalStateException through
     * error(), so anything that asks for the document text fails.
     */
    override fun id(): String = name
    override fun document(): String = error("The query document was removed from this operation.")
    override fun name(): String = name
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        writeVariables(variables, writer, customScalarAdapters)
    override fun adapter(): Adapter<SocialData> = socialDataAdapter
    /**
     * The root field is named data and typed as the schema's Query type; SocialMutation uses the
     * Mutation type instead.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = QueryType.type()).build()
}

class SocialMutation(private val name: String, private val variables: Map<String, Any?>) : Mutation<SocialData> {
    override fun id(): String = name
    override fun document(): String = error("The mutation document was removed from this operation.")
    override fun name(): String = name
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        writeVariables(variables, writer, customScalarAdapters)
    override fun adapter(): Adapter<SocialData> = socialDataAdapter
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = MutationType.type()).build()
}

/** A generated mutation sent with the acting player as the "playerId" variable beside its own. */
class AsPlayer<D : Mutation.Data>(private val mutation: Mutation<D>, private val playerId: String) : Mutation<D> by mutation {
    /**
     * Every member is delegated to the wrapped mutation except the variables. These are the
     * mutation's own, followed by playerId written into the same object.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        mutation.serializeVariables(writer, customScalarAdapters)
        writer.name("playerId")
        writer.value(playerId)
    }
}
