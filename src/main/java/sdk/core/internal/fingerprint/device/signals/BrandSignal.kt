package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup

/** [SignalKey.BRAND] from [Build.BRAND]. */
internal object BrandSignal : AbstractSignal(
    signal = SignalKey.BRAND,
    name = StringLookup.get("8287"),
    computeValue = { Build.BRAND },
)
