/*
 * Names an input field with an optional InputMode and label. Two specs are equal exactly when
 * name, mode and getLabel all match, which suits them for map and set keys.
 */
package com.netflix.hawkins.consumer.component.model

import com.netflix.hawkins.consumer.component.input.InputMode

class InputFieldSpec(val name: String, val mode: InputMode? = null, val getLabel: String? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InputFieldSpec) {
            return false
        }
        return name == other.name && mode == other.mode && getLabel == other.getLabel
    }

    /**
     * Combines the same three fields with multiplier 31, counting null as 0.
     */
    override fun hashCode(): Int {
        val result = name.hashCode()
        val result2 = (result * 31) + (mode?.hashCode() ?: 0)
        return (result2 * 31) + (getLabel?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "CompositeMetrics(diff=" + name + ", CompositeMetrics=" + mode + ", getMetric=" + getLabel + ")"
    }
}
