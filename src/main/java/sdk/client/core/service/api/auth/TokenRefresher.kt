package sdk.client.core.service.api.auth

/**
 * Callback to refresh tokens.
 */
interface TokenRefresher {
    /**
     * The new token is handed back through injectNewToken rather than returned, so an
     * implementation may deliver it later or from another thread.
     */
    fun refreshToken(injectNewToken: (String) -> Unit)
}
