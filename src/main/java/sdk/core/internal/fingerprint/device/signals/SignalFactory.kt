package sdk.core.internal.fingerprint.device.signals

import com.app.sdk.flow.base.util.PreferencesStore

/**
 * Maps a [SignalKey] to the corresponding [SignalSource] object.
 *
 * System builds use singletons; [LocalUuidSignal] is constructed with the persisted UUID
 * from [uuidProvider].
 *
 * @param uuidProvider source for [LocalUuidSignal].
 */
internal class SignalFactory(private val uuidProvider: PreferencesStore) {

    /** Returns the signal implementation for [signal]. Exhaustive `when` over [SignalKey]. */
    fun extractSignal(signal: SignalKey): SignalSource {
        // This `when` has no else branch, so adding a SignalKey entry breaks compilation until it
        // is mapped here.
        return when (signal) {
            SignalKey.ANDROID_VERSION -> AndroidVersionSignal
            SignalKey.API_LEVEL -> ApiLevelSignal
            SignalKey.BRAND -> BrandSignal
            SignalKey.BUILD_ID -> BuildIdSignal
            SignalKey.BOARD -> BoardSignal
            SignalKey.BOOTLOADER -> BootloaderSignal
            SignalKey.DEVICE -> DeviceSignal
            SignalKey.DISPLAY -> DisplaySignal
            SignalKey.FINGERPRINT -> FingerprintSignal
            SignalKey.HARDWARE -> HardwareSignal
            // This is the only branch that builds a new instance, reading the persisted UUID on
            // every call; the others return shared objects.
            SignalKey.LOCAL_UUID -> LocalUuidSignal(uuidProvider.getPersistedUuid())
            SignalKey.MANUFACTURER -> ManufacturerSignal
            SignalKey.MODEL -> ModelSignal
            SignalKey.ODM_SKU -> OdmSkuSignal
            SignalKey.PRODUCT -> ProductSignal
            SignalKey.SERIAL -> SerialSignal
            SignalKey.SKU -> SkuSignal
            SignalKey.SOC_MANUFACTURER -> SocManufacturerSignal
            SignalKey.SOC_MODEL -> SocModelSignal
            SignalKey.SUPPORTED_ABIS -> SupportedAbisSignal
        }
    }
}
