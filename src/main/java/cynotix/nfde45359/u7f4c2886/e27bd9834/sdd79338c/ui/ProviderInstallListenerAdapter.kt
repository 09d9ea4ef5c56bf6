package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import android.content.Intent
import com.google.android.gms.security.ProviderInstaller

/**
 * Adapts provider install callbacks to the given error and
 * success handlers.
 */
class ProviderInstallListenerAdapter(
    private val error: () -> Unit,
    private val success: () -> Unit,
) : ProviderInstaller.ProviderInstallListener {
    /**
     * The error code and recovery intent are dropped, so the error handler cannot tell failures
     * apart.
     */
    override fun onProviderInstallFailed(errorCode: Int, intent: Intent?) {
        error()
    }

    override fun onProviderInstalled() {
        success()
    }
}
