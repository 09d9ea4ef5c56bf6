/*
 * Reports Build.SKU as SKU only when SdkVersion.isAtLeast accepts Android 12 (S); otherwise the
 * lambda yields null, and value() returns the placeholder string.
 */
package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup
import sdk.core.internal.fingerprint.device.util.SdkVersion

internal object SkuSignal : AbstractSignal(
  SignalKey.SKU,
  StringLookup.lookupSecureString("8213"),
  { if (SdkVersion.isAtLeast(Build.VERSION_CODES.S)) Build.SKU else null }
)
