/*
 * How a screen's render session ended.
 */
package com.netflix.nfgsdk.internal.qoe.api.navigation

enum class RenderCompletionReason {
    Success,
}
