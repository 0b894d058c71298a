/*
 * Describes a variable-free Apollo GraphQL query and the typed result it parses into. The response
 * adapter reads JSON into Data, which holds an optional Config and an optional list of Metric.
 * Config nests Version, Range, Bounds, Section, Collector and Heading, and Section and Heading
 * nest Label and Title. The query text is not available at runtime, so callers must identify the
 * operation by id() rather than document().
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpLoginConfigurationQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.CpuFrequencyMetricsCollectorInitializer

class NgpLoginConfigurationQuery : Query<NgpLoginConfigurationQuery.Data> {
  /**
   * Every instance returns this same fixed id, so all requests for this operation share one
   * identifier.
   */
  override fun id(): String = "01df6f9e-d3ad-4a32-b737-65928cab5615"
  /**
   * error() always throws IllegalStateException with this message, so any call to document()
   * fails.
   */
  override fun document(): String = error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
  override fun name(): String = "NgpLoginConfiguration"
  /**
   * obj() wraps the generated Data adapter so that it reads and writes Data as a JSON object;
   * every nested class is parsed through this one entry point.
   */
  override fun adapter(): Adapter<Data> = NgpLoginConfigurationQuery_ResponseAdapter.Data.obj()
  /**
   * Builds the root selection under a field named data of QueryType, using the generated selection
   * tree for this query.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type()).selections(CpuFrequencyMetricsCollectorInitializer.diff()).build()
  /**
   * The query declares no variables, so nothing is written to the JSON writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = Unit

  /**
   * Only key is non-null; one Metric is built for each element of Data.metrics.
   */
  data class Metric(val label: String?, val key: String, val detail: Detail?) {
    override fun toString(): String = "diff(putMetric=$label, diff=$key, CompositeMetrics=$detail)"

    companion object {
      const val TYPE_INDEX = 0

    }
  }

  /**
   * Both properties allow null, so an absent config or metric list is represented as null rather
   * than an empty value.
   */
  data class Data(val config: Config?, val metrics: List<Metric>?) : Query.Data {
    override fun toString(): String = "Data(CompositeMetrics=$config, set=$metrics)"

    companion object {
      const val TYPE_INDEX = 8

    }
  }

  data class Label(val text: String?) {
    override fun toString(): String = "CompositeMetrics(diff=$text)"

    companion object {
      const val TYPE_INDEX = 0

    }
  }

  data class Title(val text: String?) {
    override fun toString(): String = "getMetric(CompositeMetrics=$text)"

    companion object {
      const val TYPE_INDEX = 0

    }
  }

  data class Detail(val text: String?) {
    override fun toString(): String = "putMetric(CompositeMetrics=$text)"

    companion object {
      const val TYPE_INDEX = 0

    }
  }

  /**
   * Only id is required; each nested group and the enabled flag may be null, so a Boolean?
   * separates a missing flag from false.
   */
  data class Config(
    val id: String,
    val version: Version?,
    val range: Range?,
    val bounds: Bounds?,
    val enabled: Boolean?,
    val section: Section?,
    val collector: Collector?,
    val heading: Heading?
  ) {
    override fun toString(): String = "equals(CompositeMetrics=$id, set=$version, diff=$range, putMetric=$bounds, getMetric=$enabled, getMetrics=$section, equals=$collector, setIsValid=$heading)"

    companion object {
      const val TYPE_INDEX = 0

      /**
       * Experimental
       */
      @Deprecated("Experimental")
      @JvmStatic
      fun collector(): Unit {
      }

      /**
       * Experimental
       */
      @Deprecated("Experimental")
      @JvmStatic
      fun section(): Unit {
      }

      /**
       * Experimental
       */
      @Deprecated("Experimental")
      @JvmStatic
      fun snapshot(): Unit {
      }

      /**
       * Experimental
       */
      @Deprecated("Experimental")
      @JvmStatic
      fun bounds(): Unit {
      }
    }
  }

  /**
   * min and max are independent nullable values, and nothing here checks that min is at most max.
   */
  data class Bounds(val min: Int?, val max: Int?, val unit: String?) {
    override fun toString(): String = "isValid(putMetric=$min, getMetric=$max, diff=$unit)"

    companion object {
      const val TYPE_INDEX = 0

    }
  }

  /**
   * Both name and code are non-null, so a Version always carries both.
   */
  data class Version(val name: String, val code: Int) {
    override fun toString(): String = "setIsValid(getMetric=$name, putMetric=$code)"

    companion object {
      const val TYPE_INDEX = 0

    }
  }

  data class Heading(val title: Title?) {
    override fun toString(): String = "toString(diff=$title)"

    companion object {
      const val TYPE_INDEX = 0

    }
  }

  data class Section(val label: Label?) {
    override fun toString(): String = "getMetrics(putMetric=$label)"

    companion object {
      const val TYPE_INDEX = 0

    }
  }

  /**
   * start and end are each optional, so a range may be open on either side.
   */
  data class Range(val start: Int?, val end: Int?, val text: String?) {
    override fun toString(): String = "hashCode(putMetric=$start, CompositeMetrics=$end, diff=$text)"

    companion object {
      const val TYPE_INDEX = 0

    }
  }

  data class Collector(val text: String?) {
    override fun toString(): String = "CompositeMetricsCollector(set=$text)"

    companion object {
      const val TYPE_INDEX = 0

    }
  }

  /**
   * This empty companion lets extension functions be declared on
   * NgpLoginConfigurationQuery.Companion.
   */
  companion object
}
