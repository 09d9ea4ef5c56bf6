package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup

/** [SignalKey.BUILD_ID] from [Build.ID]. */
internal object BuildIdSignal : AbstractSignal(
    signal = SignalKey.BUILD_ID,
    name = StringLookup.get("8293"),
    computeValue = { Build.ID },
)
