/*
 * GraphQL input value getInstance, the type of the items of OpenView's list; its callers read none
 * of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type


class getInstance
