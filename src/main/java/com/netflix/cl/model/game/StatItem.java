/*
 * One stat in a logging event: its name, the stored row's id and the value as text.
 */
package com.netflix.cl.model.game;

public final class StatItem {
    private final String name;
    private final String id;
    private final String value;

    public StatItem(String name, String id, String value) {
        this.name = name;
        this.id = id;
        this.value = value;
    }
}
