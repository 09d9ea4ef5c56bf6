package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload

import android.content.Context
import app.core.network.auth.token.AuthToken

/**
 * The behavioural-biometrics upload that runs before each of the SDK's uploads. An implementation
 * is found on the class path (ServiceLoader); without one the SDK uses its no-op executor.
 */
interface SardineExecutor {
    fun initializeSardine(token: AuthToken, context: Context, isBehaviourBiometricsEnabled: Boolean)

    fun upload(onSuccess: () -> Unit, onError: (Throwable) -> Unit)
}
