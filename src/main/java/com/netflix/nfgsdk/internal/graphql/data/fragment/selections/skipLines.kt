/*
 * Names the signup flow state fragment selections under the name the b/ selection trees use
 * (skipLines.diff()); the object is SignupFlowStateFragmentSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

typealias skipLines = SignupFlowStateFragmentSelections
