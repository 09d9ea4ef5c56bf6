/*
 * Reports Build.DEVICE under the DEVICE key, and a null value falls back to the placeholder
 * string.
 */
package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup

internal object DeviceSignal : AbstractSignal(SignalKey.DEVICE, StringLookup.lookupSecureString("8294"), { Build.DEVICE })
