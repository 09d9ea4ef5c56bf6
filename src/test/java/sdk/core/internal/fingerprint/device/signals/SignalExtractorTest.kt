package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import com.app.platform.sdk.module.feature.storage.Storage
import com.app.sdk.flow.base.util.PreferencesStore
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class SignalExtractorTest {

    private fun extractor() = SignalExtractor(
        SignalFactory(PreferencesStore(Storage(RuntimeEnvironment.getApplication(), Json)))
    )

    @Test
    fun signalsCarryTheDeviceBuildValues() {
        ShadowBuild.setModel("Pixel 9")
        ShadowBuild.setManufacturer("Acme")
        ShadowBuild.setFingerprint("acme/pixel/9:15/AB1/1:user/release-keys")
        ShadowBuild.setSystemOnChipModel("SoC-77")
        ShadowBuild.setSupportedAbis(arrayOf("arm64-v8a", "x86_64"))

        val map = extractor().extract(SignalSource2.LEGACY.signals.toList() +
            listOf(SignalKey.SUPPORTED_ABIS, SignalKey.SOC_MODEL))

        assertEquals("Pixel 9", map[SignalKey.MODEL])
        assertEquals("Acme", map[SignalKey.MANUFACTURER])
        assertEquals("acme/pixel/9:15/AB1/1:user/release-keys", map[SignalKey.FINGERPRINT])
        assertEquals(Build.VERSION.SDK_INT.toString(), map[SignalKey.API_LEVEL])
        assertEquals("SoC-77", map[SignalKey.SOC_MODEL])
        assertEquals("arm64-v8a, x86_64", map[SignalKey.SUPPORTED_ABIS])
    }

    @Test
    fun missingAndNullSignalsGiveTheirFallbacks() {
        ShadowBuild.setModel(null)

        val map = extractor().extract(listOf(SignalKey.MODEL))

        assertEquals("8288", map[SignalKey.MODEL])
        assertEquals("8209", map[SignalKey.BRAND])
    }

    @Test
    fun localUuidIsMadeOnceAndReadBackAfterwards() {
        val first = extractor().extract(listOf(SignalKey.LOCAL_UUID, SignalKey.LOCAL_UUID))
        val second = extractor().extract(listOf(SignalKey.LOCAL_UUID))

        assertNotEquals("8209", first[SignalKey.LOCAL_UUID])
        assertEquals(first[SignalKey.LOCAL_UUID], second[SignalKey.LOCAL_UUID])
    }
}
