/*
 * Builds a new RetryConfig from fixed positional values on every call, reading no settings.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import com.selbetra.android.sdk.core.ui.capture.core.RetryConfig

internal object RetryConfigFactory : () -> RetryConfig {
    override fun invoke(): RetryConfig = RetryConfig(
        true,
        25000,
        4,
        1600000,
        25
    )
}
