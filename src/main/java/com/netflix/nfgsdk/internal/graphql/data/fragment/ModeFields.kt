/*
 * Holds the result of a GraphQL fragment as immutable data classes. The result is a type name plus
 * one nullable field per signup mode. Each mode class groups nullable references to small nested
 * entry classes, which in turn point at the readProcFile, existExclusiveSession and accept types.
 * Nothing here validates or transforms values; equality, hashing and copy all come from the data
 * class declarations.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Nothing in these classes stops several mode fields from being non-null at once, or all of them
 * from being null, so callers must check each one.
 */
data class ModeFields(
  val __typename: String,
  val onNGPSignupRegistrationMode: RegistrationMode?,
  val onNGPSignupOrderConfirmMode: OrderConfirmMode?,
  val onNGPSignupMembershipActiveMode: MembershipActiveMode?,
  val onNGPSignupReturningAccountMode: OnNGPSignupReturningAccountMode?,
  val onNGPSignupAccountConfirmMode: OnNGPSignupAccountConfirmMode?
) : Fragment.Data {
  data class CompositeMetricsCollector(
    val key: kotlin.String,
    val file: readProcFile
  )

  // Refers to the package-level StatefulSystemMetricsCollector, not the nested one.
  data class DiffEntry(
    val id: kotlin.String,
    val collector: com.netflix.nfgsdk.internal.graphql.data.fragment.StatefulSystemMetricsCollector
  )

  /**
   * Like DiffEntry, the fully qualified name points at the package-level collector, so a SetEntry
   * cannot hold the nested StatefulSystemMetricsCollector declared below.
   */
  data class SetEntry(
    val id: kotlin.String,
    val collector: com.netflix.nfgsdk.internal.graphql.data.fragment.StatefulSystemMetricsCollector
  )

  data class SystemMetricsLogger(
    val key: kotlin.String,
    val file: readProcFile
  )

  data class SystemMetrics(
    val name: kotlin.String,
    val file: readProcFile
  )

  data class Flags(
    val name: kotlin.String,
    val enabled: kotlin.Boolean?
  )

  data class CompositeMetricsCollectorBuilder(
    val key: kotlin.String,
    val file: readProcFile
  )

  /**
   * The single nullable builder lets the holder exist while its builder is absent, so reading it
   * takes two null checks.
   */
  data class BuilderHolder(
    val collectorBuilder: CompositeMetricsCollectorBuilder?
  )

  data class ValidEntry(
    val id: kotlin.String,
    val file: readProcFile
  )

  data class SessionEntry(
    val name: kotlin.String,
    val session: existExclusiveSession
  )

  data class TextEntry(
    val text: kotlin.String,
    val action: accept
  )

  data class ActionEntry(
    val name: kotlin.String,
    val action: accept
  )

  /**
   * This also takes the package-level collector, not the nested one.
   */
  data class DiffResetEntry(
    val name: kotlin.String,
    val collector: com.netflix.nfgsdk.internal.graphql.data.fragment.StatefulSystemMetricsCollector
  )

  data class SystemMetricsLoggerDelegate(
    val key: kotlin.String,
    val file: readProcFile
  )

  data class CreateMetricsEntry(
    val name: kotlin.String,
    val file: readProcFile
  )

  data class MetricsEntry(
    val name: kotlin.String,
    val file: readProcFile
  )

  data class HashEntry(
    val name: kotlin.String,
    val file: readProcFile
  )

  data class SnapshotEntry(
    val name: kotlin.String,
    val file: readProcFile
  )

  data class HashEntryHolder(
    val entry: HashEntry?
  )

  /**
   * Inside ModeFields the unqualified name resolves to this nested class, so
   * RegistrationMode.collector uses it while DiffEntry does not.
   */
  data class StatefulSystemMetricsCollector(
    val name: kotlin.String,
    val session: existExclusiveSession
  )

  data class SystemMetricsCollector(
    val key: kotlin.String,
    val file: readProcFile
  )

  data class CreateMetricsHolder(
    val entry: CreateMetricsEntry?
  )

  /**
   * Reading label raises a deprecation warning at compile time. Both lists are nullable, so null
   * and an empty list stay distinct.
   */
  data class RegistrationMode(
    val loggerDelegate: SystemMetricsLoggerDelegate?,
    val validEntry: ValidEntry?,
    val sessionEntry: SessionEntry?,
    val collector: StatefulSystemMetricsCollector?,
    val diffEntries: List<DiffEntry>?,
    val createMetricsHolder: CreateMetricsHolder?,
    @Deprecated(message = "Experimental")
    val label: kotlin.String?,
    val collectorEntries: List<CompositeMetricsCollector>?
  )

  data class OrderConfirmMode(
    val logger: SystemMetricsLogger?
  )

  /**
   * Unlike the other modes, flags is non-null here, though Flags.enabled may still be null.
   */
  data class MembershipActiveMode(
    val flags: Flags
  )

  data class OnNGPSignupReturningAccountMode(
    val metrics: SystemMetrics?,
    val text: TextEntry?,
    val holder: HashEntryHolder?
  )

  data class OnNGPSignupAccountConfirmMode(
    val collector: SystemMetricsCollector?,
    val namedEntry: ActionEntry?,
    val metricsEntry: MetricsEntry?,
    val resetEntry: DiffResetEntry?,
    val items: List<SetEntry>?,
    val label: kotlin.String?,
    val description: kotlin.String?,
    val snapshots: List<SnapshotEntry>?,
    val holder: BuilderHolder?
  )
}
