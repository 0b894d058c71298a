/*
 * GraphQL input value getView, the type of ControllerCharacteristics' view field; its callers read
 * none of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type


class getView
