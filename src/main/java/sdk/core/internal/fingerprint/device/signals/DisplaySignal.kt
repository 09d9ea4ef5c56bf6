/*
 * Reports Build.DISPLAY under the DISPLAY key, and the lambda reads the field again on every
 * value() call.
 */
package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup

internal object DisplaySignal : AbstractSignal(SignalKey.DISPLAY, StringLookup.lookupSecureString("8295"), { Build.DISPLAY })
