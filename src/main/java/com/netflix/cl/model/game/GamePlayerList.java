/*
 * The list of players a social row sits in, written by its name. No caller in this code names a
 * value yet, so it has none.
 */
package com.netflix.cl.model.game;

public enum GamePlayerList {
}
