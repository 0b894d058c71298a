/*
 * Converts the GraphQL response of an achievement-unlock mutation between JSON and model objects
 * through Apollo's Adapter interface. UnlockAchievementDataAdapter reads the top-level
 * "ngpAchievement_unlock" field as a list, and each element goes to
 * AchievementUnlockResultAdapter. That adapter first reads __typename, then rewinds the reader and
 * hands the same object to each fragment adapter whose type matches. The two error adapters build
 * their second field name when the object is initialised, through a private decryptString routine
 * keyed by cipherKey, and write rebuilds that name the same way. The repeated scans need each
 * object buffered, which obj(true) provides.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.cipher.runtime.CipherState
import com.netflix.mediaclient.reflect.MethodCache
import java.lang.reflect.Method

/**
 * Groups one nested Adapter object per model type, so each field of the response has a matching
 * reader and writer.
 */
public object UnlockAchievementResponseAdapter {

  /**
   * Handles the polymorphic result element: one __typename and up to three optional fragment
   * payloads.
   */
  public object AchievementUnlockResultAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.model.AchievementUnlockResult> {
    /**
     * Lists only __typename here; the fields of each fragment are picked up later by the fragment
     * adapters on a rewound reader.
     */
    @JvmField
    public val names: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.model.AchievementUnlockResult = read(reader, adapters)

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.model.AchievementUnlockResult
    ): Unit = write(writer, adapters, value)

   /**
    * Returns a result whose fragment fields are non-null only for the types that __typename
    * matches.
    */
   public fun read(reader: JsonReader, adapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.model.AchievementUnlockResult {
      // Stays null unless the loop sees __typename, which the check below turns into a hard
      // failure.
      var __typename: String? = null
      while(true) {
        // Reads names until selectName no longer returns a listed index.
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      // Throws IllegalStateException when the object has no __typename, because no fragment could
      // be chosen without it.
      kotlin.check(__typename != null) {
        "__typename was not found"
      }

      // Rewinds to the start of the buffered object so the fragment adapter can read its own
      // fields, which may come before __typename in the JSON.
      reader.rewind()
      // For example, __typename "NGPAchievement_UnlockSuccess" makes this branch read an
      // UnlockSuccess, while the two error branches evaluate false and yield null.
      val unlockSuccess = if(possibleTypes("NGPAchievement_UnlockSuccess").evaluate(adapters.variables(), __typename)) {
        UnlockSuccessAdapter.read(reader, adapters)
      } else {
        null
      }
      // Rewinds again before every fragment check, because the previous read may have consumed the
      // object.
      reader.rewind()
      val unknownAchievementError = if(possibleTypes("NGPAchievement_UnknownAchievementError").evaluate(adapters.variables(), __typename)) {
        UnknownAchievementErrorAdapter.read(reader, adapters)
      } else {
        null
      }
      reader.rewind()
      val archivedAchievementError = if(possibleTypes("NGPAchievement_ArchivedAchievementError").evaluate(adapters.variables(), __typename)) {
        ArchivedAchievementErrorAdapter.read(reader, adapters)
      } else {
        null
      }
      return com.netflix.nfgsdk.internal.graphql.data.model.AchievementUnlockResult(
        __typename = __typename,
        unlockSuccess = unlockSuccess,
        unknownAchievementError = unknownAchievementError,
        archivedAchievementError = archivedAchievementError
      )
    }

    /**
     * Writes into an object the caller has already opened: first __typename, then the flat fields
     * of each non-null fragment, with no nesting.
     */
    public fun write(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.model.AchievementUnlockResult
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      // A fragment that is null writes nothing, so the output holds only the fields of the matched
      // type.
      value.unlockSuccess?.let { it ->
        UnlockSuccessAdapter.write(writer, adapters, it)
      }
      value.unknownAchievementError?.let { it ->
        UnknownAchievementErrorAdapter.write(writer, adapters, it)
      }
      value.archivedAchievementError?.let { it ->
        ArchivedAchievementErrorAdapter.write(writer, adapters, it)
      }
    }
  }

  /**
   * Maps the success payload, whose three fields are all required.
   */
  public object UnlockSuccessAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.model.UnlockSuccess> {
    @JvmField
    public val names: List<String> = listOf(
      "achievementName",
      "idempotentKey",
      "unlockedAt"
    )

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.model.UnlockSuccess = read(reader, adapters)

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.model.UnlockSuccess
    ): Unit = write(writer, adapters, value)

   /**
    * Missing fields reach the `!!` below and throw NullPointerException instead of yielding a
    * partial object.
    */
   public fun read(reader: JsonReader, adapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.model.UnlockSuccess {
      var achievementName: String? = null
      var idempotentKey: String? = null
      // Kept as Any because AnyAdapter decodes it as whatever JSON value arrives, with no typed
      // scalar.
      var unlockedAt: Any? = null
      while(true) {
        when (reader.selectName(names)) {
          0 -> achievementName = StringAdapter.fromJson(reader, adapters)
          1 -> idempotentKey = StringAdapter.fromJson(reader, adapters)
          2 -> unlockedAt = AnyAdapter.fromJson(reader, adapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.model.UnlockSuccess(
        achievementName = achievementName!!,
        idempotentKey = idempotentKey!!,
        unlockedAt = unlockedAt!!
      )
    }

    public fun write(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.model.UnlockSuccess
    ) {
      writer.name("achievementName")
      StringAdapter.toJson(writer, adapters, value.achievementName)
      writer.name("idempotentKey")
      StringAdapter.toJson(writer, adapters, value.idempotentKey)
      writer.name("unlockedAt")
      AnyAdapter.toJson(writer, adapters, value.unlockedAt)
    }
  }

  /**
   * Maps the unknown-achievement error: a required achievementName plus one optional detail field,
   * whose JSON name comes from decryptString.
   */
  public object UnknownAchievementErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.model.UnknownAchievementError> {
    /**
     * Must be set before names is built. Kotlin runs initialisers in declaration order, so this
     * field, then init, then the names initialiser.
     */
    private var cipherKey: Long = 0L

    init {
      initCipherKey()
    }

    /**
     * Built once, on first use of the object; the second entry is the value that decryptString
     * puts in result[0].
     */
    @JvmField
    public val names: List<String> = run {
      // The length of (0, 0) is 0, so the key offset below comes out as 0.
      val length = PointF.length(0.0f, 0.0f)
      val result = arrayOfNulls<Any>(1)
      decryptString("", if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1, result)
      listOf(
        "achievementName",
        (result[0] as String).intern()
      )
    }

    // Decodes an obfuscated string; the decoded text is stored in result[0]
    private fun decryptString(encrypted: String?, keyOffset: Int, result: Array<Any?>) {
      // prepare receives cipherKey XOR a constant, the input chars and keyOffset, and returns the
      // working array; its first four chars are a prefix that is dropped at the end.
      val chars = encrypted?.toCharArray()
      val state = CipherState()
      val decoded = CipherState.prepare(cipherKey xor -0x4f5fd1db68f46fb3L, chars, keyOffset)
      // Starts after the four-char prefix; each later char is mixed with prefix char index % 4.
      state.index = 4
      // The loop ends only if the advance call below moves state.index forward, since nothing else
      // in the loop changes it.
      while (state.index < decoded.size) {
        state.position = state.index - 4
        val current = state.index
        // XORs the current char with one of the four prefix chars. Index 6, for example, pairs
        // with prefix slot 2.
        val mixed = (decoded[state.index].code xor decoded[state.index % 4].code).toLong()
        val position = state.position.toLong()
        val key = cipherKey
        val decodedChar = try {
          // Uses the method cached under this id and resolves it only when the cache is empty; the
          // arguments come from platform constants.
          var decodeMethod = MethodCache.lookup(2079740730)
          if (decodeMethod == null) {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            decodeMethod = MethodCache.resolve(
              zoomControlsTimeout.compareTo(0L) + 119,
              51 - KeyEvent.getModifierMetaStateMask().toByte(),
              ((KeyEvent.getMaxKeyCode() shr 16) + 33872).toChar(),
              -477666586, false, "",
              arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
            )
          }
          (decodeMethod as Method).invoke(null, mixed, position, key) as Char
        } catch (e: Throwable) {
          // Reflection wraps errors, so the cause is rethrown when there is one, letting callers
          // see the real exception.
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
        // Writes the decoded char back in place, so the final string is read from the same array.
        decoded[current] = decodedChar
        try {
          // Advances state through a second reflected method, passing the same CipherState as both
          // arguments.
          var advanceMethod = MethodCache.lookup(1809933478)
          if (advanceMethod == null) {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            advanceMethod = MethodCache.resolve(
              (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 119,
              52 - View.MeasureSpec.getSize(0),
              (KeyEvent.getModifierMetaStateMask().toByte() + 33873).toChar(),
              -208644742, false, "",
              arrayOf<Class<*>>(Any::class.java, Any::class.java)
            )
          }
          (advanceMethod as Method).invoke(null, state, state)
        } catch (e: Throwable) {
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
      }
      // Drops the four-char prefix; a working array of 10 chars gives a 6-char string.
      result[0] = String(decoded, 4, decoded.size - 4)
    }

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.model.UnknownAchievementError = read(reader, adapters)

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.model.UnknownAchievementError
    ): Unit = write(writer, adapters, value)

   /**
    * Index 1 of names is the decoded field name, so this read depends on names having been built.
    */
   public fun read(reader: JsonReader, adapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.model.UnknownAchievementError {
      var achievementName: String? = null
      var errorDetail: String? = null
      while(true) {
        when (reader.selectName(names)) {
          0 -> achievementName = StringAdapter.fromJson(reader, adapters)
          // Uses NullableStringAdapter, so an absent field or a JSON null leaves errorDetail null;
          // only achievementName is enforced.
          1 -> errorDetail = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.model.UnknownAchievementError(
        achievementName = achievementName!!,
        errorDetail = errorDetail
      )
    }

    public fun write(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.model.UnknownAchievementError
    ) {
      writer.name("achievementName")
      StringAdapter.toJson(writer, adapters, value.achievementName)
      // elapsedRealtimeNanos is positive on a running device, so compareTo gives 1 and the offset
      // is 1 - 1 = 0, the same offset names used.
      val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
      val result = arrayOfNulls<Any>(1)
      decryptString("", elapsedRealtimeNanos.compareTo(0L) - 1, result)
      // Uses the same decoded name as names[1], so write and read agree on the key.
      writer.name((result[0] as String).intern())
      NullableStringAdapter.toJson(writer, adapters, value.errorDetail)
    }

    /**
     * Called from init so the key is ready before the names initialiser runs.
     */
    private fun initCipherKey() {
      cipherKey = -5712558511179301087L
    }
  }

  /**
   * Mirrors UnknownAchievementErrorAdapter for the archived-achievement error, with its own key
   * and its own decoded name.
   */
  public object ArchivedAchievementErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.model.ArchivedAchievementError> {
    /**
     * Separate from the other adapter's key, so each adapter decodes its own name.
     */
    private var cipherKey: Long = 0L

    init {
      initCipherKey()
    }

    @JvmField
    public val names: List<String> = run {
      // uptimeMillis is positive after boot, so compareTo yields key offset 1.
      val uptimeMillis = SystemClock.uptimeMillis()
      val result = arrayOfNulls<Any>(1)
      decryptString("", uptimeMillis.compareTo(0L), result)
      listOf(
        "achievementName",
        (result[0] as String).intern()
      )
    }

    // Decodes an obfuscated string; the decoded text is stored in result[0]
    private fun decryptString(encrypted: String?, keyOffset: Int, result: Array<Any?>) {
      val chars = encrypted?.toCharArray()
      val state = CipherState()
      // Same working-array setup as the other adapter, but this adapter's cipherKey gives
      // different results.
      val decoded = CipherState.prepare(cipherKey xor -0x4f5fd1db68f46fb3L, chars, keyOffset)
      state.index = 4
      while (state.index < decoded.size) {
        state.position = state.index - 4
        val current = state.index
        val mixed = (decoded[state.index].code xor decoded[state.index % 4].code).toLong()
        val position = state.position.toLong()
        val key = cipherKey
        val decodedChar = try {
          // The same cache ids as the other adapter, so once one adapter resolves a method, the
          // other can reuse the cached entry.
          var decodeMethod = MethodCache.lookup(2079740730)
          if (decodeMethod == null) {
            // Resolves only on a cache miss; the arguments are derived from ViewConfiguration
            // timeouts.
            decodeMethod = MethodCache.resolve(
              (ViewConfiguration.getPressedStateDuration() shr 16) + 120,
              52 - (ViewConfiguration.getPressedStateDuration() shr 16),
              ((ViewConfiguration.getJumpTapTimeout() shr 16) + 33872).toChar(),
              -477666586, false, "",
              arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
            )
          }
          (decodeMethod as Method).invoke(null, mixed, position, key) as Char
        } catch (e: Throwable) {
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
        decoded[current] = decodedChar
        try {
          var advanceMethod = MethodCache.lookup(1809933478)
          if (advanceMethod == null) {
            // getPackedPositionType(0L) is subtracted from 120, and the other values are turned
            // into small offsets for resolve.
            val packedPositionType = 120 - ExpandableListView.getPackedPositionType(0L)
            val minVolume = AudioTrack.getMinVolume()
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            advanceMethod = MethodCache.resolve(
              packedPositionType,
              52 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
              (packedPositionForChild.compareTo(0L) + 33873).toChar(),
              -208644742, false, "",
              arrayOf<Class<*>>(Any::class.java, Any::class.java)
            )
          }
          (advanceMethod as Method).invoke(null, state, state)
        } catch (e: Throwable) {
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
      }
      // Removes the four-char prefix, the same as the other decoder.
      result[0] = String(decoded, 4, decoded.size - 4)
    }

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.model.ArchivedAchievementError = read(reader, adapters)

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.model.ArchivedAchievementError
    ): Unit = write(writer, adapters, value)

   public fun read(reader: JsonReader, adapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.model.ArchivedAchievementError {
      var achievementName: String? = null
      var errorDetail: String? = null
      while(true) {
        when (reader.selectName(names)) {
          // Index 0 is the plain achievementName; index 1 is the decoded name built in names.
          0 -> achievementName = StringAdapter.fromJson(reader, adapters)
          1 -> errorDetail = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.model.ArchivedAchievementError(
        achievementName = achievementName!!,
        errorDetail = errorDetail
      )
    }

    /**
     * Writes achievementName under its literal key and errorDetail under the decoded key.
     */
    public fun write(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.model.ArchivedAchievementError
    ) {
      writer.name("achievementName")
      StringAdapter.toJson(writer, adapters, value.achievementName)
      // complexToFraction(0, 0, 0) is 0, so the offset is 1 - 0 = 1, matching the offset used when
      // names was built.
      val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
      val result = arrayOfNulls<Any>(1)
      decryptString("", 1 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1), result)
      writer.name((result[0] as String).intern())
      NullableStringAdapter.toJson(writer, adapters, value.errorDetail)
    }

    private fun initCipherKey() {
      cipherKey = 6793720210343728778L
    }
  }

  /**
   * Reads the mutation's data root, whose single field holds the list of unlock results.
   */
  public object UnlockAchievementDataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.model.UnlockAchievementData> {
    @JvmField
    public val names: List<String> = listOf(
      "ngpAchievement_unlock"
    )

    /**
     * Delegates to readMetric, so fromJson and readMetric behave the same.
     */
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.model.UnlockAchievementData = readMetric(reader, adapters)

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.model.UnlockAchievementData
    ): Unit = writeMetric(writer, adapters, value)

   public fun readMetric(reader: JsonReader, adapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.model.UnlockAchievementData {
      var unlockResults: List<com.netflix.nfgsdk.internal.graphql.data.model.AchievementUnlockResult>? = null
      while(true) {
        when (reader.selectName(names)) {
          // obj(true) buffers each list element so AchievementUnlockResultAdapter can rewind over
          // it, and list() applies that to every element.
          0 -> unlockResults = AchievementUnlockResultAdapter.obj(true).list().fromJson(reader, adapters)
          else -> break
        }
      }

      // Throws NullPointerException when "ngpAchievement_unlock" is missing; an empty JSON array
      // gives an empty list.
      return com.netflix.nfgsdk.internal.graphql.data.model.UnlockAchievementData(
        unlockResults = unlockResults!!,
      )
    }

    public fun writeMetric(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.model.UnlockAchievementData
    ) {
      writer.name("ngpAchievement_unlock")
      // Writes each result inside its own object through the same buffered adapter chain used for
      // reading.
      AchievementUnlockResultAdapter.obj(true).list().toJson(writer, adapters, value.unlockResults)
    }
  }
}
