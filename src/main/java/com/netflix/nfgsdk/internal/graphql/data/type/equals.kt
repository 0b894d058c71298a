/*
 * GraphQL input value equals, the type of RegisterForPushNotificationsEnded's equalsValue field;
 * its callers read none of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type


class equals
