/*
 * The screen corner where the SDK places its player access UI, such as the in-game menu button.
 */
package com.netflix.games.player.access;

public enum Location {
    TopLeft,
    TopRight,
    BottomLeft,
    BottomRight
}
