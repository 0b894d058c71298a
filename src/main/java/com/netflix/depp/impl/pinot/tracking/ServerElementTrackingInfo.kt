/*
 * Builds a TrackingInfo for each server element variant. Each builder takes the tracking id and
 * key from the entity details and wraps them, with the element's section id, index, row, column
 * and entity id, in a MetricTrackingInfo. When the section id is null, the section argument falls
 * back to an empty string. The entity id stays nullable.
 */
package com.netflix.depp.impl.pinot.tracking

import com.netflix.cl.model.TrackingInfo
import com.netflix.depp.impl.pinot.model.ServerElementEntityData

// Each builder returns null when the entity carries no tracking fragment.

fun entityTrackingInfo(
    data: ServerElementEntityData.Entity,
): TrackingInfo? =
    data.content.entity?.details?.tracking?.let { tracking ->
        MetricTrackingInfo(
            tracking.id,
            tracking.key,
            data.position.sectionId ?: "",
            data.index,
            data.position.row,
            data.position.column,
            data.content.entity?.metadata?.reference?.entityRef?.entityId,
        )
    }

/**
 * Unlike the entity builder, this one reads tracking from details.summary. So if details is
 * present but summary is null, the chain stops and returns null without building anything.
 */
fun linkTrackingInfo(
    data: ServerElementEntityData.Link,
): TrackingInfo? =
    data.content
        .entity
        ?.details
        ?.summary
        ?.tracking
        ?.let { tracking ->
            MetricTrackingInfo(
                tracking.id,
                tracking.key,
                data.position.sectionId ?: "",
                data.index,
                data.position.row,
                data.position.column,
                data.content.entity?.metadata?.reference?.entityRef?.entityId,
            )
        }

/**
 * This uses the same summary lookup and argument order as the link builder. Position values pass
 * through unchanged, so a group at row 2, column 0 records exactly those numbers.
 */
fun groupTrackingInfo(
    data: ServerElementEntityData.Group,
): TrackingInfo? =
    data.content.entity
        ?.details
        ?.summary
        ?.tracking
        ?.let { tracking ->
            MetricTrackingInfo(
                tracking.id,
                tracking.key,
                data.position.sectionId ?: "",
                data.index,
                data.position.row,
                data.position.column,
                data.content.entity?.metadata?.reference?.entityRef?.entityId,
            )
        }
