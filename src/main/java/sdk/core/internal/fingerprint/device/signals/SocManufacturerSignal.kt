/*
 * Reports Build.SOC_MANUFACTURER as SOC_MANUFACTURER only when SdkVersion.isAtLeast accepts
 * Android 12 (S); because the check runs first, the field is never read on a rejected release, and
 * the placeholder string is returned instead.
 */
package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup
import sdk.core.internal.fingerprint.device.util.SdkVersion

internal object SocManufacturerSignal : AbstractSignal(
  SignalKey.SOC_MANUFACTURER,
  StringLookup.lookupSecureString("8214"),
  { if (SdkVersion.isAtLeast(Build.VERSION_CODES.S)) Build.SOC_MANUFACTURER else null }
)
