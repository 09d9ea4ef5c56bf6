/*
 * Reports Build.ODM_SKU as ODM_SKU only when SdkVersion.isAtLeast accepts Android 12 (S);
 * otherwise the lambda yields null, and value() returns the placeholder string.
 */
package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup
import sdk.core.internal.fingerprint.device.util.SdkVersion

internal object OdmSkuSignal : AbstractSignal(
  SignalKey.ODM_SKU,
  StringLookup.lookupSecureString("8170"),
  { if (SdkVersion.isAtLeast(Build.VERSION_CODES.S)) Build.ODM_SKU else null }
)
