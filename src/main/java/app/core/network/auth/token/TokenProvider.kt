package app.core.network.auth.token

/** Hands out the token the SDK was configured with. */
interface TokenProvider {
    fun provideToken(): AuthToken
}
