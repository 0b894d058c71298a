/*
 * Schema object type logReflectionException, a member of the UPIHandleConfigurationOutcome union;
 * no caller shows its GraphQL name, so it carries the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class logReflectionException {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "logReflectionException").build()

    val objectType: ObjectType get() = type
  }
}
