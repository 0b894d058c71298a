/*
 * GraphQL input value getSessionName, the type of AuthType's sessionName field; its callers read
 * none of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type


class getSessionName
