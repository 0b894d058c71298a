/*
 * Sent to the game when a guest player's progress moves to an account. No field of it is read by
 * the SDK's code so far.
 */
package com.netflix.games.player.access;

public final class PlayerTransferInfo {
}
