/*
 * Holds one AppConfig for Moshi (de)serialization, with equality, hashing and text form all taken
 * from that one config value.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigWrapper(
    val config: AppConfig,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigWrapper) return false
        return ReflectionUtils.safeEquals(config, other.config)
    }

    override fun hashCode(): Int = config.hashCode()

    override fun toString(): String {
        // The text form is the config's own toString placed between two looked-up strings.
        return "${StringLookup.id("26489")}$config${StringLookup.id("26490")}"
    }
}
