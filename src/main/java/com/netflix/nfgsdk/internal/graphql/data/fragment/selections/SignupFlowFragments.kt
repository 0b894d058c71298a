/*
 * Names the signup flow state fragment selections under the name the returning-account selections
 * use; the object is SignupFlowStateFragmentSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

typealias SignupFlowFragments = SignupFlowStateFragmentSelections
