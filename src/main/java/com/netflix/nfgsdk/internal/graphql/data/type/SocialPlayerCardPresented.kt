/*
 * Supplies the ObjectType NGPSignupFlowState, which is declared with no interfaces and created
 * once. PutMetric.type() returns the same shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialPlayerCardPresented {
    object PutMetric {
        
        fun type(): ObjectType = SocialPlayerCardPresented.type()
    }

    object putMetric {
        fun CompositeMetrics(): ObjectType = type()
    }

    companion object {
        private val objectType: ObjectType = ObjectType("NGPSignupFlowState")

        fun type(): ObjectType = objectType
    }
}
