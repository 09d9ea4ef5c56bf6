package sdk.core.internal.fingerprint.device.signals

/** The device signals that can be extracted; [SignalFactory] maps each to its source. */
enum class SignalKey {
    ANDROID_VERSION,
    API_LEVEL,
    BRAND,
    BUILD_ID,
    BOARD,
    BOOTLOADER,
    DEVICE,
    DISPLAY,
    FINGERPRINT,
    HARDWARE,
    LOCAL_UUID,
    MANUFACTURER,
    MODEL,
    ODM_SKU,
    PRODUCT,
    SERIAL,
    SKU,
    SOC_MANUFACTURER,
    SOC_MODEL,
    SUPPORTED_ABIS
}
