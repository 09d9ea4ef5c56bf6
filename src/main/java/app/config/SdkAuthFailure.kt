/*
 * Describes a failed SDK authentication as a ResponseError, keeping the request that failed
 * together with the error code, reason and message.
 */
package app.config

import app.crypto.StringLookup

internal class SdkAuthFailure(
    val originalRequest: ConfigurationProvider,
    val sdkAuthErrorCode: Int,
    val sdkAuthErrorReason: String?,
    override val errorMessage: String?
) : ResponseError {
    override fun toString(): String {
        return StringLookup.get("2252") +
            sdkAuthErrorCode +
            StringLookup.get("2253") + sdkAuthErrorReason +
            StringLookup.get("2254") + errorMessage +
            '}'
    }

    /**
     * Two failures are equal only with the same request, code, reason and message.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SdkAuthFailure) return false

        if (originalRequest != other.originalRequest) return false
        if (sdkAuthErrorCode != other.sdkAuthErrorCode) return false
        if (sdkAuthErrorReason != other.sdkAuthErrorReason) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    /**
     * Mixes the same four fields with the usual 31 multiplier, counting a null reason or message
     * as 0, so equal failures get equal hashes.
     */
    override fun hashCode(): Int {
        var result = originalRequest.hashCode()
        result = 31 * result + sdkAuthErrorCode.hashCode()
        result = 31 * result + (sdkAuthErrorReason?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        return result
    }
}
