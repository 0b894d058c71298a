/*
 * Root selections of the NgpProgressReadSlot query (ProcFileReader) under the name the operation
 * uses: the tree itself is ProgressSlotSelections (ngpProgress_slot with the slotName variable).
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledSelection

object CpuMetricsCollectorInitializer {
  val root: List<CompiledSelection>
    get() = ProgressSlotSelections.root()
}
