/*
 * The crash reporting NetflixGames hands the game. It works on its own once created: an uncaught
 * exception is reported before the process ends; the game calls nothing on it.
 */
package com.netflix.games.performance.crashreporting

interface CrashReportingApi
