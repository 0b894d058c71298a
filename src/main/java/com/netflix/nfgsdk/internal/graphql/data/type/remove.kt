/*
 * GraphQL input value remove, the type of RegisterForPushNotificationsEnded's remove field; its
 * callers read none of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type


class remove
