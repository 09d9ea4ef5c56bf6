package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup

/** [SignalKey.BOOTLOADER] from [Build.BOOTLOADER]. */
internal object BootloaderSignal : AbstractSignal(
    signal = SignalKey.BOOTLOADER,
    name = StringLookup.get("8283"),
    computeValue = { Build.BOOTLOADER },
)
