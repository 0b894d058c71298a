/*
 * Wraps an entity fragment with its context and offset as one of three variants: item, tile or
 * row. Each variant computes its tracking info through a different extension the first time it is
 * read.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.depp.impl.pinot.tracking.itemTrackingInfo
import com.netflix.depp.impl.pinot.tracking.rowTrackingInfo
import com.netflix.depp.impl.pinot.tracking.tileTrackingInfo
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotEntityFragment

internal sealed interface ServerElementEntityData : com.netflix.depp.api.FragmentHolder<PinotEntityFragment>, PinotEntity {
    data class ItemEntityData(
        override val fragment: PinotEntityFragment,
        val info: EntityContext,
        val offset: Int,
    ) : ServerElementEntityData {
        /**
         * lazy runs the computation once, on first read, and keeps the result. Because it is
         * declared in the class body, it is not part of equals, hashCode or copy.
         */
        val trackingInfo by lazy { itemTrackingInfo() }
    }

    data class TileEntityData(
        override val fragment: PinotEntityFragment,
        val info: EntityContext,
        val offset: Int,
    ) : ServerElementEntityData {
        val trackingInfo by lazy { tileTrackingInfo() }
    }

    data class RowEntityData(
        override val fragment: PinotEntityFragment,
        val info: EntityContext,
        val offset: Int,
    ) : ServerElementEntityData {
        val trackingInfo by lazy { rowTrackingInfo() }
    }
}
