/*
 * Serializable record holding one required type string, encoded under the key type.
 */
package app.sdk.core.feature.data.remote.api.config.model

import kotlinx.serialization.Serializable

@Serializable
data class TypeInfo(val type: String) {
    companion object {
        @JvmStatic
        fun noOp() {
        }
    }
}
