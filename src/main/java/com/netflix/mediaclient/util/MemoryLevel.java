/*
 * Three memory tiers, each carrying a lowercase label set at construction.
 */
package com.netflix.mediaclient.util;

/**
 * Memory level
 */
public enum MemoryLevel{
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high");
    
        private String label;
    
    private MemoryLevel(final String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
