/*
 * Reports Build.MANUFACTURER under the MANUFACTURER key, with a null value turned into the
 * placeholder string by AbstractSignal.
 */
package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup

internal object ManufacturerSignal : AbstractSignal(SignalKey.MANUFACTURER, StringLookup.lookupSecureString("8391"), { Build.MANUFACTURER })
