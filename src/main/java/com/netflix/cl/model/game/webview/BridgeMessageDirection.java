/*
 * Which way a message crossed a game web view's bridge, written by its name: from the page to the
 * SDK, or from the SDK to the page.
 */
package com.netflix.cl.model.game.webview;

public enum BridgeMessageDirection {
    webToNative,
    nativeToWeb
}
