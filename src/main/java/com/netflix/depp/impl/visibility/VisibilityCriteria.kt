/*
 * Decides whether the list item with a given key counts as seen by the user, for impressions.
 */
package com.netflix.depp.impl.visibility

import androidx.compose.foundation.lazy.LazyListState

interface VisibilityCriteria {
    suspend fun isVisible(listState: LazyListState, key: Any?): Boolean
}
