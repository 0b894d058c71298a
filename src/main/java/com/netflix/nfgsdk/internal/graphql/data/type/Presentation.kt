/*
 * Holds six optional GraphQL input fields. Each defaults to Optional.Absent, so Apollo leaves
 * unset fields out of the serialized request rather than sending them as null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class Presentation(
        val sessionCanceledEvent: Optional<createSessionCanceledEvent> = Optional.Absent,
        val achievementMetadata: Optional<AchievementMetadata> = Optional.Absent,
        val blockStatusAsync: Optional<BlockStatusAsync> = Optional.Absent,
        val sourceCodeReference: Optional<SourceCodeReference> = Optional.Absent,
        val navigationLevel: Optional<NavigationLevelCollectorsessionListener1> = Optional.Absent,
        val engagementType: Optional<EngagementType> = Optional.Absent
)
