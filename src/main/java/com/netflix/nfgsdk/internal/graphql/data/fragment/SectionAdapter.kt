/*
 * Reads and writes the Pinot section fields (InterfaceProxyHelper) inside a section node that
 * ConnectionAdapters.NodeAdapter has opened and buffered. read takes the common fields named in
 * d.SystemMetricsLogger (__typename, id, sectionId, version, loggingData, displayString,
 * sectionTreatment), then for each concrete section type that matches __typename rewinds and
 * hands the same object to that type's adapter. write emits the same names into the open object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Adapts the section interface type InterfaceProxyHelper. It keeps no state of its own, so one
 * shared object serves every call. The reader it gets must allow rewind(), because each type
 * fragment that matches is read in a second pass over the same object.
 */
object SectionAdapter : Adapter<InterfaceProxyHelper> {
  /**
   * The indices in read's when follow this list: 0 is __typename and 6 is sectionTreatment. Adding
   * or reordering a name means renumbering those branches too. selectName skips any name that is
   * not listed here.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "id",
    "sectionId",
    "version",
    "loggingData",
    "displayString",
    "sectionTreatment"
  )

  /**
   * Both Adapter overrides only forward to read and write. Code that holds SectionAdapter directly
   * and code that holds it as an Adapter therefore behave the same.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterfaceProxyHelper =
    read(reader, customScalarAdapters)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterfaceProxyHelper) =
    write(writer, customScalarAdapters, value)

  /**
   * The fields start null and are filled in whatever order the JSON gives them, and a name that
   * appears twice overwrites the earlier value. The loop ends when selectName finds no further
   * listed name in the object.
   */
  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterfaceProxyHelper {
    var __typename: String? = null
    var id: String? = null
    var sectionId: String? = null
    var version: String? = null
    // loggingData and sectionTreatment stay null both when their key is absent and when it holds
    // JSON null, because nullable() turns JSON null into null.
    var loggingData: InterfaceProxyHelper.putMetric? = null
    var displayString: String? = null
    var sectionTreatment: InterfaceProxyHelper.CompositeMetrics? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // __typename, id and sectionId go through StringAdapter and are required. version and
        // displayString use NullableStringAdapter and accept JSON null.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> sectionId = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> version = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // This field is not buffered, since LoggingDataAdapter reads its two names in one pass and
        // never rewinds.
        4 -> loggingData = LoggingDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        5 -> displayString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Buffered so that the treatment adapter can rewind to read its type fragments.
        6 -> sectionTreatment = SectionTreatmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each checkNotNull throws IllegalStateException with its message when a required name was
    // absent. It also smart-casts the three values to String, so they can fill the constructor's
    // non-null parameters.
    checkNotNull(__typename) { "__typename was not found" }
    checkNotNull(id) { "id was not found" }
    checkNotNull(sectionId) { "sectionId was not found" }

    // Each section type fragment has one possible type, so at most one of them is read.
    var zeroItems: TimeoutError? = null
    if (possibleTypes("PinotZeroItemsSection").evaluate(customScalarAdapters.variables(), __typename)) {
      // The loop above has already consumed the object, so each fragment must rewind to its start.
      // Every branch rewinds on its own, so no branch depends on which others ran before it.
      reader.rewind()
      zeroItems = ComposeViewOverlayManager.TimeoutErrorAdapter.fromJson(reader, customScalarAdapters)
    }
    var singleItem: RequestResourceLocationType? = null
    if (possibleTypes("PinotSingleItemSection").evaluate(customScalarAdapters.variables(), __typename)) {
      reader.rewind()
      singleItem = ServerError.RequestResourceLocationTypeAdapter.fromJson(reader, customScalarAdapters)
    }
    var carousel: Sysconf? = null
    // Example: a __typename of "PinotCarouselSection" makes only this fifth test true. zeroItems,
    // singleItem, gallery and listSection stay null, while carousel holds whatever entities the
    // object carries. A __typename that matches none of the five leaves all of them null but still
    // keeps the common fields.
    if (possibleTypes("PinotCarouselSection").evaluate(customScalarAdapters.variables(), __typename)) {
      reader.rewind()
      carousel = CarouselSectionAdapter.fromJson(reader, customScalarAdapters)
    }
    var gallery: getScNProcessorsConf? = null
    if (possibleTypes("PinotGallerySection").evaluate(customScalarAdapters.variables(), __typename)) {
      reader.rewind()
      gallery = GallerySectionAdapter.fromJson(reader, customScalarAdapters)
    }
    var listSection: getBatteryLevel? = null
    if (possibleTypes("PinotListSection").evaluate(customScalarAdapters.variables(), __typename)) {
      reader.rewind()
      listSection = ListSectionAdapter.fromJson(reader, customScalarAdapters)
    }

    // The constructor takes its arguments by position, so this order must match
    // InterfaceProxyHelper's parameters. Swapping two String? values such as version and
    // displayString would still compile.
    return InterfaceProxyHelper(
      __typename,
      id,
      sectionId,
      version,
      loggingData,
      displayString,
      sectionTreatment,
      zeroItems,
      singleItem,
      carousel,
      gallery,
      listSection
    )
  }

  /**
   * This method writes names only; the caller has begun the object and closes it afterwards. Each
   * getter pairs with one name: putMetric() gives __typename, getMetric() gives id, set() gives
   * sectionId and CompositeMetrics() gives version.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterfaceProxyHelper) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.putMetric())
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.getMetric())
    writer.name("sectionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.set())
    writer.name("version")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.CompositeMetrics())
    writer.name("loggingData")
    // diff() supplies loggingData, setIsValid() supplies displayString and isValid() supplies
    // sectionTreatment. Each of these names is written even when its value is null.
    LoggingDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.diff())
    writer.name("displayString")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.setIsValid())
    writer.name("sectionTreatment")
    SectionTreatmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.isValid())

    // The type fragments write their fields into the same open object.
    value.equals()?.let { ComposeViewOverlayManager.TimeoutErrorAdapter.toJson(writer, customScalarAdapters, it) }
    // A fragment that did not match at read time is null, so for a value built by read at most one
    // of these five calls writes anything. equals() supplies zeroItems, getMetrics() singleItem,
    // createMetrics() carousel, CompositeMetricsCollector() gallery and
    // CompositeMetricsCollectorBuilder() listSection.
    value.getMetrics()?.let { ServerError.RequestResourceLocationTypeAdapter.toJson(writer, customScalarAdapters, it) }
    value.createMetrics()?.let { CarouselSectionAdapter.toJson(writer, customScalarAdapters, it) }
    value.CompositeMetricsCollector()?.let { GallerySectionAdapter.toJson(writer, customScalarAdapters, it) }
    value.CompositeMetricsCollectorBuilder()?.let { ListSectionAdapter.toJson(writer, customScalarAdapters, it) }
  }

  /**
   * loggingData: the optional trackId and feature that d.SystemMetricsLogger selects, held as the
   * position and trackingInfo of InterfaceProxyHelper.putMetric.
   */
  object LoggingDataAdapter : Adapter<InterfaceProxyHelper.putMetric> {
    val RESPONSE_NAMES: List<String> = listOf("trackId", "feature")

    /**
     * Both fields are optional: a missing key or JSON null gives null, so an empty loggingData
     * object {} yields putMetric(null, null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterfaceProxyHelper.putMetric {
      var trackId: Int? = null
      var feature: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> trackId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> feature = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return InterfaceProxyHelper.putMetric(trackId, feature)
    }

    /**
     * putMetric() feeds trackId and diff() feeds feature. Both names are always written, with null
     * values written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterfaceProxyHelper.putMetric) {
      writer.name("trackId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.putMetric())
      writer.name("feature")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.diff())
    }
  }

  /**
   * sectionTreatment: __typename, then the standard (id), multi-headline and billboard treatment
   * fragments, each read only when __typename is its type.
   */
  object SectionTreatmentAdapter : Adapter<InterfaceProxyHelper.CompositeMetrics> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The first pass reads only __typename and rejects an object that lacks it. The treatment
     * fragments then re-read the same object, which is why SectionAdapter wraps this adapter with
     * obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterfaceProxyHelper.CompositeMetrics {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) { "__typename was not found" }

      var standard: Request? = null
      // Each test names a single type, so at most one treatment is filled. Example: a __typename
      // of "PinotStandardSectionTreatment" rewinds and reads id into standard, while multiHeadline
      // and billboard stay null. An unknown __typename keeps only the type name.
      if (possibleTypes("PinotStandardSectionTreatment").evaluate(customScalarAdapters.variables(), __typename)) {
        reader.rewind()
        standard = StandardTreatmentAdapter.fromJson(reader, customScalarAdapters)
      }
      var multiHeadline: logIncorrectSequence? = null
      if (possibleTypes("PinotMultiHeadlineSectionTreatment").evaluate(customScalarAdapters.variables(), __typename)) {
        reader.rewind()
        multiHeadline = MultiHeadlineTreatmentAdapter.fromJson(reader, customScalarAdapters)
      }
      var billboard: skipSpaces? = null
      if (possibleTypes("PinotBillboardSectionTreatment").evaluate(customScalarAdapters.variables(), __typename)) {
        reader.rewind()
        billboard = BillboardTreatmentAdapter.fromJson(reader, customScalarAdapters)
      }
      // The arguments are positional. toJson reads them back through getMetric() for __typename,
      // putMetric() for standard, diff() for multiHeadline and set() for billboard.
      return InterfaceProxyHelper.CompositeMetrics(__typename, standard, multiHeadline, billboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterfaceProxyHelper.CompositeMetrics) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.getMetric())
      value.putMetric()?.let { StandardTreatmentAdapter.toJson(writer, customScalarAdapters, it) }
      value.diff()?.let { MultiHeadlineTreatmentAdapter.toJson(writer, customScalarAdapters, it) }
      value.set()?.let { BillboardTreatmentAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }

  /** PinotStandardSectionTreatment: the required id that d.Utilities selects. */
  object StandardTreatmentAdapter : Adapter<Request> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    /**
     * This runs on the rewound treatment object, so __typename and any other names are skipped and
     * only id is kept. A missing id throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(id) { "id was not found" }
      return Request(id = id)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * PinotMultiHeadlineSectionTreatment: displayString, loggingData and buttons, as
   * d.SystemMetricsLoggerDelegate selects them.
   */
  object MultiHeadlineTreatmentAdapter : Adapter<logIncorrectSequence> {
    val RESPONSE_NAMES: List<String> = listOf("displayString", "loggingData", "buttons")

    /**
     * All three fields are optional and stay null when absent. Example: buttons
     * [{"__typename":"A"}, null] becomes a list holding Button("A") and null, while "buttons":
     * null leaves the list itself null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logIncorrectSequence {
      var displayString: String? = null
      var loggingData: logIncorrectSequence.LoggingData? = null
      var buttons: List<logIncorrectSequence.Button?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> displayString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> loggingData = TreatmentLoggingDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // The wrapper order matters: the inner nullable() allows null elements, list() reads the
          // array, and the outer nullable() lets the whole field be null.
          2 -> buttons = ButtonAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return logIncorrectSequence(
        displayString = displayString,
        loggingData = loggingData,
        buttons = buttons
      )
    }

    /**
     * All three names are written even when their values are null. The same wrapper chain as
     * fromJson is used, so the output has the shape that input is read in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logIncorrectSequence) {
      writer.name("displayString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayString)
      writer.name("loggingData")
      TreatmentLoggingDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loggingData)
      writer.name("buttons")
      ButtonAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.buttons)
    }
  }

  /** The multi-headline treatment's loggingData: the optional impressionToken. */
  object TreatmentLoggingDataAdapter : Adapter<logIncorrectSequence.LoggingData> {
    val RESPONSE_NAMES: List<String> = listOf("impressionToken")

    /**
     * A missing key and JSON null both give a null impressionToken.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logIncorrectSequence.LoggingData {
      var impressionToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> impressionToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return logIncorrectSequence.LoggingData(impressionToken = impressionToken)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logIncorrectSequence.LoggingData) {
      writer.name("impressionToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.impressionToken)
    }
  }

  /** One button of the multi-headline treatment: its __typename. */
  object ButtonAdapter : Adapter<logIncorrectSequence.Button> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Unlike the treatment's own fields, a button's __typename is required. An element without it
     * throws, which ends the whole read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logIncorrectSequence.Button {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) { "__typename was not found" }
      return logIncorrectSequence.Button(__typename = __typename)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logIncorrectSequence.Button) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  /** PinotBillboardSectionTreatment: no field of it is shown, so reading only walks the object. */
  object BillboardTreatmentAdapter : Adapter<skipSpaces> {
    val RESPONSE_NAMES: List<String> = emptyList()

    /**
     * Returns a fresh skipSpaces that holds no values. Because toJson writes nothing, writing a
     * billboard back adds no names beside the treatment's __typename.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): skipSpaces {
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          else -> break
        }
      }
      return skipSpaces()
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: skipSpaces) {
    }
  }

  /** PinotGallerySection: no field of it is shown, so reading only walks the object. */
  object GallerySectionAdapter : Adapter<getScNProcessorsConf> {
    val RESPONSE_NAMES: List<String> = emptyList()

    /**
     * As with the billboard, the loop skips every name of the section, and nothing is kept or
     * written back.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): getScNProcessorsConf {
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          else -> break
        }
      }
      return getScNProcessorsConf()
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: getScNProcessorsConf) {
    }
  }

  /** PinotListSection: no field of it is shown, so reading only walks the object. */
  object ListSectionAdapter : Adapter<getBatteryLevel> {
    val RESPONSE_NAMES: List<String> = emptyList()

    /**
     * The loop skips every name of the section. The returned getBatteryLevel carries nothing, and
     * toJson adds nothing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): getBatteryLevel {
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          else -> break
        }
      }
      return getBatteryLevel()
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: getBatteryLevel) {
    }
  }

  /**
   * PinotCarouselSection: the optional entities object (the name Sysconf prints), holding an id
   * beside the entity connection fields of DeviceBatteryMetrics.
   */
  object CarouselSectionAdapter : Adapter<Sysconf> {
    val RESPONSE_NAMES: List<String> = listOf("entities")

    /**
     * entities is optional: a missing key or JSON null leaves entity null, and the fragment is
     * then Sysconf(entity = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Sysconf {
      var entity: Sysconf.Entity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This field is buffered because CarouselEntityAdapter rewinds the entities object to
          // pass it on.
          0 -> entity = CarouselEntityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Sysconf(entity = entity)
    }

    /**
     * The entities name is always written, and a null entity is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Sysconf) {
      writer.name("entities")
      CarouselEntityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.entity)
    }
  }

  /**
   * Reads one entities object twice: first for its required id, then, after a rewind, in full for
   * DeviceBatteryMetricsAdapter, whose result is kept as metrics.
   */
  object CarouselEntityAdapter : Adapter<Sysconf.Entity> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Sysconf.Entity {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(id) { "id was not found" }
      reader.rewind()
      // The metrics adapter starts again at the object's first name, so it sees id as well.
      val metrics = DeviceBatteryMetricsResponseAdapter.DeviceBatteryMetricsAdapter.fromJson(reader, customScalarAdapters)
      return Sysconf.Entity(id = id, metrics = metrics)
    }

    /**
     * Writes id, then lets the metrics adapter add its names to the same open object, matching the
     * two passes of fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Sysconf.Entity) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      DeviceBatteryMetricsResponseAdapter.DeviceBatteryMetricsAdapter.toJson(writer, customScalarAdapters, value.metrics)
    }
  }
}
