/*
 * Defines the NgpProgressGetSlotIds query for the Apollo runtime, which takes no variables. It is
 * sent by id(), the response adapter turns the reply into Data, and rootField hands the selection
 * tree to the cache. Data holds a non-null list of Slot entries, each pairing a name with a SlotId
 * that wraps one string.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpProgressGetSlotIdsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.`data`.selections.ProcFileReader
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

class NgpProgressGetSlotIdsQuery : Query<NgpProgressGetSlotIdsQuery.Data> {

  
  override fun id() = "b56dcde7-69ba-4f12-a723-a5fac3606e24"
  /**
   * Always throws, so only id() identifies the operation to the server.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
  override fun name(): String {
    return "NgpProgressGetSlotIds"
  }

  override fun adapter(): Adapter<Data> {
    return NgpProgressGetSlotIdsResponseAdapter.Data.obj()
  }

  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = "data", type = QueryType.type())
          .selections(selections = ProcFileReader.set()).build()
  }

  /**
   * Left empty because the query declares no variables, so nothing is written to the JSON writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  data class SlotId(
    val value: String
  ) {
    override fun toString(): String = "getMetric(CompositeMetrics=$value)"
  }

  companion object

  data class Slot(
    val name: String,
    val slotId: SlotId
  ) {
    override fun toString(): String = "diff(diff=$name, putMetric=$slotId)"
  }

  data class Data(
    val slots: List<Slot>
  ) : Query.Data {
    companion object {

      /**
       * Slot limit of 8 held on Data's companion; Data stores the slots list as given and does not
       * compare its size against this value.
       */
      const val MAX_SLOTS = 8
    }

    override fun toString(): String = "set(putMetric=$slots)"
  }
}
