/*
 * Describes the selections read for a stored file entry: its ID, its creation timestamp and a
 * directDownload object that holds the content. Every field, including the nested one, is declared
 * non-null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.ProcFileReaderParseException
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Timestamp

/** Compiled selections of a stored file entry and its inline base64 content. */
public object FileEntrySelections {
  /**
   * The content is requested inline as a single base64 string inside directDownload, so the whole
   * file arrives in the response and must be decoded from base64 before use.
   */
  public val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
        CompiledField.Builder(
      name = "createTimestamp",
      type = Timestamp.type.notNull()
    ).build(),
        CompiledField.Builder(
      name = "directDownload",
      type = ProcFileReaderParseException.typeDef().notNull()
    ).selections(
      listOf(
              CompiledField.Builder(
                  name = "base64Data",
                  type = GraphQLString.type.notNull()
              ).build()
      )
    ).build()
  )

  @JvmStatic
  public fun root(): List<CompiledSelection> = fields
}
