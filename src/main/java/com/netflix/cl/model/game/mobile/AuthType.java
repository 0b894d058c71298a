/*
 * How the user signed in, written by its name in sign-in events.
 */
package com.netflix.cl.model.game.mobile;

public enum AuthType {
    password,
    oAuth2,
    sso
}
