/*
 * Pairs an optional name with an optional address for Moshi, and compares, hashes and prints the
 * pair field by field.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactAddress(
    val name: String?,
    val address: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactAddress) return false
        return ReflectionUtils.safeEquals(name, other.name) &&
            ReflectionUtils.safeEquals(address, other.address)
    }

    /**
     * A null field adds 0, so two all-null instances hash alike; for example, a name hash of 2 and
     * an address hash of 5 give 2 * 31 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = (name?.hashCode() ?: 0) * 31
        result += (address?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "${StringLookup.id("27215")}${name}${StringLookup.id("27216")}${address}${StringLookup.id("27217")}"
    }
}
