/*
 * Response adapter of the NgpLoginConfiguration query: reads ngpLoginConfiguration (flow key,
 * recaptcha configuration, login id and password rules, signup support, guest mode, welcome text,
 * sign-in label) and the countries list (phone prefix, code, name), as in the query's selection
 * set (b/CpuFrequencyMetricsCollectorInitializer.kt).
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * Converts the login configuration response into NgpLoginConfigurationQuery models and back, with
 * one adapter for each JSON object. Data reads the two top-level fields, and each nested object
 * has its own adapter, down to the one-key value adapters. Every adapter reads keys in any order
 * through selectName and the positions in its RESPONSE_NAMES, then builds a model whose field
 * names differ from the JSON keys. No typename test or rewind is used, so nested objects go
 * through the unbuffered obj(). Only flowKey, siteKey, timeoutMs and code are required, and a
 * missing one throws IllegalStateException; every other field becomes null when absent. toJson
 * writes every key in list order, with null values written as JSON null.
 */
object NgpLoginConfigurationQuery_ResponseAdapter {
  object Data : Adapter<NgpLoginConfigurationQuery.Data> {
    /**
     * The when in fromJson uses 0 for ngpLeaderboard and 1 for countries, so this order and those
     * branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpLoginConfiguration", "countries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Data {
      // Both stay null when their key is absent, so an empty object {} still gives Data(config =
      // null, metrics = null).
      var _ngpLoginConfiguration: NgpLoginConfigurationQuery.Config? = null
      var _countries: List<NgpLoginConfigurationQuery.Metric>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The unbuffered obj() is enough because no adapter in this file rewinds the reader.
          0 -> _ngpLoginConfiguration = NgpLoginConfiguration.obj().nullable().fromJson(reader, customScalarAdapters)
          // Reads a JSON array of country objects into a list; a JSON null gives null, and []
          // gives an empty list.
          1 -> _countries = Country.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The JSON keys are renamed here: ngpLeaderboard becomes config and countries becomes
      // metrics.
      return NgpLoginConfigurationQuery.Data(
        config = _ngpLoginConfiguration,
        metrics = _countries
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Data) {
      writer.name("ngpLoginConfiguration")
      NgpLoginConfiguration.obj().nullable().toJson(writer, customScalarAdapters, value.config)
      writer.name("countries")
      // Both keys are written even when null, so Data(null, null) comes out as
      // {"ngpLoginConfiguration": null, "countries": null}.
      Country.obj().list().nullable().toJson(writer, customScalarAdapters, value.metrics)
    }
  }

  object NgpLoginConfiguration : Adapter<NgpLoginConfigurationQuery.Config> {
    /**
     * Eight keys at positions 0 to 7; userLoginId and password have the same inner key names but
     * use separate adapters and model types.
     */
    val RESPONSE_NAMES: List<String> = listOf("flowKey", "recaptchaConfiguration", "userLoginId", "password", "supportsSignup", "startGuestMode", "welcomeDescription", "signIn")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Config {
      var _flowKey: String? = null
      var _recaptchaConfiguration: NgpLoginConfigurationQuery.Version? = null
      var _userLoginId: NgpLoginConfigurationQuery.Range? = null
      var _password: NgpLoginConfigurationQuery.Bounds? = null
      var _supportsSignup: Boolean? = null
      var _startGuestMode: NgpLoginConfigurationQuery.Section? = null
      var _welcomeDescription: NgpLoginConfigurationQuery.Collector? = null
      var _signIn: NgpLoginConfigurationQuery.Heading? = null
      // Runs until selectName returns a value outside 0 to 7; a key given twice keeps its last
      // value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses StringAdapter, the non-null form, because flowKey is required.
          0 -> _flowKey = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _recaptchaConfiguration = RecaptchaConfiguration.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _userLoginId = UserLoginId.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _password = Password.obj().nullable().fromJson(reader, customScalarAdapters)
          // supportsSignup is the only scalar at this level besides flowKey; the other keys all
          // hold nested objects.
          4 -> _supportsSignup = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _startGuestMode = StartGuestMode.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _welcomeDescription = WelcomeDescription.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _signIn = SignIn.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields are renamed here, for example flowKey to id, supportsSignup to enabled and signIn
      // to heading; a response without flowKey throws IllegalStateException("flowKey was not
      // found").
      return NgpLoginConfigurationQuery.Config(
        id = _flowKey ?: throw IllegalStateException("flowKey was not found"),
        version = _recaptchaConfiguration,
        range = _userLoginId,
        bounds = _password,
        enabled = _supportsSignup,
        section = _startGuestMode,
        collector = _welcomeDescription,
        heading = _signIn
      )
    }

    /**
     * Writes all eight keys in list order, each nested object through the adapter that also reads
     * it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Config) {
      writer.name("flowKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("recaptchaConfiguration")
      RecaptchaConfiguration.obj().nullable().toJson(writer, customScalarAdapters, value.version)
      writer.name("userLoginId")
      UserLoginId.obj().nullable().toJson(writer, customScalarAdapters, value.range)
      writer.name("password")
      Password.obj().nullable().toJson(writer, customScalarAdapters, value.bounds)
      writer.name("supportsSignup")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
      writer.name("startGuestMode")
      StartGuestMode.obj().nullable().toJson(writer, customScalarAdapters, value.section)
      writer.name("welcomeDescription")
      WelcomeDescription.obj().nullable().toJson(writer, customScalarAdapters, value.collector)
      writer.name("signIn")
      SignIn.obj().nullable().toJson(writer, customScalarAdapters, value.heading)
    }
  }

  object RecaptchaConfiguration : Adapter<NgpLoginConfigurationQuery.Version> {
    /**
     * Both keys are required: siteKey goes into name and timeoutMs into code.
     */
    val RESPONSE_NAMES: List<String> = listOf("siteKey", "timeoutMs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Version {
      var _siteKey: String? = null
      var _timeoutMs: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _siteKey = StringAdapter.fromJson(reader, customScalarAdapters)
          // Uses the non-null IntAdapter, since timeoutMs has no null default.
          1 -> _timeoutMs = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // siteKey is checked first, so {"timeoutMs": 3000} alone fails with "siteKey was not found".
      return NgpLoginConfigurationQuery.Version(
        name = _siteKey ?: throw IllegalStateException("siteKey was not found"),
        code = _timeoutMs ?: throw IllegalStateException("timeoutMs was not found")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Version) {
      writer.name("siteKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("timeoutMs")
      IntAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  object UserLoginId : Adapter<NgpLoginConfigurationQuery.Range> {
    /**
     * Has the same three keys as Password but is a separate adapter, because it builds the Range
     * model.
     */
    val RESPONSE_NAMES: List<String> = listOf("minLength", "maxLength", "validationPattern")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Range {
      var _minLength: Int? = null
      var _maxLength: Int? = null
      var _validationPattern: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // All three fields are optional; for example {"minLength": 1, "maxLength": 50} gives
          // Range(start = 1, end = 50, text = null).
          0 -> _minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _validationPattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // minLength maps to start, maxLength to end and validationPattern to text.
      return NgpLoginConfigurationQuery.Range(
        start = _minLength,
        end = _maxLength,
        text = _validationPattern
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Range) {
      writer.name("minLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.start)
      writer.name("maxLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.end)
      writer.name("validationPattern")
      // A null text is still written, so the example above comes back out with an added
      // "validationPattern": null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }

  object Password : Adapter<NgpLoginConfigurationQuery.Bounds> {
    /**
     * Matches the same key names as UserLoginId but builds Bounds.
     */
    val RESPONSE_NAMES: List<String> = listOf("minLength", "maxLength", "validationPattern")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Bounds {
      var _minLength: Int? = null
      var _maxLength: Int? = null
      var _validationPattern: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _validationPattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Here minLength maps to min, maxLength to max and validationPattern to unit; the values are
      // not compared, so a min above max is kept as it is.
      return NgpLoginConfigurationQuery.Bounds(
        min = _minLength,
        max = _maxLength,
        unit = _validationPattern
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Bounds) {
      writer.name("minLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.min)
      writer.name("maxLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.max)
      writer.name("validationPattern")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unit)
    }
  }

  object StartGuestMode : Adapter<NgpLoginConfigurationQuery.Section> {
    /**
     * Wraps a single label object; the text itself sits one level lower, in StartGuestModeLabel.
     */
    val RESPONSE_NAMES: List<String> = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Section {
      var _label: NgpLoginConfigurationQuery.Label? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null label gives Section(label = null).
          0 -> _label = StartGuestModeLabel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.Section(
        label = _label
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Section) {
      writer.name("label")
      StartGuestModeLabel.obj().nullable().toJson(writer, customScalarAdapters, value.label)
    }
  }

  object StartGuestModeLabel : Adapter<NgpLoginConfigurationQuery.Label> {
    /**
     * Reads {"value": ...} into Label.text; an absent value and a null value both give null.
     */
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Label {
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.Label(
        text = _value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Label) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }

  object WelcomeDescription : Adapter<NgpLoginConfigurationQuery.Collector> {
    /**
     * Has the same one-key shape as the label adapters but builds Collector, with no label level
     * in between.
     */
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Collector {
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // {"value": null} and {} give the same Collector(text = null).
      return NgpLoginConfigurationQuery.Collector(
        text = _value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Collector) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }

  object SignIn : Adapter<NgpLoginConfigurationQuery.Heading> {
    /**
     * Mirrors StartGuestMode for the sign-in entry, but builds Heading with its title taken from
     * SignInLabel.
     */
    val RESPONSE_NAMES: List<String> = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Heading {
      var _label: NgpLoginConfigurationQuery.Title? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _label = SignInLabel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The label key fills title; a null label gives Heading(title = null).
      return NgpLoginConfigurationQuery.Heading(
        title = _label
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Heading) {
      writer.name("label")
      SignInLabel.obj().nullable().toJson(writer, customScalarAdapters, value.title)
    }
  }

  object SignInLabel : Adapter<NgpLoginConfigurationQuery.Title> {
    /**
     * Reads the sign-in label's value into Title.text.
     */
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Title {
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.Title(
        text = _value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Title) {
      // value is written even when text is null.
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }

  object Country : Adapter<NgpLoginConfigurationQuery.Metric> {
    /**
     * Handles one element of the countries array; only code is required.
     */
    val RESPONSE_NAMES: List<String> = listOf("phoneCodePrefix", "code", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Metric {
      var _phoneCodePrefix: String? = null
      var _code: String? = null
      var _name: NgpLoginConfigurationQuery.Detail? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // phoneCodePrefix is stored in label and may be null.
          0 -> _phoneCodePrefix = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // code is read with the non-null adapter and stored in key.
          1 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
          // The country name is another {"value": ...} object, read by CountryName into detail.
          2 -> _name = CountryName.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example {"code": "SE"} gives Metric(label = null, key = "SE", detail = null); an
      // element without code throws IllegalStateException("code was not found"), which stops the
      // parse of the whole response.
      return NgpLoginConfigurationQuery.Metric(
        label = _phoneCodePrefix,
        key = _code ?: throw IllegalStateException("code was not found"),
        detail = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Metric) {
      writer.name("phoneCodePrefix")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("name")
      CountryName.obj().nullable().toJson(writer, customScalarAdapters, value.detail)
    }
  }

  object CountryName : Adapter<NgpLoginConfigurationQuery.Detail> {
    /**
     * Has the same one-key shape as the other value adapters and builds Detail.
     */
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Detail {
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent or null value gives Detail(text = null).
      return NgpLoginConfigurationQuery.Detail(
        text = _value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Detail) {
      writer.name("value")
      // The key is always written, as a JSON null when text is null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }
}
