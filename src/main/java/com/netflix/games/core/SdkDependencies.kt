/*
 * What the SDK hands an API it builds besides its backend: the scope the API's requests run on.
 */
package com.netflix.games.core

import kotlinx.coroutines.CoroutineScope

class SdkDependencies(val scope: CoroutineScope)
