/*
 * Builds the Apollo compiled selection tree for a handle-suggestion field once, when the object
 * initializes, and returns its root through suggestHandleField. The init block builds it
 * bottom-up: leaf field lists first, then the fragment list that embeds them, then the root field
 * list that embeds the fragment list. Two leaf field names are produced at runtime by decode,
 * which runs a char-mixing loop through reflected methods and folds keyLong, keyInt and keyChar
 * into every output char, so resetKeys has to run before decode. Small shared counters are stepped
 * and reduced modulo 128 on each call.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.media.AudioTrack
import android.text.AndroidCharacter
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.cipher.state.MetricsState
import com.netflix.mediaclient.reflect.MethodResolver
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.MillisScalar
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationResolved
import java.lang.reflect.Method

object CpuMetrics2 {
    /**
     * Sets the three key fields that decode mixes into each output char; init calls this before
     * either decode call, because until then all three hold zero.
     */
    internal fun resetKeys() {
        keyLong = -2952669660306653L
        keyInt = 96609059
        keyChar = '\u7160'
    }

    private var keyInt: Int = 0

    private var keyChar: Char = '\u0000'

    // Counters driving the control-flow checks below.
    private var cursorA: Int = 0

    /**
     * cursorA and cursorB are read and rewritten only inside decode, and each update takes a small
     * positive sum modulo 128, so both stay within 0..127.
     */
    private var cursorB: Int = 1

    private var flagA: Int = 0

    /**
     * flagB is set to 1 in init and stays odd, which keeps the parity checks in suggestHandleField
     * passing: from 1, the sum 54 is even and becomes flagC, then 54 plus 41 gives 95 as the next
     * flagB; from 95, 148 modulo 128 gives 20, then 61.
     */
    private var flagB: Int = 0

    private var counter: Int = 0

    /**
     * Fragment list nested under the root field: __typename plus one fragment per possible result
     * type, each reusing one of the leaf lists below.
     */
    private val suggestSelections: List<CompiledSelection>

    private val handleFields: List<CompiledSelection>

    private val suggestHandleFields: List<CompiledSelection>

    /**
     * Single-field selection whose field name comes from decode at init time rather than from a
     * literal.
     */
    private val exhaustedFields: List<CompiledSelection>

    private var flagC: Int = 0

    private var keyLong: Long = 0

    /**
     * Returns the root selection list built in init, the same instance on every call, after
     * stepping the flagB and flagC counters.
     */
    @JvmStatic
    fun suggestHandleField(): List<CompiledSelection> {
        val i91 = flagB + 53
        var i12 = i91 % 128
        flagC = i12
        if (i91 % 2 != 0) {
            throw NullPointerException()
        }
        val list = suggestHandleFields
        i12 += 41
        flagB = i12 % 128
        if (i12 % 2 == 0) {
            val trap = 9 / 0
        }
        return list
    }

    /**
     * Like exhaustedFields, this holds one field whose name is decoded at init time.
     */
    private val throttledFields: List<CompiledSelection>

    // Decodes an obfuscated string and stores it in result[0].
    private fun decode(
        keyOffset: Int,
        seedText: String?,
        encoded: String?,
        keyText: String?,
        seedMask: Char,
        result: Array<Any?>,
    ) {
        // The result goes back through result[0] rather than a return value; callers pass a
        // one-slot array and cast the slot to String.
        val i21 = cursorA + 49
        var step = i21 % 128
        cursorB = step
        if (i21 % 2 == 0) {
            throw NullPointerException()
        }
        val keyChars: CharArray?
        if (keyText != null) {
            step += 93
            cursorA = step % 128
            keyChars = keyText.toCharArray()
        } else {
            keyChars = null
        }
        val encodedChars: CharArray?
        if (encoded != null) {
            val i01 = cursorA + 31
            cursorB = i01 % 128
            encodedChars = encoded.toCharArray()
        } else {
            encodedChars = null
        }
        val seedChars: CharArray?
        if (seedText != null) {
            val i02 = cursorA + 25
            cursorB = i02 % 128
            if (i02 % 2 == 0) {
                seedText.toCharArray()
                throw NullPointerException()
            }
            seedChars = seedText.toCharArray()
        } else {
            seedChars = null
        }

        val state = MetricsState()
        // All three texts are required, since a null one leaves a null array that fails the !!
        // here or below; encodedArray is a working copy of the seed chars, not of encoded, so
        // seedText needs at least one char and keyText at least three for the two tweaks below.
        val encodedArray = CharArray(seedChars!!.size)
        val keyArray = CharArray(keyChars!!.size)
        seedChars.copyInto(encodedArray, 0, 0, encodedArray.size)
        keyChars.copyInto(keyArray, 0, 0, keyArray.size)
        encodedArray[0] = (encodedArray[0].code xor seedMask.code).toChar()
        keyArray[2] = (keyArray[2].code + keyOffset).toChar()

        // The output has one char per encoded char; state.index walks it from 0 and is also the
        // position read by the reflected methods.
        val s = CharArray(encodedChars!!.size)
        state.index = 0

        val i23 = cursorB + 75
        cursorA = i23 % 128
        // shardKey is xored into each of the three key fields before it is folded into an output
        // char.
        val shardKey = 0xFFF5829005C22323uL.toLong()
        while (state.index < s.size) {
            val first: Int
            val second: Int
            try {
                // Each reflected method is looked up in MethodResolver's cache by a numeric id and
                // resolved only on a miss, so resolution cost is paid once per method.
                var indexMethod = MethodResolver.cached(-1864928581)
                if (indexMethod == null) {
                    val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                    indexMethod = MethodResolver.resolve(
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 120,
                        52 - (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1),
                        ((ViewConfiguration.getFadingEdgeLength() shr 16) + 33872).toChar(),
                        145113959,
                        false,
                        "",
                        arrayOf<Class<*>>(Any::class.java),
                    )
                }
                // first indexes keyArray and second indexes both working arrays, so the values
                // returned from state must stay within those arrays' sizes.
                first = (indexMethod as Method).invoke(null, state) as Int
                var secondMethod = MethodResolver.cached(-1230875842)
                if (secondMethod == null) {
                    secondMethod = MethodResolver.resolve(
                        (ViewConfiguration.getWindowTouchSlop() shr 8) + 120,
                        51 - ExpandableListView.getPackedPositionChild(0L),
                        (33871 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                        785605346,
                        false,
                        "",
                        arrayOf<Class<*>>(Any::class.java),
                    )
                }
                second = (secondMethod as Method).invoke(null, state) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps failures in InvocationTargetException; rethrowing its cause
                // surfaces the invoked method's own exception.
                throw e.cause ?: e
            }
            // encodedArray is read at state.index modulo 4, so once index reaches 3 the seed must
            // hold at least four chars.
            val i12 = encodedArray[state.index % 4].code * 32718
            val i17 = keyArray[first]
            try {
                var stepMethod = MethodResolver.cached(2114875231)
                if (stepMethod == null) {
                    stepMethod = MethodResolver.resolve(
                        120 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        51 - MotionEvent.axisFromString(""),
                        ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 33872).toChar(),
                        -427860349,
                        false,
                        "",
                        arrayOf<Class<*>>(
                            Any::class.java,
                            Int::class.javaPrimitiveType!!,
                            Int::class.javaPrimitiveType!!,
                        ),
                    )
                }
                (stepMethod as Method).invoke(null, state, i12, i17.code)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val mixedSeed = encodedArray[second].code * 32718
            val c43 = keyArray[first]
            val charValue: Char
            try {
                var mixMethod = MethodResolver.cached(828536301)
                if (mixMethod == null) {
                    val tapOffset = (ViewConfiguration.getTapTimeout() shr 16) + 120
                    val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                    mixMethod = MethodResolver.resolve(
                        tapOffset,
                        51 - (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1),
                        ((if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 33872).toChar(),
                        -1458355151,
                        false,
                        "",
                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!),
                    )
                }
                charValue = (mixMethod as Method).invoke(null, mixedSeed, c43.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Writing these results back into keyArray and encodedArray carries state into the
            // next iteration, so each output char depends on all the chars before it.
            keyArray[second] = charValue
            encodedArray[second] = state.previous
            val index = state.index
            val dataChar = encodedChars[state.index]
            // The data char is xored with the updated encodedArray[second] and with each key after
            // that key is xored with shardKey; only the low 16 bits survive the final toChar.
            val mixed = (encodedArray[second].code xor dataChar.code).toLong() xor (keyLong xor shardKey)
            s[index] = ((keyInt.toLong() xor shardKey).toInt().toLong() xor mixed xor
                (keyChar.code.toLong() xor shardKey).toInt().toChar().code.toLong()).toInt().toChar()
            state.index++
        }

        result[0] = String(s)
    }

    /**
     * Order matters: flags and keys are set first, then the leaf lists, and suggestSelections only
     * after handleFields, exhaustedFields and throttledFields are assigned, since it embeds all
     * three.
     */
    init {
        flagA = 1
        flagB = 1
        this.resetKeys()
        handleFields = listOf(
            CompiledField.Builder("handle", GraphQLString.type.notNull()).build(),
            CompiledField.Builder("nextAvailableAfterMillis", MillisScalar.type.notNull()).build(),
        )

        val i11 = 1549884689 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
        val c1 = (AndroidCharacter.getMirror('0').code - 48).toChar()
        val array1 = arrayOfNulls<Any>(1)
        // The two decode calls differ only in keyOffset and seedMask, both computed from platform
        // calls combined with a constant.
        decode(i11, "", "", "\u0000\u0000\u0000\u0000", c1, array1)
        // Interning returns the canonical String instance for the decoded field name.
        val exhaustedName = (array1[0] as String).intern()
        exhaustedFields = listOf(CompiledField.Builder(exhaustedName, GraphQLString.type.notNull()).build())

        val minVolume = AudioTrack.getMinVolume()
        val i13 = 1549884689 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
        val c2 = Gravity.getAbsoluteGravity(0, 0).toChar()
        val array4 = arrayOfNulls<Any>(1)
        decode(i13, "", "", "\u0000\u0000\u0000\u0000", c2, array4)
        val throttledName = (array4[0] as String).intern()
        throttledFields = listOf(CompiledField.Builder(throttledName, GraphQLString.type.notNull()).build())

        // __typename lets the response parser choose the matching fragment; each fragment's
        // possible-types list holds only its own type name.
        suggestSelections = listOf<CompiledSelection>(
            CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
            CompiledFragment.Builder("NGPPlayer_SuggestedHandle", listOf("NGPPlayer_SuggestedHandle"))
                .selections(handleFields).build(),
            CompiledFragment.Builder(
                "NGPPlayer_HandleSuggestionsPoolExhaustedError",
                listOf("NGPPlayer_HandleSuggestionsPoolExhaustedError"),
            ).selections(exhaustedFields).build(),
            CompiledFragment.Builder(
                "NGPPlayer_SuggestHandleThottledError",
                listOf("NGPPlayer_SuggestHandleThottledError"),
            ).selections(throttledFields).build(),
        )
        // The root field takes a prefetch argument bound to the operation variable of the same
        // name and selects through the three-fragment list above.
        suggestHandleFields = listOf(
            CompiledField.Builder("ngpPlayer_suggestHandle", PushNotificationResolved.typeDef().notNull())
                .arguments(listOf(CompiledArgument("prefetch", CompiledVariable("prefetch"))))
                .selections(suggestSelections)
                .build(),
        )
        // counter is not changed anywhere in this object, so from 0 this stores 9 in flagA.
        val i2 = counter + 9
        flagA = i2 % 128
        if (i2 % 2 == 0) {
            val trap = 81 / 0
        }
    }
}
