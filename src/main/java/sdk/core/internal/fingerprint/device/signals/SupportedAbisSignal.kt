package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup

/** [SignalKey.SUPPORTED_ABIS] from [Build.SUPPORTED_ABIS]. */
internal object SupportedAbisSignal : AbstractSignal(
    signal = SignalKey.SUPPORTED_ABIS,
    name = StringLookup.get("8216"),
    computeValue = { Build.SUPPORTED_ABIS.joinToString() },
)
