/*
 * Builds the Apollo compiled selection tree for the ngpLogin field once, when the object is first
 * initialized, and hands out the finished root through getLoginSelections. The init block works
 * bottom-up: each finished list is passed into the builder of its parent, up to the root. One
 * field name in the login-failure branch is not written as a literal. decrypt loads a seven-char
 * table and a seed, and getCpuFrequencyByCore turns that table into text by invoking three
 * reflectively found helpers per character, so decrypt must run before any decode. The modular
 * counters play no part in the selections built.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.decoder.runtime.DecodeState
import com.netflix.mediaclient.reflection.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.AccountFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SignupFlowStateFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Account
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.type.LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLoginResult
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerCardPresented
import java.lang.reflect.Method

object NgpLoginSelections {

    /**
     * Every counter below is only ever updated as (x + k) % 128, so each stays within 0..127.
     */
    private var innerLoopCounter = 0
    private var outerLoopCounter = 1
    private var selectionsReadCounter = 1
    /**
     * Filled by decrypt; because it is lateinit, reading it before decrypt has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var encodedChars: CharArray
    /**
     * Passed unchanged into helper "e" for every decoded character.
     */
    private var seed: Long = 0
    private var selectionsReadBase = 0
    private var initCounterBase = 0
    /**
     * These eight lists are assigned exactly once in init, innermost first, because each is
     * embedded in a later one; reordering those assignments would read an unassigned val.
     */
    private val accountSelections: List<CompiledSelection>
    private val accountField: List<CompiledSelection>
    private val valueSelections: List<CompiledSelection>
    private val loginFailureSelections: List<CompiledSelection>
    private val flowStateSelections: List<CompiledSelection>
    private val flowStateField: List<CompiledSelection>
    private val loginSelections: List<CompiledSelection>
    private val ngpLoginSelections: List<CompiledSelection>
    private var initCounter = 1

    init {
        // Must come first: the decode call below reads encodedChars and seed.
        decrypt()
        // Slot 0 is a required __typename and slot 1 adds the fields from
        // AccountFragmentSelections; both slots are filled before the spread into listOf, so the
        // cast from arrayOfNulls never exposes a null.
        val selections = arrayOfNulls<CompiledSelection>(2) as Array<CompiledSelection>
        selections[0] = CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.getType().notNull()
        )
            .build()
        selections[1] = CompiledFragment.Builder(
            typeCondition = "Account",
            possibleTypes = listOf("Account")
        )
            .selections(AccountFragmentSelections.getSelections())
            .build()
        accountSelections = listOf(*selections)
        // account is non-null, so a LoginSuccess payload must carry it.
        accountField = listOf(
            CompiledField.Builder(
                name = "account",
                type = Account.Companion.getType().notNull()
            )
                .selections(accountSelections)
                .build()
        )
        // A single nullable String "value"; it becomes the sub-selection of the runtime-named
        // LocalizedString field.
        valueSelections = listOf(
            CompiledField.Builder(
                name = "value",
                type = GraphQLString.Companion.getType()
            )
                .build()
        )
        // The three failure fields, in order: cause, a LocalizedString field whose name is
        // produced at runtime, and __typename.
        val failureFields = arrayOfNulls<CompiledField>(3) as Array<CompiledField>
        // cause always carries the literal argument supportsPasswordNotSet: true rather than a
        // variable.
        failureFields[0] = CompiledField.Builder(
            name = "cause",
            type = LoginFailureCause.Companion.getType().notNull()
        )
            .arguments(
                listOf(CompiledArgument("supportsPasswordNotSet", true))
            )
            .build()
        // normalizeMetaState(0) yields 0, so decoding starts at encodedChars[0].
        val normalizeMetaState = KeyEvent.normalizeMetaState(0)
        // getPackedPositionChild(0L) is -1, because packed position 0 denotes a group, so length
        // is 7, exactly the size of encodedChars; any larger value would index past the array.
        val length = ExpandableListView.getPackedPositionChild(0L) + 8
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // key is the timeout's sign (-1, 0 or 1) minus one, converted to a Char; it is passed to
        // helper "e" for every character.
        val key = ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar()
        // A one-slot out array: the decoder writes its String into decoded[0], which the next
        // builder casts and interns as the field name.
        val decoded = arrayOfNulls<Any>(1)
        getCpuFrequencyByCore(normalizeMetaState, length, key, decoded)
        failureFields[1] = CompiledField.Builder(
            name = (decoded[0] as String).intern(),
            type = LocalizedString.Companion.getType()
        )
            .selections(valueSelections)
            .build()
        failureFields[2] = CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.getType().notNull()
        )
            .build()
        loginFailureSelections = listOf(*failureFields)
        // Same shape as the account branch: a required __typename plus the fragment fields from
        // SignupFlowStateFragmentSelections.
        val flowSelections = arrayOfNulls<CompiledSelection>(2) as Array<CompiledSelection>
        flowSelections[0] = CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.getType().notNull()
        )
            .build()
        flowSelections[1] = CompiledFragment.Builder(
            typeCondition = "NGPSignupFlowState",
            possibleTypes = listOf("NGPSignupFlowState")
        )
            .selections(SignupFlowStateFragmentSelections.getSelections())
            .build()
        flowStateSelections = listOf(*flowSelections)
        // Unlike account, flowState is nullable, so an NGPSignupRequired payload may omit it.
        flowStateField = listOf(
            CompiledField.Builder(
                name = "flowState",
                type = SocialPlayerCardPresented.type()
            )
                .selections(flowStateSelections)
                .build()
        )
        // The parser uses __typename to choose which of the three type-conditioned fragments
        // applies; each fragment's possibleTypes lists only its own type.
        val resultSelections = arrayOfNulls<CompiledSelection>(4) as Array<CompiledSelection>
        resultSelections[0] = CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.getType().notNull()
        )
            .build()
        resultSelections[1] = CompiledFragment.Builder(
            typeCondition = "LoginSuccess",
            possibleTypes = listOf("LoginSuccess")
        )
            .selections(accountField)
            .build()
        resultSelections[2] = CompiledFragment.Builder(
            typeCondition = "LoginFailure",
            possibleTypes = listOf("LoginFailure")
        )
            .selections(loginFailureSelections)
            .build()
        resultSelections[3] = CompiledFragment.Builder(
            typeCondition = "NGPSignupRequired",
            possibleTypes = listOf("NGPSignupRequired")
        )
            .selections(flowStateField)
            .build()
        loginSelections = listOf(*resultSelections)
        // Both arguments are bound to operation variables named credentials and recaptchaResult,
        // so the enclosing operation must declare those names; the ngpLogin result itself is
        // nullable.
        ngpLoginSelections = listOf(
            CompiledField.Builder(
                name = "ngpLogin",
                type = NGPLoginResult.Companion.getType()
            )
                .arguments(
                    listOf(
                        CompiledArgument(
                            name = "credentials",
                            value = CompiledVariable("credentials")
                        ), CompiledArgument(
                            name = "recaptchaResult",
                            value = CompiledVariable("recaptchaResult")
                        )
                    )
                )
                .selections(loginSelections)
                .build()
        )
        initCounter = (initCounterBase + 9) % 128
    }

    /**
     * Returns the same list instance built in init on every call, and the first call triggers that
     * initialization, decode included; the counter writes around the read do not change the
     * result.
     */
    @JvmStatic
    fun getLoginSelections(): List<CompiledSelection> {
        val base = selectionsReadBase
        selectionsReadCounter = (base + 39) % 128
        val selections = ngpLoginSelections
        selectionsReadCounter = (base + 1) % 128
        return selections
    }

    /**
     * Each run replaces encodedChars with a fresh seven-element array and resets seed;
     * getCpuFrequencyByCore depends on both.
     */
    internal fun decrypt() {
        encodedChars = charArrayOf('\ua279', '\u8380', '\ue185', '\uc7b4', '\u25b1', '\u0bc6', '\u69d7')
        seed = -8607409743576398875L
    }

    // Decodes length chars of encodedChars from offset through reflectively loaded helpers and stores the text in result[0].
    private fun getCpuFrequencyByCore(offset: Int, length: Int, key: Char, result: Array<Any?>) {
        // state.index is the cursor for both passes, and values holds one Long per output
        // character.
        val state = DecodeState()
        val values = LongArray(length)
        state.index = 0
        // First pass: each char code goes through helper "c", the result is combined with
        // position, seed and key through helper "e", and the output is stored in values[index].
        while (state.index < length) {
            outerLoopCounter = (innerLoopCounter + 113) % 128
            val index = state.index
            val encoded = encodedChars[offset + index]
            val mixed = try {
                // A null from MethodCache.find means the method is not cached yet, so load
                // resolves it. Its arguments evaluate here to 120, 52 and char 33872:
                // Color.rgb(0,0,0) is -16777216, so -16777096 minus it is 120; a positive uptime
                // gives 53 - 1; a small edge slop shifted right 16 is 0.
                var method = MethodCache.find(-360848692)
                if (method == null) {
                    val size = -16777096 - Color.rgb(0, 0, 0)
                    val uptimeMillis = SystemClock.uptimeMillis()
                    method = MethodCache.load(
                        size,
                        53 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                        (33872 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                        1913443088,
                        false,
                        "c",
                        arrayOf<Class<*>>(Int::class.java)
                    )
                }
                (method as Method).invoke(null, encoded.code) as Long
            } catch (e: Throwable) {
                // Method.invoke wraps anything the target throws in InvocationTargetException;
                // rethrowing its cause surfaces the helper's own exception.
                throw e.cause ?: e
            }
            val currentSeed = seed
            // Helper "e" is declared as (Long, Long, Long, Int): the value from "c", the index
            // widened to Long, the seed and the key's code.
            val value = try {
                var method = MethodCache.find(-1537473508)
                if (method == null) {
                    // The arguments again come to 120, 52 and 33872 when touch slop is under 256,
                    // the thread id is below 2^22 and CPU time is positive.
                    val size = (ViewConfiguration.getWindowTouchSlop() shr 8) + 120
                    val range = 52 - (Process.myTid() shr 22)
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    method = MethodCache.load(
                        size,
                        range,
                        ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 33871).toChar(),
                        1009595840,
                        false,
                        "e",
                        arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java, Int::class.java)
                    )
                }
                (method as Method).invoke(null, mixed, index.toLong(), currentSeed, key.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values[index] = value
            // Nothing else in this loop changes state.index, so helper "d", which receives state
            // twice, must advance it for the loop to end.
            try {
                var method = MethodCache.find(-731946854)
                if (method == null) {
                    // MeasureSpec.getSize(0) and resolveSize(0, 0) are 0, and a positive max
                    // volume gives 53 - 1, so the arguments are 120, 52 and 33872.
                    val size = View.MeasureSpec.getSize(0) + 120
                    val maxVolume = AudioTrack.getMaxVolume()
                    method = MethodCache.load(
                        size,
                        53 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        (View.resolveSize(0, 0) + 33872).toChar(),
                        1278103878,
                        false,
                        "d",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        val chars = CharArray(length)
        state.index = 0
        while (state.index < length) {
            chars[state.index] = values[state.index].toInt().toChar()
            try {
                // Same cache id as helper "d" above, so this lookup normally hits; the fallback
                // computes the same 120, 52 and 33872.
                var method = MethodCache.find(-731946854)
                if (method == null) {
                    val size = View.resolveSizeAndState(0, 0, 0) + 120
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    method = MethodCache.load(
                        size,
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 51,
                        (Color.alpha(0) + 33872).toChar(),
                        1278103878,
                        false,
                        "d",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            innerLoopCounter = (outerLoopCounter + 81) % 128
        }
        // Hands back a new String of exactly length characters through the out array.
        result[0] = String(chars)
    }
}
