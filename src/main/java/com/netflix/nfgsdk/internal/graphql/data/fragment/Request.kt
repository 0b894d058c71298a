/*
 * Holds one non-null id as fragment data, with equality and hash code based on that id alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

public class Request(
  public val id: String
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Request) return false

    if (id != other.id) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = id.hashCode()
    return result
  }

  public override fun toString(): String = "PinotStandardSectionTreatment(id=$id)"
}
