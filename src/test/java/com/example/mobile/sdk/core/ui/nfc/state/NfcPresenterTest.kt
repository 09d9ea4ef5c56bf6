package com.example.mobile.sdk.core.ui.nfc.state

import android.app.Activity
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.SystemClock
import com.dallavex.android.sdk.core.ui.nfc.scan.ScanPrompt
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import com.quanenix.android.sdk.capture.internal.nfc.AuthAccess
import com.quanenix.android.sdk.capture.internal.nfc.NfcInteractorImpl
import com.quanenix.android.sdk.capture.internal.nfc.NfcTimeouts
import com.quanenix.android.sdk.capture.internal.nfc.model.BacCredentials
import device.nfc.ChipTag
import device.nfc.PassportChip
import io.reactivex.rxjava3.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType
import java.time.Duration

/** The NFC scan's rules as the NFC screen runs it (reader mode on the device's adapter, the tag read by the presenter); the read itself is in NfcScreenTest. */
@RunWith(RobolectricTestRunner::class)
class NfcPresenterTest {
    private val mrz = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10"
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        .also { shadowOf(it.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true) }
    private val adapter = NfcAdapter.getDefaultAdapter(activity)
    private val interactor = NfcInteractorImpl(adapter, AuthAccess(), NfcTimeouts())

    private fun presenter(credentials: BacCredentials) = NfcPresenter(
        interactor, NfcTimeouts(), SystemClock(), DocumentType.PASSPORT, null, NfcFlowType.MRZ,
        credentials, ByteArray(8), NfcModule.Option.Active
    )

    /** Starts the scan, puts the chip on the reader, and runs the main thread until [done]. */
    private fun scan(presenter: NfcPresenter, chip: PassportChip, done: (ViewState) -> Boolean): List<ViewState> {
        shadowOf(adapter).setEnabled(true)
        val states = presenter.getScanState().test()
        presenter.onNfcScanClicked()
        interactor.enableReaderMode(activity) { presenter.onNfcTagDetected(it, null) }
        shadowOf(adapter).dispatchTagDiscovered(ChipTag(chip).tag())
        val end = System.currentTimeMillis() + 30_000
        while (states.values().none(done) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
        return states.values()
    }

    @Test
    fun aWrongAccessKeyEndsInTheAccessDeniedError() {
        val states = scan(presenter(BacCredentials("L898902C4", "740812", "120415")), PassportChip(mrz)) { it is FlowError }

        assertTrue(states.last() is FlowError)
        assertFalse(states.any { it is NfcFlowStarted || it is NfcFlow })
    }

    @Test
    fun aTagLostMidReadAsksToScanAgain() {
        val chip = PassportChip(mrz, presentFor = 12)
        val states = scan(presenter(BacCredentials("L898902C3", "740812", "120415")), chip) { it == Idle || it is NfcFlow }

        assertEquals(Idle, states.last())
        assertTrue(states.any { it is Progress })
    }

    @Test
    fun withNfcOffThePromptAsksToTurnItOnAndNoScanStarts() {
        shadowOf(adapter).setEnabled(false)
        val presenter = presenter(BacCredentials("L898902C3", "740812", "120415"))
        val prompts: TestObserver<ScanPrompt> = presenter.getViewState().test()
        val states = presenter.getScanState().test()

        presenter.onNfcScanClicked()

        assertEquals(listOf(ScanPrompt.enableNfc(false), ScanPrompt.enableNfc(false)), prompts.values())
        assertTrue(states.values().isEmpty())
    }
}
