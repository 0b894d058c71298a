/*
 * Decides whether a list item counts as visible by measuring how much of it lies inside the
 * viewport and comparing that fraction to a threshold of one half.
 */
package com.netflix.depp.impl.visibility

import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.max

/*
 * Visibility criteria that sets a min limit on the visible area of an item for it to be considered as
 * 'in view' or 'visible' to the user.
 *
 * @param threshold - limit of what fraction of the item needs to be visible. The public constructor
 * uses .5 i.e. 50%.
 */
class VisibleAreaCriteria private constructor(
  private val threshold: Float
) : VisibilityCriteria {
  constructor() : this(threshold = 0.5f)

  override suspend fun isVisible(listState: LazyListState, key: Any?): Boolean {
    val item =
      listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == key } ?: return false
    val lazyListState = listState.layoutInfo

    // These are the pixels cut off at each edge, clamped to zero when that edge is inside; e.g.
    // offset -30, size 100, viewport 0..500 gives top 30, bottom 0, ratio 0.7, so visible.
    val top = (lazyListState.viewportStartOffset - item.offset).coerceAtLeast(0)
    val bottom = (item.offset + item.size - lazyListState.viewportEndOffset).coerceAtLeast(0)
    val clipped = top + bottom
    val visibleRatio = 1f - max(0f, clipped.toFloat()) / item.size

    return (visibleRatio >= threshold)
  }

  companion object
}
