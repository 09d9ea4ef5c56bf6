package app.core.network.auth.token

import app.crypto.StringLookup
import app.reflect.ReflectionUtils as StringCompare
import java.io.Serializable

/**
 * Base type for authentication tokens.
 */
abstract class AuthToken @JvmOverloads constructor(
    val tokenValue: String,
    var appId: String? = null
) : Serializable {

    /**
     * Starts from a looked-up string when the token is built; only subclasses can reassign it, and
     * the value is serialized with the token.
     */
    var region: String = StringLookup.get("18705")
        protected set

    /**
     * Builds the URL for this token.
     */
    abstract fun buildUrl(): String

    /**
     * Checks if this is the default demo token.
     */
    fun isDemoToken(): Boolean = StringCompare.areEqual(StringLookup.get("18706"), tokenValue)
}
