/*
 * Holds one stored stat row: id, owner, name, value and timestamp, plus a mutable status and a
 * version that both default to zero. Equality and hashing use all seven fields, so two rows with
 * the same id but a different status are unequal.
 */
package com.netflix.games.progression.stats.db

internal class Stat(
    val id: String,
    val owner: String,
    val name: String,
    val value: Long,
    val timestamp: Long,
    var status: Int = 0,
    val version: Long = 0,
) {

    override fun toString(): String {
        // Renders the fields as one pipe-separated table row; trimIndent strips the indentation
        // and the blank first and last lines.
        return """
            | $id | $owner | $name | $value | $timestamp | $status | $version |
        """.trimIndent()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stat) return false

        if (id != other.id) return false
        if (owner != other.owner) return false
        if (name != other.name) return false
        if (value != other.value) return false
        if (timestamp != other.timestamp) return false
        if (status != other.status) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + owner.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + timestamp.hashCode()
        // Status is a var but feeds the hash, so it must not change while a Stat is used as a hash
        // key.
        result = 31 * result + status.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }


}
