/*
 * Builds the Apollo selection tree for ngpAchievement_unlockedMarkAsRead and returns it from
 * putMetric(). Each item of that list resolves to one of three achievement result types. Two field
 * names in the error branches are produced at initialization by decode rather than written as
 * literals. decode maps source codes through a character table, subtracts a derived key and writes
 * the string into an array slot. The table, key and source flags come from initDecoder, which the
 * first init block calls before any property that uses decode is evaluated.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.nativeInvoke
import com.netflix.nfgsdk.internal.graphql.data.type.setImp
import com.netflix.nfgsdk.internal.graphql.data.type.skipPast
import java.lang.reflect.Method

object SystemMetricsLogger {

  // Counters that only feed parity computations.
  private var decodeCounter = 0
  private var decodeCounterNext = 1
  private var accessCounter = 0
  private var initSeed = 1
  private var decodeTable: CharArray? = null
  private var accessParity = 1
  private var decodeKey = 0
  private var decodeFromChars = false
  private var decodeFromBytes = false
  private var initParity = 0

  /**
   * The decoder fields are declared above this block on purpose, because Kotlin runs property
   * initializers and init blocks in textual order. Initializers placed below this block would
   * reset the values initDecoder assigns here, and the decode calls in the selection lists below
   * need those values.
   */
  init {
    initDecoder()
  }

  private val markAsReadSuccessFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "achievementName",
        type = nativeInvoke.diff.diff().notNull()
      )
      .build(),
    CompiledField.Builder(
        name = "idempotentKey",
        type = InterfaceProxyHelper.set.getMetric().notNull()
      )
      .build(),
    CompiledField.Builder(
        name = "readAt",
        type = skipPast.diff.putMetric().notNull()
      )
      .build()
  )

  private val unknownErrorFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "achievementName",
        type = nativeInvoke.diff.diff().notNull()
      )
      .build(),
    CompiledField.Builder(
        name = run {
          // The offset is added to each source code before it indexes the table. decode returns
          // nothing, so the string is read back from result[0] and interned.
          val offset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 127
          val result = arrayOfNulls<Any>(1)
          decode("", null, null, offset, result)
          (result[0] as String).intern()
        },
        type = InterfaceProxyHelper.set.getMetric()
      )
      .build()
  )

  private val lockedErrorFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "achievementName",
        type = nativeInvoke.diff.diff().notNull()
      )
      .build(),
    CompiledField.Builder(
        name = run {
          val offset = View.resolveSizeAndState(0, 0, 0) + 127
          val result = arrayOfNulls<Any>(1)
          decode("", null, null, offset, result)
          (result[0] as String).intern()
        },
        type = InterfaceProxyHelper.set.getMetric()
      )
      .build()
  )

  /**
   * __typename lets the response parser pick the matching fragment, and each fragment lists
   * exactly one possible type, so at most one applies to a given item.
   */
  private val achievementUnionFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = InterfaceProxyHelper.set.getMetric().notNull()
      )
      .build(),
    CompiledFragment.Builder(
        typeCondition = "NGPAchievement_MarkAsReadSuccess",
        possibleTypes = listOf("NGPAchievement_MarkAsReadSuccess")
      )
      .selections(
        selections = markAsReadSuccessFields
      )
      .build(),
    CompiledFragment.Builder(
        typeCondition = "NGPAchievement_UnknownAchievementError",
        possibleTypes = listOf("NGPAchievement_UnknownAchievementError")
      )
      .selections(
        selections = unknownErrorFields
      )
      .build(),
    CompiledFragment.Builder(
        typeCondition = "NGPAchievement_AchievementLockedError",
        possibleTypes = listOf("NGPAchievement_AchievementLockedError")
      )
      .selections(
        selections = lockedErrorFields
      )
      .build()
  )

  /**
   * notNull() then list() then notNull() around the item type yield a non-null list of non-null
   * items, and the input argument is read from the operation variable named input.
   */
  private val markAsReadField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "ngpAchievement_unlockedMarkAsRead",
        type = setImp.diff.diff().notNull().list().notNull()
      )
      .arguments(
          listOf(
            CompiledArgument(
                name = "input",
                value = CompiledVariable("input")
              )
          )
        )
      .selections(
        selections = achievementUnionFields
      )
      .build()
  )

  /**
   * Runs after every selection list, and with initSeed at 1, seedStep is 72, so initParity becomes
   * 72.
   */
  init {
    val seedStep = initSeed + 71
    initParity = seedStep % 128
    val seedParity = seedStep % 2
  }

  @JvmStatic
  fun putMetric(): List<CompiledSelection> {
    val zero = 2 % 2
    // accessCounter is never written in this object, so step is always 29 and the odd branch runs.
    // accessParity becomes 29, then 79 after counter gains 79, and the shared markAsReadField
    // instance is returned.
    var counter = accessCounter
    val step = counter + 29
    accessParity = step % 128
    val selections: List<CompiledSelection>
    if (step % 2 == 0) {
      selections = markAsReadField
      val unreachable = 66 / 0
    } else {
      selections = markAsReadField
    }
    counter += 79
    accessParity = counter % 128
    val parity = counter % 2
    return selections
  }

  // Decodes a string from bytes, chars or codes into out[0] through the decode table and key.
  private fun decode(byteSource: String?, charSource: String?, codes: IntArray?, offset: Int, out: Array<Any?>) {
    val zero = 2 % 2
    // On the first call decodeCounterNext is 1, so step is 18 and decodeCounter becomes 18; each
    // table iteration then sets decodeCounterNext to decodeCounter + 53, here 71.
    val step = decodeCounterNext + 17
    decodeCounter = step % 128
    val parity = step % 2
    val chars = charSource?.toCharArray()
    // ISO_8859_1 maps each char up to 255 to a single byte, but Kotlin bytes are signed, so codes
    // above 127 arrive negative before the offset is applied.
    val bytes = byteSource?.toByteArray(Charsets.ISO_8859_1)
    // The cursor carries the loop length in CompositeMetrics and the current index in getMetric,
    // and every path below sets both before reading.
    val cursor = com.decoder.state.isValid()
    var table = decodeTable
    // Each table character is passed through a reflective static call and stored in a fresh array,
    // so decodeTable itself stays unchanged between calls.
    if (table != null) {
      val length = table.size
      val mapped = CharArray(length)
      for (index in 0 until length) {
        val loopStep = decodeCounter + 53
        decodeCounterNext = loopStep % 128
        val loopParity = loopStep % 2
        val value = table[index]
        mapped[index] = try {
          // The Method is fetched by numeric id, and when that gives null it is created by
          // CompositeMetrics from the values computed below.
          var method = com.netflix.mediaclient.reflection.equals.set(-360550782)
          if (method == null) {
            val first = View.MeasureSpec.getSize(0) + 120
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            method = com.netflix.mediaclient.reflection.equals.CompositeMetrics(
              first,
              52 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
              (ExpandableListView.getPackedPositionGroup(0L) + 33872).toChar(),
              1928552286,
              false,
              "",
              arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
            )
          }
          (method as Method).invoke(null, value.code) as Char
        } catch (e: Throwable) {
          // Method.invoke wraps whatever the target throws in InvocationTargetException, so the
          // cause is rethrown to surface the original error.
          throw e.cause ?: e
        }
      }
      table = mapped
    }
    val key = decodeKey
    // The key is transformed once per call, and the resulting Int is subtracted from every table
    // character below.
    val keyValue = try {
      val method = com.netflix.mediaclient.reflection.equals.set(-360610364)
        ?: com.netflix.mediaclient.reflection.equals.CompositeMetrics(
          119 - TextUtils.lastIndexOf("", '0'),
          52 - TextUtils.getTrimmedLength(""),
          (33872 - Drawable.resolveOpacity(0, 0)).toChar(),
          1928377368,
          false,
          "",
          arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
        )
      (method as Method).invoke(null, key) as Int
    } catch (e: Throwable) {
      throw e.cause ?: e
    }
    // Only one source is decoded per call because the byte flag is tested first and returns early.
    // Since initDecoder sets both flags true, the byte path is the one taken.
    if (decodeFromBytes) {
      cursor.CompositeMetrics = bytes!!.size
      val result = CharArray(cursor.CompositeMetrics)
      cursor.getMetric = 0
      while (cursor.getMetric < cursor.CompositeMetrics) {
        // Output is reversed: for three bytes, index 0 reads bytes[2] and index 2 reads bytes[0].
        // The byte plus offset selects the table entry, and keyValue is subtracted from its code.
        result[cursor.getMetric] =
          (table!![bytes[cursor.CompositeMetrics - 1 - cursor.getMetric] + offset].code - keyValue).toChar()
        // This loop never increments cursor.getMetric itself, so it ends only if the reflective
        // call, which receives the cursor as both arguments, advances it.
        try {
          var method = com.netflix.mediaclient.reflection.equals.set(962640034)
          if (method == null) {
            val first = ExpandableListView.getPackedPositionGroup(0L) + 120
            val second = Color.alpha(0) + 52
            val uptimeMillis = SystemClock.uptimeMillis()
            method = com.netflix.mediaclient.reflection.equals.CompositeMetrics(
              first,
              second,
              ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 33871).toChar(),
              -1592686210,
              false,
              "",
              arrayOf<Class<*>>(Any::class.java, Any::class.java)
            )
          }
          (method as Method).invoke(null, cursor, cursor)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      out[0] = String(result)
      return
    }
    if (decodeFromChars) {
      cursor.CompositeMetrics = chars!!.size
      val result = CharArray(cursor.CompositeMetrics)
      cursor.getMetric = 0
      while (cursor.getMetric < cursor.CompositeMetrics) {
        result[cursor.getMetric] =
          (table!![chars[cursor.CompositeMetrics - 1 - cursor.getMetric].code - offset].code - keyValue).toChar()
        try {
          var method = com.netflix.mediaclient.reflection.equals.set(962640034)
          if (method == null) {
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val first = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 120
            val second = MotionEvent.axisFromString("") + 53
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            method = com.netflix.mediaclient.reflection.equals.CompositeMetrics(
              first,
              second,
              ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 33871).toChar(),
              -1592686210,
              false,
              "",
              arrayOf<Class<*>>(Any::class.java, Any::class.java)
            )
          }
          (method as Method).invoke(null, cursor, cursor)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      out[0] = String(result)
      return
    }
    // With neither flag set, the codes array is used, so it must be non-null here. The index is
    // advanced directly on this path, with no per-character reflective call.
    cursor.CompositeMetrics = codes!!.size
    val result = CharArray(cursor.CompositeMetrics)
    cursor.getMetric = 0
    while (cursor.getMetric < cursor.CompositeMetrics) {
      result[cursor.getMetric] =
        (table!![codes[cursor.CompositeMetrics - 1 - cursor.getMetric] - offset].code - keyValue).toChar()
      cursor.getMetric++
    }
    out[0] = String(result)
  }

  @JvmStatic
  internal fun initDecoder() {
    // Must run before decode, since every decode path dereferences the table with !!.
    decodeTable = charArrayOf()
    decodeKey = 1317108691
    decodeFromChars = true
    decodeFromBytes = true
  }
}
