/*
 * Names the account fragment selections under the name the b/ selection trees use
 * (sparseIntArrayEquals.diff()); the object is AccountFragmentSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

typealias sparseIntArrayEquals = AccountFragmentSelections
