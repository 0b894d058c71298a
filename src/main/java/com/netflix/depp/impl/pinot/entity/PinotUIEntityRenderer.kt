/*
 * Picks the composable for a server element by its runtime variant. The renderer's one method
 * branches on the data type and hands omni, the narrowed data and the modifier to the matching
 * Entity, Link or Group composable.
 */
package com.netflix.depp.impl.pinot.entity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.EntityRenderer
import com.netflix.depp.api.OmniStandardCloseOutPin
import com.netflix.depp.api.Pin
import com.netflix.depp.impl.pinot.model.ServerElementEntityData

/**
 * Renders a [ServerElementEntityData] with the composable for its type.
 */
class PinotUIEntityRenderer : EntityRenderer<ServerElementEntityData> {
    @Composable
    override fun ServerElement(
        pin: Pin,
        omni: OmniStandardCloseOutPin,
        data: ServerElementEntityData,
        modifier: Modifier,
    ) {
        // The branch is chosen by runtime type, so each element renders through exactly one
        // composable. For example, a Link value goes only to LinkServerElement. Because this when
        // has no else branch, a value matching none of the three types renders nothing.
        when (data) {
            is ServerElementEntityData.Entity ->
                EntityServerElement(
                    omni,
                    data,
                    modifier,
                )

            is ServerElementEntityData.Link ->
                LinkServerElement(
                    omni,
                    data,
                    modifier,
                )

            is ServerElementEntityData.Group ->
                GroupServerElement(
                    omni,
                    data,
                    modifier,
                )
        }
    }
}
