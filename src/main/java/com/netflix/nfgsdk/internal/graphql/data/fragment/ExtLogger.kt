/*
 * Holds the parsed result of a GraphQL profile fragment as a tree of value classes. ExtLogger is
 * the root, and Icon, PublicIdentity, PublicIdentityConfiguration and NgpPlayer are nested
 * holders, some of which wrap further holders. Every class gives value semantics by hand: equals
 * compares all fields, and hashCode folds the same fields with a 31 multiplier, so trees built
 * from equal data compare equal and can key hash maps. All fields are val, there is no shared
 * state, and no call order is required.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/** Data of the ProfileFields GraphQL fragment. */
class ExtLogger(
        val guid: String,
        val userId: String,
        val name: String?,
        val isAccountOwner: Boolean?,
        val isKids: Boolean?,
        val isPinLocked: Boolean?,
        val primaryLanguage: String?,
        val icon: Icon?,
        val publicIdentity: PublicIdentity?,
        val publicIdentityConfiguration: PublicIdentityConfiguration?,
        val ngpPlayer: NgpPlayer?
):Fragment.Data {
    /**
     * Identity short-circuits first. Otherwise every field must match, and nullable fields count
     * as equal when both are null, because Kotlin == treats null == null as true. Nested holders
     * are compared through their own equals, so the comparison descends the whole tree.
     */
    override fun equals(other:Any?):Boolean {
        if (this === other) return true
        if (other !is ExtLogger) return false
        return guid == other.guid &&
        userId == other.userId &&
        name == other.name &&
        isAccountOwner == other.isAccountOwner &&
        isKids == other.isKids &&
        isPinLocked == other.isPinLocked &&
        primaryLanguage == other.primaryLanguage &&
        icon == other.icon &&
        publicIdentity == other.publicIdentity &&
        publicIdentityConfiguration == other.publicIdentityConfiguration &&
        ngpPlayer == other.ngpPlayer
    }
    /**
     * Starts from guid and folds each later field in as 31 * result + fieldHash. Int arithmetic
     * wraps on overflow, which does no harm to a hash. For two fields hashing to 5 and 7, the
     * result is 31 * 5 + 7 = 162. It uses exactly the fields that equals compares, so equal
     * objects always get equal hashes.
     */
    override fun hashCode():Int {
        var result = guid.hashCode()
        result = 31 * result + userId.hashCode()
        // A null optional field adds a fixed 0 instead of throwing, so absent values still hash
        // deterministically.
        result = 31 * result + (name?.hashCode() ?:0)
        result = 31 * result + (isAccountOwner?.hashCode() ?:0)
        result = 31 * result + (isKids?.hashCode() ?:0)
        result = 31 * result + (isPinLocked?.hashCode() ?:0)
        result = 31 * result + (primaryLanguage?.hashCode() ?:0)
        result = 31 * result + (icon?.hashCode() ?:0)
        result = 31 * result + (publicIdentity?.hashCode() ?:0)
        result = 31 * result + (publicIdentityConfiguration?.hashCode() ?:0)
        result = 31 * result + (ngpPlayer?.hashCode() ?:0)
        return result
    }
    /**
     * Prints every field in declaration order, and nested holders appear through their own
     * toString.
     */
    override fun toString(): String {
        return "ProfileFields(guid=${this.guid}, userId=${this.userId}, name=${this.name}, isAccountOwner=${this.isAccountOwner}, isKids=${this.isKids}, isPinLocked=${this.isPinLocked}, primaryLanguage=${this.primaryLanguage}, icon=${this.icon}, publicIdentity=${this.publicIdentity}, publicIdentityConfiguration=${this.publicIdentityConfiguration}, ngpPlayer=${this.ngpPlayer})"
    }


/**
 * Wrapper around an optional IconUrl whose equality and hash are those of that value. An Icon with
 * a null value and an Icon whose IconUrl has a null url both hash to 0, yet they are not equal,
 * since null == IconUrl(null) is false.
 */
class Icon(
        val value: IconUrl?
) {
    override fun equals(other:Any?):Boolean {
        if (this === other) return true
        if (other !is Icon) return false
        return value == other.value
    }
    override fun hashCode():Int {
        return (value?.hashCode() ?:0)
    }
    override fun toString(): String {
        return "CompositeMetrics(putMetric=${this.value})"
    }
    /**
     * Single optional url, hashed as 0 when absent.
     */
    class IconUrl(
            val url: String?
    ) {
        override fun equals(other:Any?):Boolean {
            if (this === other) return true
            if (other !is IconUrl) return false
            return url == other.url
        }
        override fun hashCode():Int {
            return (url?.hashCode() ?:0)
        }
        override fun toString(): String {
            return "diff(getMetric=${this.url})"
        }
    }
}

/**
 * Follows the same single-field pattern as Icon: equality and hash come from the optional
 * PublicIdentityValue, or 0 when it is null.
 */
class PublicIdentity(
        val value: PublicIdentityValue?
) {
    override fun equals(other:Any?):Boolean {
        if (this === other) return true
        if (other !is PublicIdentity) return false
        return value == other.value
    }
    override fun hashCode():Int {
        return (value?.hashCode() ?:0)
    }
    override fun toString(): String {
        return "equals(set=${this.value})"
    }
    /**
     * Innermost holder with one optional id, compared by value.
     */
    class PublicIdentityValue(
            val id: String?
    ) {
        override fun equals(other:Any?):Boolean {
            if (this === other) return true
            if (other !is PublicIdentityValue) return false
            return id == other.id
        }
        override fun hashCode():Int {
            return (id?.hashCode() ?:0)
        }
        override fun toString(): String {
            return "getMetric(CompositeMetrics=${this.id})"
        }
    }
}

/**
 * Has a required id and an optional config and key. Equality needs all three to match.
 */
class PublicIdentityConfiguration(
        val id: String,
        val config: Config?,
        val key: ConfigKey?
) {
    override fun equals(other:Any?):Boolean {
        if (this === other) return true
        if (other !is PublicIdentityConfiguration) return false
        return id == other.id &&
        config == other.config &&
        key == other.key
    }
    override fun hashCode():Int {
        // Seeds from id, the only non-null field, so no null fallback is needed there. Config and
        // key then add 0 when absent.
        var result = id.hashCode()
        result = 31 * result + (config?.hashCode() ?:0)
        result = 31 * result + (key?.hashCode() ?:0)
        return result
    }
    override fun toString(): String {
        return "CompositeMetricsCollectorBuilder(getMetric=${this.id}, CompositeMetrics=${this.config}, putMetric=${this.key})"
    }
    /**
     * Optional ConfigDetails wrapper whose hash is the details' hash, or 0 when details is null.
     */
    class Config(
            val details: ConfigDetails?
    ) {
        override fun equals(other:Any?):Boolean {
            if (this === other) return true
            if (other !is Config) return false
            return details == other.details
        }
        override fun hashCode():Int {
            return (details?.hashCode() ?:0)
        }
        override fun toString(): String {
            return "setIsValid(CompositeMetrics=${this.details})"
        }
        /**
         * Name is required, while range and label are optional nested holders compared through
         * their own equals.
         */
        class ConfigDetails(
                val name: String,
                val range: ConfigRange?,
                val label: ConfigLabel?
        ) {
            override fun equals(other:Any?):Boolean {
                if (this === other) return true
                if (other !is ConfigDetails) return false
                return name == other.name &&
                range == other.range &&
                label == other.label
            }
            override fun hashCode():Int {
                // Same fold as the outer classes, seeded from the non-null name.
                var result = name.hashCode()
                result = 31 * result + (range?.hashCode() ?:0)
                result = 31 * result + (label?.hashCode() ?:0)
                return result
            }
            override fun toString(): String {
                return "putMetric(CompositeMetrics=${this.name}, getMetric=${this.range}, diff=${this.label})"
            }
            /**
             * Holds min, max and label exactly as given, and no relation between min and max is
             * checked when an instance is constructed. The flag is the only required field.
             */
            class ConfigRange(
                    val min: Int?,
                    val max: Int?,
                    val label: String?,
                    val flag: Boolean
            ) {
                override fun equals(other:Any?):Boolean {
                    if (this === other) return true
                    if (other !is ConfigRange) return false
                    return min == other.min &&
                    max == other.max &&
                    label == other.label &&
                    flag == other.flag
                }
                /**
                 * Seeds from min, which is 0 when null. The non-null flag always contributes its
                 * own hash. For example, with min, max and label all null, the result stays 0
                 * until the last step, so the hash is exactly flag.hashCode().
                 */
                override fun hashCode():Int {
                    var result = (min?.hashCode() ?:0)
                    result = 31 * result + (max?.hashCode() ?:0)
                    result = 31 * result + (label?.hashCode() ?:0)
                    result = 31 * result + flag.hashCode()
                    return result
                }
                override fun toString(): String {
                    return "getMetrics(diff=${this.min}, getMetric=${this.max}, CompositeMetrics=${this.label}, set=${this.flag})"
                }
            }
            /**
             * Optional text holder. An instance with null text hashes to 0, as all the
             * single-field wrappers here do.
             */
            class ConfigLabel(
                    val text: String?
            ) {
                override fun equals(other:Any?):Boolean {
                    if (this === other) return true
                    if (other !is ConfigLabel) return false
                    return text == other.text
                }
                override fun hashCode():Int {
                    return (text?.hashCode() ?:0)
                }
                override fun toString(): String {
                    return "isValid(CompositeMetrics=${this.text})"
                }
            }
        }
    }
    /**
     * Single optional key compared by value. It is distinct from the key property of
     * PublicIdentityConfiguration that holds it.
     */
    class ConfigKey(
            val key: String?
    ) {
        override fun equals(other:Any?):Boolean {
            if (this === other) return true
            if (other !is ConfigKey) return false
            return key == other.key
        }
        override fun hashCode():Int {
            return (key?.hashCode() ?:0)
        }
        override fun toString(): String {
            return "toString(getMetric=${this.key})"
        }
    }
}

/**
 * Both id and name are required, so equality needs both to match and hashCode needs no null
 * fallbacks.
 */
class NgpPlayer(
        val id: String,
        val name: String
) {
    override fun equals(other:Any?):Boolean {
        if (this === other) return true
        if (other !is NgpPlayer) return false
        return id == other.id &&
        name == other.name
    }
    override fun hashCode():Int {
        // Computes 31 * id.hashCode() + name.hashCode(), which matches the fields compared in
        // equals.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
    override fun toString(): String {
        return "set(diff=${this.id}, set=${this.name})"
    }
}
}
