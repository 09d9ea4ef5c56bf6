/*
 * Serializable model that carries a single boolean validity flag.
 */
package app.feature.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ValidFlag(
    val isValid: Boolean
) {
    // 空方法
    companion object {
        /**
         * Static for Java callers; does nothing.
         */
        @JvmStatic
        fun reserveOne() {}
    }
}
