package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup
import sdk.core.internal.fingerprint.device.util.SdkVersion

/** [SignalKey.SOC_MODEL] from [Build.SOC_MODEL] on API level 31 and above, else `null`. */
internal object SocModelSignal : AbstractSignal(
    signal = SignalKey.SOC_MODEL,
    name = StringLookup.get("8215"),
    computeValue = {
        if (SdkVersion.isAtLeast(versionCode = 31)) {
            Build.SOC_MODEL
        } else {
            // Build.SOC_MODEL exists only from API level 31, so older devices yield null here.
            null
        }
    },
)
