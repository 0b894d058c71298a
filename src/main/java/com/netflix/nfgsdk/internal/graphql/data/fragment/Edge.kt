/*
 * Holds one edge of a section connection as fragment data: a required id and cursor and an
 * optional node. The node keeps its __typename and, for the section types, the section fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class Edge(
  val id: String,
  val cursor: String,
  val node: Node?,
) : Fragment.Data {
  override fun toString(): String = "PinotSectionEdge(id=$id, cursor=$cursor, node=$node)"

  /**
   * The section node; section is null when __typename is not one of the section types.
   */
  data class Node(
    val __typename: String,
    val section: InterfaceProxyHelper?,
  )
}
