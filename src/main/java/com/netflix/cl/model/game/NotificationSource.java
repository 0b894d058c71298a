/*
 * Who showed an achievement notification, written by its name.
 */
package com.netflix.cl.model.game;

public enum NotificationSource {
    sdk
}
