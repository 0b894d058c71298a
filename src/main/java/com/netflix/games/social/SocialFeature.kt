/*
 * The social feature switch as the menu screens name it: the same object as SocialConfig.
 */
package com.netflix.games.social

typealias SocialFeature = SocialConfig
