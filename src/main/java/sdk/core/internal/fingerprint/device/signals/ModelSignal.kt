/*
 * Reports Build.MODEL as the MODEL signal, or the placeholder string if it is null.
 */
package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup

internal object ModelSignal : AbstractSignal(SignalKey.MODEL, StringLookup.lookupSecureString("8392"), { Build.MODEL })
