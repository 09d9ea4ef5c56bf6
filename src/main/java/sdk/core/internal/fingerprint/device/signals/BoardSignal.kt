package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup

/** [SignalKey.BOARD] from [Build.BOARD]. */
internal object BoardSignal : AbstractSignal(
    signal = SignalKey.BOARD,
    name = StringLookup.get("8282"),
    computeValue = { Build.BOARD },
)
