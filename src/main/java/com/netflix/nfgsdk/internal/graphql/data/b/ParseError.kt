/*
 * Builds, at class load, the Apollo compiled selection tree for the mutation field
 * "ngpAchievement_unlock", whose result is told apart by __typename into a success fragment or one
 * of two error fragments. The init block sets the key first, then builds the lists bottom up so
 * each parent can embed children already assigned. The second field name in each error fragment is
 * not a literal: decryptString produces it from the key and a seed taken from platform calls.
 * diff() only hands out the finished root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.`data`.selections

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.view.View
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.`data`.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.`data`.type.getSequence
import com.netflix.nfgsdk.internal.graphql.`data`.type.nativeInvoke
import com.netflix.nfgsdk.internal.graphql.`data`.type.skipPast
import java.lang.reflect.Method

public object ParseError {
  /**
   * Step counters: each stored value is a step reduced modulo 128, so it stays in 0..127 while the
   * step is non-negative.
   */
  private var decryptState: Int = 0
  private var decryptCounter: Int = 1
  private var CompositeMetricsCollector: Int = 1
  private var accessState: Int = 0
  private var getMetrics: Int = 1
  /**
   * Key read by decryptString when seeding the decoder and again as the third argument of every
   * per-character call; it stays 0 until getMetric() runs.
   */
  private var isValid: Long = 0L
  private var toString: Int = 0

  /**
   * Success fragment fields, all three non-null.
   */
  private val set: List<CompiledSelection>

  /**
   * Unknown-achievement error fields: achievementName plus one nullable field whose name is
   * decoded at class load.
   */
  private val diff: List<CompiledSelection>

  /**
   * Archived-achievement error fields, built the same way as diff but with their own seed.
   */
  private val CompositeMetrics: List<CompiledSelection>

  /**
   * Each fragment's type condition equals its name, so at most one of the three matches a given
   * __typename.
   */
  private val putMetric: List<CompiledSelection>

  /**
   * Root selection: a non-null list of non-null items, with "input" bound to the operation
   * variable of the same name.
   */
  private val setIsValid: List<CompiledSelection>

  init {
    // Must come before both decryptString calls, since they read isValid; without it they would
    // decode with a zero key.
    getMetric()
    set = listOf(
        CompiledField.Builder("achievementName", nativeInvoke.diff.diff().notNull()).build(),
        CompiledField.Builder("idempotentKey", InterfaceProxyHelper.set.getMetric().notNull()).build(),
        CompiledField.Builder("unlockedAt", skipPast.diff.putMetric().notNull()).build(),
    )
    val unknownErrorAchievement = CompiledField.Builder("achievementName", nativeInvoke.diff.diff().notNull()).build()
    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
    // Seed is the sign of the timeout: a positive timeout such as 500 gives 1, zero gives 0, a
    // negative one gives -1.
    val zoomSign = if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1
    val unknownErrorOut = arrayOfNulls<Any>(1)
    decryptString("", zoomSign, unknownErrorOut)
    // decryptString always stores a String in slot 0, so the cast holds; intern() returns the
    // pooled instance of that name.
    val unknownErrorFieldName = (unknownErrorOut[0] as String).intern()
    diff = listOf(
        unknownErrorAchievement,
        CompiledField.Builder(unknownErrorFieldName, InterfaceProxyHelper.set.getMetric()).build(),
    )
    val archivedErrorAchievement = CompiledField.Builder("achievementName", nativeInvoke.diff.diff().notNull()).build()
    // combineMeasuredStates ORs its two arguments, so 0 | 0 = 0 and the seed here is 1.
    val measuredSeed = 1 - View.combineMeasuredStates(0, 0)
    val archivedErrorOut = arrayOfNulls<Any>(1)
    decryptString("", measuredSeed, archivedErrorOut)
    val archivedErrorFieldName = (archivedErrorOut[0] as String).intern()
    CompositeMetrics = listOf(
        archivedErrorAchievement,
        CompiledField.Builder(archivedErrorFieldName, InterfaceProxyHelper.set.getMetric()).build(),
    )
    // Built only after set, diff and CompositeMetrics are assigned, because the fragments embed
    // those lists.
    putMetric = listOf(
        CompiledField.Builder("__typename", InterfaceProxyHelper.set.getMetric().notNull()).build(),
        CompiledFragment.Builder("NGPAchievement_UnlockSuccess", listOf("NGPAchievement_UnlockSuccess")).selections(set).build(),
        CompiledFragment.Builder("NGPAchievement_UnknownAchievementError", listOf("NGPAchievement_UnknownAchievementError")).selections(diff).build(),
        CompiledFragment.Builder("NGPAchievement_ArchivedAchievementError", listOf("NGPAchievement_ArchivedAchievementError")).selections(CompositeMetrics).build(),
    )
    setIsValid = listOf(
        CompiledField.Builder("ngpAchievement_unlock", getSequence.set.CompositeMetrics().notNull().list().notNull())
            .arguments(listOf(CompiledArgument("input", CompiledVariable("input"))))
            .selections(putMetric)
            .build(),
    )
    // With CompositeMetricsCollector at 1, step is 94 and toString becomes 94 % 128 = 94.
    val step = CompositeMetricsCollector + 93
    toString = step % 128
    val parity = step % 2
  }

  // Decodes an obfuscated string and stores the result in out[0].
  private fun decryptString(encrypted: String?, seed: Int, out: Array<Any?>) {
    val base = 2 % 2
    // decryptCounter is only read here, never written back; starting from 1, step is 70 and
    // decryptState becomes 70.
    var counter = decryptCounter
    val step = counter + 69
    decryptState = step % 128
    val parity = step % 2
    val chars: CharArray?
    if (encrypted != null) {
      // For a non-null input the local counter rises by 59 (1 → 60), and decryptState becomes 60.
      counter += 59
      decryptState = counter % 128
      val branchParity = counter % 2
      chars = encrypted.toCharArray()
    } else {
      chars = null
    }
    val state = com.decoder.state.addMetricsCollector()
    // The decoded array begins with four header characters; only the characters from index 4
    // onward are rewritten and returned.
    val decoded = com.decoder.state.addMetricsCollector.CompositeMetrics(isValid xor 0xb0a02e24970b904dUL.toLong(), chars, seed)
    state.CompositeMetrics = 4
    // The body never increments state.CompositeMetrics itself, so the loop ends only if the second
    // reflected call advances it.
    while (state.CompositeMetrics < decoded.size) {
      val loopStep = decryptCounter + 85
      decryptState = loopStep % 128
      val loopParity = loopStep % 2
      // offset is the position past the header: at index 6, state.set is 2, and decoded[6] is
      // XORed with header character decoded[6 % 4] = decoded[2].
      state.set = state.CompositeMetrics - 4
      val index = state.CompositeMetrics
      val mixed = (decoded[state.CompositeMetrics].code xor decoded[state.CompositeMetrics % 4].code).toLong()
      val offset = state.set.toLong()
      val key = isValid
      val charValue: Char
      try {
        val args = arrayOfNulls<Any>(3)
        args[2] = key
        args[1] = offset
        args[0] = mixed
        var method = com.netflix.mediaclient.reflection.equals.set(2079740730)
        // If lookup by id yields null, the method is obtained from equals.CompositeMetrics with a
        // parameter list of three longs, matching the args array.
        if (method == null) {
          method = com.netflix.mediaclient.reflection.equals.CompositeMetrics(119 - ImageFormat.getBitsPerPixel(0),
              (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 52,
              (View.MeasureSpec.getMode(0) + 33872).toChar(), -477666586, false, "",
              arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE))
        }
        charValue = (method as Method).invoke(null, *args) as Char
      } catch (e: Throwable) {
        // Method.invoke wraps failures in InvocationTargetException; rethrowing the cause surfaces
        // the underlying error instead.
        throw e.cause ?: e
      }
      // Writing back is harmless to later steps, because they read only indices 0..3, which the
      // loop never writes.
      decoded[index] = charValue
      try {
        val args = arrayOfNulls<Any>(2)
        args[1] = state
        args[0] = state
        var method = com.netflix.mediaclient.reflection.equals.set(1809933478)
        if (method == null) {
          val typeOffset = -16777096 - Color.rgb(0, 0, 0)
          val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
          val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
          method = com.netflix.mediaclient.reflection.equals.CompositeMetrics(typeOffset,
              (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 51,
              (33872 - (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1)).toChar(), -208644742, false, "",
              arrayOf<Class<*>>(Any::class.java, Any::class.java))
        }
        (method as Method).invoke(null, *args)
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
    }
    // Drops the four header characters: a decoded array of size 10 yields a 6-character string.
    out[0] = String(decoded, 4, decoded.size - 4)
  }

  @JvmStatic
  public fun diff(): List<CompiledSelection> {
    val base = 2 % 2
    // With getMetrics at its initial 1, step is 56 and counter becomes 78, both even, so neither
    // throw branch is taken and accessState ends at 78.
    var counter = getMetrics
    val step = counter + 55
    accessState = step % 128
    if (step % 2 != 0) {
      (null as Any?)!!.hashCode()
      throw NullPointerException()
    }
    // The same list instance built in init is returned on every call.
    val selections = setIsValid
    counter += 77
    accessState = counter % 128
    if (counter % 2 != 0) {
      throw NullPointerException()
    }
    return selections
  }

  // Sets the key used by decryptString.
  @JvmStatic
  internal fun getMetric() {
    // Runs as the first statement of init, so the key is in place before any decoding.
    isValid = -6_605_092_326_167_485_032L
  }

}
