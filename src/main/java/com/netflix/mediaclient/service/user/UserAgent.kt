/*
 * The platform's agent for the signed-in user, found in the registry under the name "UserAgent".
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.service.Agent

interface UserAgent : Agent
