package sdk.messaging.android

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LegacyMessagingTest {
    @Test
    fun aChannelKeyThatNamesNoSettingsUrlFailsTheInitialisation() {
        val failures = mutableListOf<RequestFailure?>()
        @Suppress("DEPRECATION")
        LegacyMessaging.initialize(
            RuntimeEnvironment.getApplication(),
            "not a key",
            object : SuccessCallback<LegacyMessaging> {
                override fun onSuccess(value: LegacyMessaging) = error("initialised with a bad key")
            },
            FailureCallback { failures += it },
        )
        val deadline = System.currentTimeMillis() + 10_000
        while (failures.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertEquals(listOf(RequestFailure.SecondFailureKind), failures)
    }
}
