/*
 * Descriptor of the GraphQL object type PinotEntityConnection (the name the entity connection
 * fragment data prints), used as the field type of a carousel section's entities.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotEntityConnectionType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PinotEntityConnection").build()
  }
}
