package sdk.core.internal.fingerprint.device.signals

/** Named sets of signals extracted together. */
enum class SignalSource2(val signals: Set<SignalKey>) {
    /** The device build values sent as device metadata. */
    LEGACY(
        setOf(
            SignalKey.FINGERPRINT,
            SignalKey.MODEL,
            SignalKey.MANUFACTURER,
            SignalKey.BRAND,
            SignalKey.PRODUCT,
            SignalKey.HARDWARE,
            SignalKey.API_LEVEL,
            SignalKey.ANDROID_VERSION
        )
    )
}
