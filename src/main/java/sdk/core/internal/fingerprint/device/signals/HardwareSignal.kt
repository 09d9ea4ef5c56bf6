/*
 * Reports Build.HARDWARE as the HARDWARE signal, and AbstractSignal turns a null value into the
 * placeholder string.
 */
package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup

internal object HardwareSignal : AbstractSignal(SignalKey.HARDWARE, StringLookup.lookupSecureString("8385"), { Build.HARDWARE })
