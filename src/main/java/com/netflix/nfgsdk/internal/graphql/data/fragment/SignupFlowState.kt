/*
 * Holds one GraphQL fragment result as an immutable tree for Apollo: a required id and Mode, plus
 * an optional Leaderboard whose Details fan out into text-bearing leaves. Every level below
 * Leaderboard is nullable, so leaf text is reached only through a chain of safe calls, for example
 * leaderboard?.details?.wrapper?.named?.value. Any missing level then yields null rather than an
 * error.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardOption

data class SignupFlowState(
  val id: String,
  val mode: Mode,
  val leaderboard: Leaderboard?,
) : Fragment.Data {
  companion object {
    private val POSITION: Int = 0
  }

  /**
   * The printed labels are fixed strings rather than the property names, so log output has to be
   * matched to fields by order.
   */
  override fun toString(): String = "SignupFlowState(getMetric=$id, diff=$mode, set=$leaderboard)"

  /**
   * All five parts are optional and independent of each other; label is plain text, while the
   * others carry TextFields, either directly or through Wrapper and Metrics.
   */
  data class Details(
    val validity: Validity?,
        val tagged: Tagged?,
        val label: String?,
        val wrapper: Wrapper?,
        val metrics: Metrics?
  ) {
    companion object {
      const val POSITION: Int = 0
    }

    override fun toString(): String =
        "putMetric(diff=$validity, CompositeMetrics=$tagged, putMetric=$label, set=$wrapper, getMetric=$metrics)"
  }

  data class Mode(
    val name: String,
    val fields: ModeFields
  ) {
    companion object {
      const val POSITION: Int = 8
    }

    override fun toString(): String = "toString(CompositeMetrics=$name, diff=$fields)"
  }

  data class Leaderboard(
    val option: LeaderboardOption,
    val details: Details?
  ) {
    companion object {
      const val POSITION: Int = 0
    }

    override fun toString(): String = "getMetric(getMetric=$option, putMetric=$details)"
  }

  data class Wrapper(
    val named: Named?
  ) {
    companion object {
      const val POSITION: Int = 0
    }

    override fun toString(): String = "set(diff=$named)"
  }

  /**
   * Named, Described, Tagged and Validity share one shape: a non-null string next to a non-null
   * TextFields.
   */
  data class Named(
    val name: String,
        val value: TextFields
  ) {
    companion object {
      const val POSITION: Int = 0
    }

    override fun toString(): String = "CompositeMetrics(diff=$name, getMetric=$value)"
  }

  data class Described(
    val description: String,
        val extra: TextFields
  ) {
    companion object {
      const val POSITION: Int = 0
    }

    override fun toString(): String = "diff(putMetric=$description, diff=$extra)"
  }

  data class Tagged(
    val tag: String,
        val source: TextFields
  ) {
    companion object {
      const val POSITION: Int = 0
    }

    override fun toString(): String = "equals(CompositeMetrics=$tag, getMetric=$source)"
  }

  data class Metrics(
    val described: Described?
  ) {
    companion object {
      const val POSITION: Int = 0
    }

    override fun toString(): String = "getMetrics(diff=$described)"
  }

  data class Validity(
    val label: String,
        val detail: TextFields
  ) {
    companion object {
      const val POSITION: Int = 0
    }

    override fun toString(): String = "setIsValid(set=$label, getMetric=$detail)"
  }
}
