/*
 * Reports Build.PRODUCT under the PRODUCT key, with a null value turned into the placeholder
 * string by AbstractSignal.
 */
package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup

internal object ProductSignal : AbstractSignal(SignalKey.PRODUCT, StringLookup.lookupSecureString("8173"), { Build.PRODUCT })
