/*
 * The player a social operation acts as, with the GraphQL client it is sent through.
 */
package com.netflix.nfgsdk.internal.graphql.input

import com.netflix.nfgsdk.internal.graphql.client.GraphClient

class PlayerInput(val playerId: String, val client: GraphClient)
