package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup

/** [SignalKey.FINGERPRINT] from [Build.FINGERPRINT]. */
internal object FingerprintSignal : AbstractSignal(
    signal = SignalKey.FINGERPRINT,
    name = StringLookup.get("8368"),
    computeValue = { Build.FINGERPRINT },
)
