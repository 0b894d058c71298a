/*
 * What a sign-in request sent before anyone is signed in needs from the user agent: the app's
 * context (for its language) and the platform's GraphQL client.
 */
package com.netflix.mediaclient.service.user.login

import android.content.Context
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

class RequestContext(val context: Context, val graphQLClient: GraphQLClient)
