/*
 * Defines the closed set of UI events that this screen's Compose layer can emit; each variant is
 * an immutable value holding text, flags, a model with its view, or another nested event.
 * Data-class variants compare and hash by all their constructor fields, and the singleton Empty
 * defines its own equality. EventMetric and SnapshotEvent can wrap any UiEvent, while FlagMetric
 * wraps another CompositeMetrics, so events can nest to any depth.
 */
package com.netflix.games.social.ui.c.b

import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.models.CollectorModel
import com.netflix.mediaclient.ui.common.compose.UiEvent

/**
 * Because the interface is sealed, a `when` over a CompositeMetrics value that covers every
 * variant below needs no else branch.
 */
public sealed interface CompositeMetrics : UiEvent {
    /**
     * Singleton event with a fixed hash code.
     */
    object Empty: CompositeMetrics {
        /**
         * The identity check is the fast path; the type check also accepts any other reference
         * typed as Empty, so equality never depends on which reference a caller holds.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is Empty
        }

        /**
         * Every Empty is equal to every other, so one constant hash keeps the equals and hashCode
         * contract for use in sets and map keys.
         */
        override fun hashCode(): Int {
            return -39853663
        }

        override fun toString(): String {
            return "CompositeMetrics"
        }
    }

    data class HashKey(val text: String): CompositeMetrics {
        override fun toString(): String {
            return "hashCode(diff=${text})"
        }
    }

    /**
     * With the default, LatestDiffReset("a") equals LatestDiffReset("a", false) but not
     * LatestDiffReset("a", true), since both fields take part in equality.
     */
    data class LatestDiffReset(val text: String, val reset: Boolean = false): CompositeMetrics {
        override fun toString(): String {
            return "getLatestDiffAndReset(CompositeMetrics=${text}, getMetric=${reset})"
        }
    }

    data class CollectorBuilder(val diff: CollectorModel): CompositeMetrics {
        override fun toString(): String {
            return "CompositeMetricsCollectorBuilder(getMetric=${diff})"
        }
    }

    /**
     * Two Collector events are equal only when both the key and the SocialAction are equal.
     */
    data class Collector(val key: String, val action: SocialAction): CompositeMetrics {
        override fun toString(): String {
            return "CompositeMetricsCollector(getMetric=${key}, diff=${action})"
        }
    }

    /**
     * Omitting enabled gives false, so CreateMetrics("k") and CreateMetrics("k", false) are equal
     * and hash alike.
     */
    data class CreateMetrics(val key: String, val enabled: Boolean = false): CompositeMetrics {
        override fun toString(): String {
            return "createMetrics(diff=${key}, CompositeMetrics=${enabled})"
        }
    }

    data class TextMetric(val text: String): CompositeMetrics {
        override fun toString(): String {
            return "equals(getMetric=${text})"
        }
    }

    data class StringMetric(val value: String): CompositeMetrics {
        override fun toString(): String {
            return "diff(set=${value})"
        }
    }

    data class TextMetrics(val text: String): CompositeMetrics {
        override fun toString(): String {
            return "getMetrics(getMetric=${text})"
        }
    }

    data class FlaggedText(val text: String, val flag: Boolean = false): CompositeMetrics {
        override fun toString(): String {
            return "isValid(CompositeMetrics=${text}, set=${flag})"
        }
    }

    data class LabeledFlag(val text: String, val flag: Boolean = false): CompositeMetrics {
        override fun toString(): String {
            return "toString(diff=${text}, CompositeMetrics=${flag})"
        }
    }

    /**
     * Event carrying a flag and an optional wrapped UI event.
     */
    data class EventMetric(val putMetric: Boolean, val event: UiEvent? = null): CompositeMetrics {
        /**
         * A null event prints as "null"; otherwise the wrapped event's own toString is inlined.
         */
        override fun toString(): String {
            return "set(getMetric=${putMetric}, CompositeMetrics=${event})"
        }
    }

    /**
     * Event carrying a flag and an optional wrapped metric event.
     */
    data class FlagMetric(val flag: Boolean, val metric: CompositeMetrics? = null): CompositeMetrics {
        /**
         * When metric is itself a FlagMetric, this toString recurses through the whole chain, so
         * deep nesting yields a long string.
         */
        override fun toString(): String {
            return "setIsValid(CompositeMetrics=${flag}, getMetric=${metric})"
        }
    }

    /**
     * Event carrying a model and the view it belongs to.
     */
    data class ModelViewMetric(val model: com.netflix.games.social.ui.models.CompositeMetrics, val view: AppView): CompositeMetrics {
        /**
         * Both model and view take part in equality and in this string.
         */
        override fun toString(): String {
            return "getMetric(putMetric=${model}, diff=${view})"
        }
    }

    /**
     * Event carrying a model and the view it belongs to.
     */
    data class PutModelViewMetric(val model: com.netflix.games.social.ui.models.CompositeMetrics, val view: AppView): CompositeMetrics {
        /**
         * This has the same fields as ModelViewMetric but is a separate class, so instances of the
         * two types are never equal.
         */
        override fun toString(): String {
            return "putMetric(CompositeMetrics=${model}, set=${view})"
        }
    }

    /**
     * Event carrying a flag and an optional wrapped UI event.
     */
    data class SnapshotEvent(val flag: Boolean, val event: UiEvent? = null): CompositeMetrics {
        /**
         * The wrapped event can be any UiEvent, including another CompositeMetrics, and it prints
         * through its own toString.
         */
        override fun toString(): String {
            return "getSnapshot(CompositeMetrics=${flag}, getMetric=${event})"
        }
    }

}
