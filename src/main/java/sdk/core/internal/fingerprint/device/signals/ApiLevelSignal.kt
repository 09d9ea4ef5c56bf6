/*
 * Reports Build.VERSION.SDK_INT as a decimal string under API_LEVEL; for example, 31 becomes "31".
 */
package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup

internal object ApiLevelSignal : AbstractSignal(SignalKey.API_LEVEL, StringLookup.lookupSecureString("8280"), { Build.VERSION.SDK_INT.toString() })
