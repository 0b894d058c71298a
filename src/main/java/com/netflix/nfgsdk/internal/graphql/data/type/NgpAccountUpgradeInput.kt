/*
 * GraphQL input value NgpAccountUpgradeInput; its callers read none of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type


class NgpAccountUpgradeInput
