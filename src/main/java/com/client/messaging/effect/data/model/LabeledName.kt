/*
 * Pairs a required name with a required label for Moshi, and compares, hashes and prints the pair
 * field by field.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LabeledName(
    val name: String,
    val label: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabeledName) return false
        return ReflectionUtils.safeEquals(name, other.name) &&
            ReflectionUtils.safeEquals(label, other.label)
    }

    override fun hashCode(): Int {
        // Both fields are non-null, so no null fallback is needed; for example, a name hash of 3
        // and a label hash of 4 give 3 * 31 + 4 = 97.
        var result = name.hashCode() * 31
        result += label.hashCode()
        return result
    }

    override fun toString(): String {
        return "${StringLookup.id("26327")}${name}${StringLookup.id("26328")}${label}${StringLookup.id("26329")}"
    }
}
