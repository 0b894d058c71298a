/*
 * Converts a Snapshot and its six optional action variants to and from JSON through Apollo Adapter
 * objects. SnapshotAdapter drives reading. It first scans the object for __typename, then rewinds
 * the reader. For each action type whose type condition matches that typename, it passes the same
 * object to that action adapter's read function, so every matching variant takes its fields from
 * one flat JSON object. Writing mirrors this: it emits __typename, then the fields of each
 * non-null variant, into the same object. No adapter here opens or closes an object, so callers
 * must do that around every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * Groups the adapters as nested singletons that hold no mutable state; all per-read state lives in
 * local variables of the read functions, so one adapter can serve many reads.
 */
object CompositeMetricsCollectorBuilder {
      /**
       * fromJson and toJson only delegate to readStartGameAction and writeStartGameAction, which
       * SnapshotAdapter also calls directly to handle this action's fields inside the snapshot
       * object.
       */
      object StartGameActionAdapter : Adapter<Snapshot.StartGameAction> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Snapshot.StartGameAction {
              return readStartGameAction(reader, customScalarAdapters)
            }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Snapshot.StartGameAction,
        ) {
          writeStartGameAction(writer, customScalarAdapters, value)
        }

        /**
         * A name's position in this list is the index selectName returns, so the when branches
         * below depend on this order.
         */
        val RESPONSE_NAMES: List<String> = listOf(
          "id",
        )

        fun readStartGameAction(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Snapshot.StartGameAction {
          var id: String? = null

          // Loops until selectName returns an index outside this list, which ends the reading of
          // fields; a repeated id key overwrites the earlier value, so the last one wins.
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

              else -> break
            }
          }

          // id!! throws a NullPointerException when no id field was read, which makes id mandatory
          // for this action.
          return Snapshot.StartGameAction(
            id = id!!,
          )
        }

        /**
         * Writes only the id member and leaves opening and closing the object to the caller, which
         * lets writeSnapshot merge these fields into the snapshot object.
         */
        fun writeStartGameAction(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Snapshot.StartGameAction,
        ) {
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }

        const val VERSION: Int = 8
      }

      /**
       * Same single-id layout and read and write path as StartGameActionAdapter, producing
       * Snapshot.ResumeGameAction.
       */
      object ResumeGameActionAdapter : Adapter<Snapshot.ResumeGameAction> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Snapshot.ResumeGameAction {
              return readResumeGameAction(reader, customScalarAdapters)
            }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Snapshot.ResumeGameAction,
        ) {
          writeResumeGameAction(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "id",
        )

        fun readResumeGameAction(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Snapshot.ResumeGameAction {
          var id: String? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

              else -> break
            }
          }

          return Snapshot.ResumeGameAction(
            id = id!!,
          )
        }

        fun writeResumeGameAction(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Snapshot.ResumeGameAction,
        ) {
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }

        const val VERSION: Int = 8
      }

      /**
       * Same single-id layout and read and write path as StartGameActionAdapter, producing
       * Snapshot.NavigateToAchievementsAction.
       */
      object NavigateToAchievementsActionAdapter : Adapter<Snapshot.NavigateToAchievementsAction> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Snapshot.NavigateToAchievementsAction {
              return readNavigateToAchievementsAction(reader, customScalarAdapters)
            }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Snapshot.NavigateToAchievementsAction,
        ) {
          writeNavigateToAchievementsAction(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "id",
        )

        fun readNavigateToAchievementsAction(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Snapshot.NavigateToAchievementsAction {
          var id: String? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

              else -> break
            }
          }

          return Snapshot.NavigateToAchievementsAction(
            id = id!!,
          )
        }

        fun writeNavigateToAchievementsAction(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Snapshot.NavigateToAchievementsAction,
        ) {
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }

        const val VERSION: Int = 8
      }

      /**
       * Unlike the single-id adapters, this one also carries an optional packageName beside the
       * mandatory id.
       */
      object NavigateToAppStoreActionAdapter : Adapter<Snapshot.NavigateToAppStoreAction> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Snapshot.NavigateToAppStoreAction {
              return readNavigateToAppStoreAction(reader, customScalarAdapters)
            }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Snapshot.NavigateToAppStoreAction,
        ) {
          writeNavigateToAppStoreAction(writer, customScalarAdapters, value)
        }

        /**
         * Index 0 maps to id and index 1 to packageName; adding a name here needs a matching when
         * branch, or the loop stops at it.
         */
        val RESPONSE_NAMES: List<String> = listOf(
          "id",
          "packageName",
        )

        fun readNavigateToAppStoreAction(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Snapshot.NavigateToAppStoreAction {
          var id: String? = null
          var packageName: String? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

              // A missing or JSON-null packageName leaves the variable null and the action is
              // still built; only id is required.
              1 -> packageName = NullableStringAdapter.fromJson(reader, customScalarAdapters)

              else -> break
            }
          }

          return Snapshot.NavigateToAppStoreAction(
            id = id!!,
            packageName = packageName,
          )
        }

        fun writeNavigateToAppStoreAction(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Snapshot.NavigateToAppStoreAction,
        ) {
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("packageName")
          // A null packageName is written as an explicit JSON null rather than omitted, so the
          // member always appears in the output.
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.packageName)
        }

        const val VERSION: Int = 8
      }

      /**
       * Same single-id layout and read and write path as StartGameActionAdapter, producing
       * Snapshot.NavigateToNetflixAppAction.
       */
      object NavigateToNetflixAppActionAdapter : Adapter<Snapshot.NavigateToNetflixAppAction> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Snapshot.NavigateToNetflixAppAction {
              return readNavigateToNetflixAppAction(reader, customScalarAdapters)
            }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Snapshot.NavigateToNetflixAppAction,
        ) {
          writeNavigateToNetflixAppAction(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "id",
        )

        fun readNavigateToNetflixAppAction(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Snapshot.NavigateToNetflixAppAction {
          var id: String? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

              else -> break
            }
          }

          return Snapshot.NavigateToNetflixAppAction(
            id = id!!,
          )
        }

        fun writeNavigateToNetflixAppAction(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Snapshot.NavigateToNetflixAppAction,
        ) {
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }

        const val VERSION: Int = 8
      }

      /**
       * Same single-id layout and read and write path as StartGameActionAdapter, producing
       * Snapshot.NavigateToDisplayPageAction.
       */
      object NavigateToDisplayPageActionAdapter : Adapter<Snapshot.NavigateToDisplayPageAction> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Snapshot.NavigateToDisplayPageAction {
              return readNavigateToDisplayPageAction(reader, customScalarAdapters)
            }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Snapshot.NavigateToDisplayPageAction,
        ) {
          writeNavigateToDisplayPageAction(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "id",
        )

        fun readNavigateToDisplayPageAction(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Snapshot.NavigateToDisplayPageAction {
          var id: String? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

              else -> break
            }
          }

          return Snapshot.NavigateToDisplayPageAction(
            id = id!!,
          )
        }

        fun writeNavigateToDisplayPageAction(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Snapshot.NavigateToDisplayPageAction,
        ) {
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }

        const val VERSION: Int = 8
      }

      object SnapshotAdapter : Adapter<Snapshot> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Snapshot {
          return readSnapshot(reader, customScalarAdapters)
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Snapshot,
        ) {
          writeSnapshot(writer, customScalarAdapters, value)
        }

        /**
         * Only __typename is selected in the first pass; the action fields are read in the later
         * passes that follow each rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
        )

        /**
         * Builds a Snapshot whose action fields are non-null only for the type conditions that
         * match __typename. Example: with __typename PinotResumeGameAction only the second
         * condition holds, so resumeGameAction is read from the rewound object and the other five
         * stay null.
         */
        fun readSnapshot(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Snapshot {
          var __typename: String? = null
          var startGameAction: Snapshot.StartGameAction? = null
          var resumeGameAction: Snapshot.ResumeGameAction? = null
          var navigateToAchievementsAction: Snapshot.NavigateToAchievementsAction? = null
          var navigateToAppStoreAction: Snapshot.NavigateToAppStoreAction? = null
          var navigateToNetflixAppAction: Snapshot.NavigateToNetflixAppAction? = null
          var navigateToDisplayPageAction: Snapshot.NavigateToDisplayPageAction? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

              else -> break
            }
          }

          // No type condition can be evaluated without __typename, so reading fails here with an
          // IllegalStateException carrying this message.
          check(__typename != null) {
            "__typename was not found"
          }

          // Each matching type condition reads the object again from its start.
          reader.rewind()
          // evaluate is true when __typename is among the names given to possibleTypes; each
          // condition here names one type, so the check is an exact match on the typename.
          if (possibleTypes("PinotStartGameAction").evaluate(
              customScalarAdapters.variables(), __typename)) {
            // The action's read function is called instead of fromJson, so it reads members of the
            // current object rather than expecting a nested one.
            startGameAction = StartGameActionAdapter.readStartGameAction(reader, customScalarAdapters)
          }

          reader.rewind()
          if (possibleTypes("PinotResumeGameAction").evaluate(
              customScalarAdapters.variables(), __typename)) {
            resumeGameAction = ResumeGameActionAdapter.readResumeGameAction(reader, customScalarAdapters)
          }

          reader.rewind()
          if (possibleTypes("PinotNavigateToAchievementsAction").evaluate(
              customScalarAdapters.variables(), __typename)) {
            navigateToAchievementsAction = NavigateToAchievementsActionAdapter.readNavigateToAchievementsAction(reader,
                customScalarAdapters)
          }

          reader.rewind()
          if (possibleTypes("PinotNavigateToAppStoreAction").evaluate(
              customScalarAdapters.variables(), __typename)) {
            navigateToAppStoreAction = NavigateToAppStoreActionAdapter.readNavigateToAppStoreAction(reader,
                customScalarAdapters)
          }

          reader.rewind()
          if (possibleTypes("PinotNavigateToNetflixAppAction").evaluate(
              customScalarAdapters.variables(), __typename)) {
            navigateToNetflixAppAction = NavigateToNetflixAppActionAdapter.readNavigateToNetflixAppAction(reader,
                customScalarAdapters)
          }

          reader.rewind()
          if (possibleTypes("PinotNavigateToDisplayPageAction").evaluate(
              customScalarAdapters.variables(), __typename)) {
            navigateToDisplayPageAction = NavigateToDisplayPageActionAdapter.readNavigateToDisplayPageAction(reader,
                customScalarAdapters)
          }

          // __typename!! cannot throw here, because check has already rejected null.
          return Snapshot(
            typename = __typename!!,
            startGameAction = startGameAction,
            resumeGameAction = resumeGameAction,
            navigateToAchievementsAction = navigateToAchievementsAction,
            navigateToAppStoreAction = navigateToAppStoreAction,
            navigateToNetflixAppAction = navigateToNetflixAppAction,
            navigateToDisplayPageAction = navigateToDisplayPageAction,
          )
        }

        /**
         * Emits __typename, then the members of each non-null action in a fixed order: start,
         * resume, achievements, app store, app, display page. No object is opened here, so the
         * caller must wrap these members in one JSON object.
         */
        fun writeSnapshot(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Snapshot,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.typename)

          // A null action writes nothing, so a snapshot with every action null serialises to
          // __typename alone.
          if (value.startGameAction != null) {
            StartGameActionAdapter.writeStartGameAction(writer,
                customScalarAdapters, value.startGameAction)
          }

          if (value.resumeGameAction != null) {
            ResumeGameActionAdapter.writeResumeGameAction(writer,
                customScalarAdapters, value.resumeGameAction)
          }

          if (value.navigateToAchievementsAction != null) {
            NavigateToAchievementsActionAdapter.writeNavigateToAchievementsAction(writer,
                customScalarAdapters, value.navigateToAchievementsAction)
          }

          if (value.navigateToAppStoreAction != null) {
            NavigateToAppStoreActionAdapter.writeNavigateToAppStoreAction(writer,
                customScalarAdapters, value.navigateToAppStoreAction)
          }

          if (value.navigateToNetflixAppAction != null) {
            NavigateToNetflixAppActionAdapter.writeNavigateToNetflixAppAction(writer,
                customScalarAdapters, value.navigateToNetflixAppAction)
          }

          if (value.navigateToDisplayPageAction != null) {
            NavigateToDisplayPageActionAdapter.writeNavigateToDisplayPageAction(writer,
                customScalarAdapters, value.navigateToDisplayPageAction)
          }
        }

        const val VERSION: Int = 8
      }
    }
