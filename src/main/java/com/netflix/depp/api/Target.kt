/*
 * What a UiEvent is about: a server-driven element whose data is the Apollo fragment T.
 */
package com.netflix.depp.api

import com.apollographql.apollo3.api.Fragment

interface Target<T : Fragment.Data>
