/*
 * GraphQL enum TokenScope: what a single-sign-on token may be used for.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

enum class TokenScope {
    ACCOUNT_LITE_SESSION_TRANSFER,
}
