/*
 * The OAuth2 login mutation: exchanges the code the web sign-in page handed back, for the sign-in
 * flow it was issued in, for the account. The answer's login field is an OAuth2LoginOutcome
 * holding the account; its fields are kept as the JSON object the server sent (the account
 * fragment), which AccountDataParser reads.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSizeType
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

data class OAuth2LoginMutation(
    val flow: String,
    val userContext: String,
    val options: ImageSizeType,
) : Mutation<OAuth2LoginMutation.Data> {

    class Data(val login: Login?) : Mutation.Data

    /** The login field; it is always an OAuth2LoginOutcome, so its fragment is always there. */
    class Login(val __typename: String, val onPlayerAccessCheck: OnPlayerAccessCheck)

    class OnPlayerAccessCheck(val account: Account)

    class Account(val accountFragment: Map<String, Any?>)

    override fun id(): String = name()

    override fun document(): String = ""

    override fun name(): String = "NgpOAuth2Login"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("flow").value(flow)
        writer.name("userContext").value(userContext)
        writer.name("options").value(options.rawValue)
    }

    override fun adapter(): Adapter<Data> = object : Adapter<Data> {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            val data = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
            val login = data["login"] as? Map<String, Any?> ?: return Data(null)
            val account = login["account"] as Map<String, Any?>
            return Data(Login(login["__typename"] as String, OnPlayerAccessCheck(Account(account))))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            val login = value.login?.let { mapOf("__typename" to it.__typename, "account" to it.onPlayerAccessCheck.account.accountFragment) }
            AnyAdapter.toJson(writer, customScalarAdapters, mapOf("login" to login))
        }
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type()).build()
}
