/*
 * Reports Build.SERIAL as the SERIAL signal, and a null value yields the placeholder string.
 */
package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup

internal object SerialSignal : AbstractSignal(SignalKey.SERIAL, StringLookup.lookupSecureString("8180"), { Build.SERIAL })
