/*
 * Reads and writes an EventSend value, which is a __typename plus up to four treatment fragments
 * chosen by the concrete type name. fromJson first scans the object for __typename. Then, for each
 * of the four type conditions, it rewinds the reader and, if the type name matches, lets that
 * treatment's response adapter read the same object; the other fragments stay null. toJson writes
 * __typename and then the fields of each non-null fragment into the current object. Because rewind
 * is always called, the reader passed in must support rewinding.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object EventSender {
  object SendAdapter : Adapter<EventSend> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    EventSend {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException here, since the type name decides which
      // fragments apply.
      checkNotNull(typename) {
        "__typename was not found"
      }
      // each matching type condition reads the object again from its start
      reader.rewind()
      // A possibleTypes with one name matches only that exact type name, so at most one of the
      // four branches runs. For example, with __typename "PinotBoxShotEntityTreatment", only
      // boxShot is read, and appIcon, standardBoxshot and playGameBillboard are null.
      val appIcon = if (possibleTypes("PinotAppIconEntityTreatment").evaluate(
          customScalarAdapters.variables(), typename)) {
        PinotAppIconEntityTreatmentResponseAdapter.PinotAppIconEntityTreatmentAdapter.fromJson(reader,
            customScalarAdapters)
      } else {
        null
      }
      // Rewinding before every condition, whether or not the previous one matched, makes each
      // fragment adapter start at the first key no matter what earlier branches consumed.
      reader.rewind()
      val boxShot = if (possibleTypes("PinotBoxShotEntityTreatment").evaluate(
          customScalarAdapters.variables(), typename)) {
        PinotBoxShotEntityTreatmentResponseAdapter.PinotBoxShotEntityTreatmentAdapter.fromJson(reader,
            customScalarAdapters)
      } else {
        null
      }
      reader.rewind()
      val standardBoxshot = if (possibleTypes("PinotStandardBoxshotEntityTreatment").evaluate(
          customScalarAdapters.variables(), typename)) {
        PinotStandardBoxshotEntityTreatmentResponseAdapter.PinotStandardBoxshotEntityTreatmentAdapter.fromJson(
            reader, customScalarAdapters)
      } else {
        null
      }
      reader.rewind()
      val playGameBillboard = if (possibleTypes("PinotPlayGameBillboardEntityTreatment").evaluate(
          customScalarAdapters.variables(), typename)) {
        PinotPlayGameBillboardEntityTreatmentResponseAdapter.PinotPlayGameBillboardEntityTreatmentAdapter.fromJson(
            reader, customScalarAdapters)
      } else {
        null
      }
      return EventSend(
          typename = typename,
          appIcon = appIcon,
          boxShot = boxShot,
          standardBoxshot = standardBoxshot,
          playGameBillboard = playGameBillboard
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: EventSend
    ) {
      // Fragment fields are written into the same object as __typename, so the caller must open
      // and close that object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // Null fragments are skipped rather than written as null, because their fields have no key
      // of their own in the object.
      if (value.appIcon != null) {
        PinotAppIconEntityTreatmentResponseAdapter.PinotAppIconEntityTreatmentAdapter.toJson(writer,
            customScalarAdapters, value.appIcon)
      }
      if (value.boxShot != null) {
        PinotBoxShotEntityTreatmentResponseAdapter.PinotBoxShotEntityTreatmentAdapter.toJson(writer,
            customScalarAdapters, value.boxShot)
      }
      if (value.standardBoxshot != null) {
        PinotStandardBoxshotEntityTreatmentResponseAdapter.PinotStandardBoxshotEntityTreatmentAdapter.toJson(
            writer, customScalarAdapters, value.standardBoxshot)
      }
      if (value.playGameBillboard != null) {
        PinotPlayGameBillboardEntityTreatmentResponseAdapter.PinotPlayGameBillboardEntityTreatmentAdapter.toJson(
            writer, customScalarAdapters, value.playGameBillboard)
      }
    }

    /**
     * Only __typename is selected directly; every other key is left for the fragment adapters to
     * read after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )
  }
}
