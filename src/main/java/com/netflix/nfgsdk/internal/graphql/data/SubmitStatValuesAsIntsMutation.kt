/*
 * The SubmitStatValuesAsInts mutation: sends stat values (statsArray, each an
 * NGPStat_SubmitStatValueAsIntInput, held by type.CurrentProfileGetError) and reads back one
 * outcome per stat, told apart by its __typename (success, unknown or archived stat definition).
 * Its selections are SubmitStatValuesAsIntsSelections; the adapters are kept here.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.selections.SubmitStatValuesAsIntsSelections
import com.netflix.nfgsdk.internal.graphql.data.type.CurrentProfileGetError
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

/**
 * Submits stat values and reads one outcome per stat. Unlike the map-based operations beside it,
 * it reads and writes with streaming typed adapters. StatInput writes each input as an object, and
 * DataAdapter reads the ngpStat_submitStatValuesAsInts list, handing each element to
 * OutcomeAdapter. rootField attaches SubmitStatValuesAsIntsSelections as the selection tree. Both
 * response adapters also implement toJson in the same shape, so Data can be written back as well
 * as read. Each Outcome keeps only its __typename, from which isSuccess is derived.
 */
data class SubmitStatValuesAsIntsMutation(val statsArray: List<CurrentProfileGetError>) : Mutation<SubmitStatValuesAsIntsMutation.Data> {

  override fun id(): String = "db46fdcf-4a62-4a20-9ceb-c1b865c5c12b"

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "SubmitStatValuesAsInts"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("statsArray")
    // obj() wraps each written input in begin and end object, and list() writes them as an array
    // in statsArray order.
    StatInput.obj().list().toJson(writer, customScalarAdapters, statsArray)
  }

  override fun adapter(): Adapter<Data> = DataAdapter.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", MutationType.type()).selections(SubmitStatValuesAsIntsSelections.root()).build()

  /** One outcome per submitted stat, in the order they were sent. */
  data class Data(val outcomes: List<Outcome>) : Mutation.Data

  data class Outcome(val __typename: String) {
    /**
     * Every other typename, such as the unknown or archived definition outcomes, counts as not a
     * success.
     */
    val isSuccess: Boolean get() = __typename == "NGPStat_SubmitStatValueAsIntSuccess"
  }

  /**
   * Input only: reading one back throws, because this type is only sent.
   */
  private object StatInput : Adapter<CurrentProfileGetError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentProfileGetError =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentProfileGetError) {
      // The three fields are written in a fixed order inside the object that obj() opened.
      writer.name("statDefinitionName")
      StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
      writer.name("statValue")
      IntAdapter.toJson(writer, customScalarAdapters, value.statValue)
      writer.name("idempotentKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
    }
  }

  private object OutcomeAdapter : Adapter<Outcome> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Outcome {
      var typename: String? = null
      // selectName returns the index of a listed name, skips fields that are not listed, and
      // returns -1 at the end of the object, which ends the loop. If __typename repeats, the last
      // value wins.
      while (true) {
        when (reader.selectName(listOf("__typename"))) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException.
      return Outcome(checkNotNull(typename) { "__typename was not found" })
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Outcome) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  private object DataAdapter : Adapter<Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var outcomes: List<Outcome>? = null
      while (true) {
        when (reader.selectName(listOf("ngpStat_submitStatValuesAsInts"))) {
          // Each element is read as an object by OutcomeAdapter, and the list keeps the server's
          // order, one outcome per submitted stat.
          0 -> outcomes = OutcomeAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The field is required, unlike ngpProgress_slot in ServerError: when it is absent the read
      // fails.
      return Data(checkNotNull(outcomes) { "ngpStat_submitStatValuesAsInts was not found" })
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("ngpStat_submitStatValuesAsInts")
      // Written with the same field name and element adapter used for reading, so a written Data
      // reads back unchanged.
      OutcomeAdapter.obj().list().toJson(writer, customScalarAdapters, value.outcomes)
    }
  }
}
