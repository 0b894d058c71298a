/*
 * The public-user lookup (NgpPublicUsers): sends a list of handles and reads, for each, a public
 * user (friend: handle and gamer data with the player id), a user the caller may not see
 * (notFriends) or an unknown handle (notFound), told apart by __typename. The SDK carries no
 * generated adapter for it, so the reply is read from the JSON the server sent.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("UNCHECKED_CAST")
class PublicUsersQuery(val handles: List<String>) : Query<PublicUsersQuery.Data> {
    override fun id(): String = "NgpPublicUsers"

    override fun document(): String = ""

    override fun name(): String = "NgpPublicUsers"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("handles")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, handles)
    }

    override fun adapter(): Adapter<Data> = object : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            val fields = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
            return Data((fields["publicUsers"] as? List<Map<String, Any?>>)?.map { item ->
                Item(item["__typename"] as String, user(item["friend"]), user(item["notFriends"]), user(item["notFound"]))
            })
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            throw UnsupportedOperationException("the reply is only read")
        }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    private fun user(value: Any?): User? = (value as? Map<String, Any?>)?.let { user ->
        val ucid = (((user["gamer"] as? Map<String, Any?>)?.get("info") as? Map<String, Any?>)
            ?.get("gamerData") as? Map<String, Any?>)?.get("ucid") as? String
        User(user["handle"] as String, Gamer(Info(ucid?.let(::GamerData))))
    }

    class Data(private val publicUsers: List<Item>?) : Query.Data {
        fun publicUsers(): List<Item>? = publicUsers
    }

    class Item(private val typename: String, private val friend: User?, private val notFriends: User?, private val notFound: User?) {
        fun typename(): String = typename

        fun friend(): User? = friend

        fun notFriends(): User? = notFriends

        fun notFound(): User? = notFound
    }

    class User(private val handle: String, private val gamer: Gamer?) {
        fun handle(): String = handle

        fun gamer(): Gamer? = gamer
    }

    class Gamer(private val info: Info?) {
        fun info(): Info? = info
    }

    class Info(private val gamerData: GamerData?) {
        fun gamerData(): GamerData? = gamerData
    }

    /** The public user's player id. */
    class GamerData(val ucid: String)
}
