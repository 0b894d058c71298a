/*
 * GraphQL input value AcceptInvitationInput; its callers read none of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type


class AcceptInvitationInput
