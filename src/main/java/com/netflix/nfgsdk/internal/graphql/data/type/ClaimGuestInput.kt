/*
 * GraphQL input value ClaimGuestInput; its callers read none of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type


class ClaimGuestInput
