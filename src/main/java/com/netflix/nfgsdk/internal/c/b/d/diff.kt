/*
 * The handle of the achievement notifications that putMetric started: it holds the job that
 * watches the current profile's new unlocks and shows them, for as long as the handle is kept.
 */
package com.netflix.nfgsdk.internal.c.b.d

import kotlinx.coroutines.Job

class diff internal constructor(private val job: Job)
