/*
 * GraphQL input value SubmitStatRecordResult; its callers read none of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type


class SubmitStatRecordResult
