/*
 * Writes one consent of a sign-up registration input (the consents list that JSONException writes):
 * the GraphQL input AcquisitionConsentAcceptance, held by the StatefulSystemMetricsCollector class,
 * with its two required fields consentKey and accepted. The enclosing braces come from obj() at the
 * call site. Reading always throws, since an input type is only ever sent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Named in full: this package has an adapter object of the same simple name.
public object ConsentInputAdapter :
    Adapter<com.netflix.nfgsdk.internal.graphql.data.type.StatefulSystemMetricsCollector> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.StatefulSystemMetricsCollector {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.StatefulSystemMetricsCollector,
  ) {
    writer.name("consentKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.consentKey)
    writer.name("accepted")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.accepted)
  }
}
