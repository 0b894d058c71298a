/*
 * The rules a profile's public handle must follow: its shortest and longest length and the pattern
 * it must match. Each may be null, and the handle screen then uses its own default for it.
 */
package com.netflix.mediaclient.servicemgr.interface_.user;

public class HandleConfiguration {
    private final Integer minLength;
    private final Integer maxLength;
    private final String pattern;

    public HandleConfiguration(Integer minLength, Integer maxLength, String pattern) {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.pattern = pattern;
    }

    public Integer getMinLength() {
        return minLength;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public String getPattern() {
        return pattern;
    }
}
