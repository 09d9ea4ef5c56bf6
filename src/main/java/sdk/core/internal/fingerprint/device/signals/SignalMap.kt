package sdk.core.internal.fingerprint.device.signals

import app.crypto.StringLookup

/**
 * Immutable map of signal values already extracted from device sources.
 *
 * [get] returns the [SignalSource.value] for a key, or a fallback string
 * if that key was not included in the extraction pass or has no value.
 */
internal data class SignalMap(
    private val extractedSignals: Set<SignalSource>,
) {
    /** Value for [signal], or a fallback string if missing from this map or `null`. */
    operator fun get(key: SignalKey): String = extractedSignals
        .find { it.signal == key }
        ?.value()
        ?: StringLookup.get("8209")
}
