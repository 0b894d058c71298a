/*
 * GraphQL input value createSessionCanceledEvent, the type of Presentation's sessionCanceledEvent
 * field; its callers read none of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type


class createSessionCanceledEvent
