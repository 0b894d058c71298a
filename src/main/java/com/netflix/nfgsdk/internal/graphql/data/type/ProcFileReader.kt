/*
 * Input holder with one optional openView field, which is left out of requests while Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class ProcFileReader(
        val openView: Optional<OpenView> = Optional.Absent
)
