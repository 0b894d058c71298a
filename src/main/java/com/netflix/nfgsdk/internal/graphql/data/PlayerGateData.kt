/*
 * The query for the game's player gate settings (operation NgpPlayerGateConfig, no variables).
 * Its answer, ngpPlayerGateConfig of type NGPPlayerGateConfig, names the gated locations, the
 * number of wrong birth years allowed (threshold) and the age gate (NGPPlayerAgeGate: minAge,
 * maxAge). A game with no gate answers null.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonNumber
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl
import com.netflix.nfgsdk.internal.graphql.data.type.WifiConnection

/**
 * Fetches the game's gate settings with a query that has no variables and reads the reply
 * leniently. The adapter parses everything into generic maps, then uses safe casts, so fields of
 * the wrong type become null or empty instead of throwing. Numbers go through the companion's
 * number(), which accepts both plain Number values and JsonNumber. toJson throws, so the result is
 * read-only.
 */
class PlayerGateData : Query<PlayerGateData.Data> {
    override fun id(): String = OPERATION_NAME

    override fun document(): String = ""

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation doesn't have any variables
    }

    override fun adapter(): Adapter<Data> = object : Adapter<Data> {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            val data = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
            // A safe cast, so a missing, null or non-object config all give Data(null).
            val config = data["ngpPlayerGateConfig"] as? Map<String, Any?>
            return Data(config?.let {
                val ageGate = it["ageGate"] as? Map<String, Any?>
                // A non-list locations value becomes an empty list, and non-string entries are
                // dropped before safeValueOf. For example, ["A", 3, null] passes only "A".
                // threshold is truncated by toInt, so 2.7 becomes 2. The age gate is built only
                // when ageGate is an object.
                PlayerGateConfig(
                    (it["locations"] as? List<Any?>).orEmpty().filterIsInstance<String>().map(WifiConnection::safeValueOf),
                    number(it["threshold"])?.toInt(),
                    ageGate?.let { gate -> AgeGate(number(gate["minAge"]), number(gate["maxAge"])) },
                )
            })
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            throw UnsupportedOperationException("the player gate config is only read")
        }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = AchievementDatabase_Impl.type()).build()

    data class Data(val playerGateConfig: PlayerGateConfig?) : Query.Data

    data class PlayerGateConfig(
        val locations: List<WifiConnection>,
        val threshold: Int?,
        val ageGate: AgeGate?,
    )

    /**
     * Keeps the bounds as raw Number values, which may be Doubles when they came from a
     * JsonNumber, so callers choose the conversion. Either bound may be null.
     */
    class AgeGate(private val minAge: Number?, private val maxAge: Number?) {
        fun minAge(): Number? = minAge

        fun maxAge(): Number? = maxAge
    }

    companion object {
        const val OPERATION_NAME = "NgpPlayerGateConfig"

        /**
         * A Number passes through unchanged. A JsonNumber is parsed from its text as a Double, so
         * "18" becomes 18.0 and text that cannot be parsed becomes null. Any other type, including
         * a JSON string, gives null.
         */
        private fun number(value: Any?): Number? = when (value) {
            is Number -> value
            is JsonNumber -> value.value.toDoubleOrNull()
            else -> null
        }
    }
}
