/*
 * The kind of text a player typed that a ValidateInput session checks.
 */
package com.netflix.cl.model;

public enum InputKind {
    publicHandle
}
