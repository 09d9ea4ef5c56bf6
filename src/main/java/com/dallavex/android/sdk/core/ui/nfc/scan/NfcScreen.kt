/*
 * Runs the NFC chip-scan screen for an identity document. It builds a presenter from its fragment
 * arguments and shows an instruction video and an instruction list. It subscribes to the
 * presenter's prompt and scan-state streams between onStart and onStop, and turns each scan state
 * into a bottom-sheet view or a call on the view model it shares with its parent. Reader mode runs
 * only between onResume and onPause, and each detected tag goes to the presenter. Members must be
 * injected in onAttach before anything touches the presenter.
 */
package com.dallavex.android.sdk.core.ui.nfc.scan

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import com.app.sdk.flow.base.DocumentType
import com.dallavex.android.sdk.core.R
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.NfcScanFragmentBinding
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import dagger.MembersInjector
import com.app.client.android.common.core.accessibility.AnnouncementService as AccessibilityAnnouncer
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType
import com.quanenix.android.sdk.capture.internal.nfc.NfcInteractor
import com.quanenix.android.sdk.capture.internal.nfc.model.BacCredentials
import com.quanenix.android.sdk.capture.internal.nfc.model.PassportData
import com.quanenix.android.sdk.capture.ui.camera.view.ChallengeVideoView
import com.app.mobile.feature.core.ui.screens.NfcPermissionViewModel
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.plusAssign
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.example.mobile.sdk.core.ui.nfc.state.Done
import com.example.mobile.sdk.core.ui.nfc.state.FlowError
import com.example.mobile.sdk.core.ui.nfc.state.FlowIdle
import com.example.mobile.sdk.core.ui.nfc.state.Idle
import com.example.mobile.sdk.core.ui.nfc.state.NfcFlow
import com.example.mobile.sdk.core.ui.nfc.state.NfcFlowStarted
import com.example.mobile.sdk.core.ui.nfc.state.NfcPresenter
import com.example.mobile.sdk.core.ui.nfc.state.Progress as NfcScanning
import com.example.mobile.sdk.core.ui.nfc.state.ViewState
import javax.inject.Inject

/**
 * Acts as the bottom sheet's listener, so a dismissal the user makes in the sheet comes back here.
 */
class NfcScreen : Fragment(R.layout.onfido_fragment_nfc_scan), NfcScanBottomDialog.Listener {

  /**
   * Holds a value only from onViewCreated to onDestroyView.
   */
  private var _binding: NfcScanFragmentBinding? = null

  @Inject
  internal lateinit var presenterFactory: NfcPresenter.NfcPresenterFactory
  @Inject
  internal lateinit var nfcInteractor: NfcInteractor
  @Inject
  internal lateinit var announcementService: AccessibilityAnnouncer

  // Shared with the parent fragment so the whole NFC flow sees the same state
  private val nfcViewModel: NfcPermissionViewModel by viewModels({ requireParentFragment() })
  /**
   * Built on first use, which is onViewCreated, so presenterFactory must already be injected.
   * Every argument except the country code must be present and of the cast type, or this block
   * throws.
   */
  private val presenter: NfcPresenter by lazy {
    with(requireArguments()) {
      val type = getSerializable(DOCUMENT_TYPE_KEY) as DocumentType
      val countryCode = getSerializable(COUNTRY_CODE_KEY) as? CountryCode
      val nfcFlowType = getSerializable(NFC_FLOW_TYPE_KEY) as NfcFlowType
      val passportBACKey = getSerializable(PASSPORT_BAC_KEY) as BacCredentials
      val aaChallenge = getByteArray(AA_CHALLENGE)!!
      val nfcOptions = getParcelable<NfcModule.Option>(NFC_OPTIONS_KEY)!!

      presenterFactory.create(type, countryCode, nfcFlowType, passportBACKey, aaChallenge, nfcOptions)
    }
  }

  /**
   * Passes this fragment as the listener, which routes dismissals to onNfcDialogDismissedByDialog.
   */
  private val nfcScanBottomDialog: NfcScanBottomDialog by lazy {
    NfcScanBottomDialog(
        requireContext(),
        requireArguments().getSerializable(DOCUMENT_TYPE_KEY) as DocumentType,
        this,
        announcementService
    )
  }

  /**
   * Holds the two presenter subscriptions made in each onStart.
   */
  private val compositeDisposable = CompositeDisposable()
  /**
   * Throws a NullPointerException if read outside the view's lifetime.
   */
  private val binding: NfcScanFragmentBinding
    get() = _binding!!

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach. If scanComponent was never set, checkNotNull throws an
    // IllegalStateException with the message "No NFC graph".
    checkNotNull(scanComponent) { "No NFC graph" }.injectMembers(this)
    super.onAttach(context)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Must come before _binding is cleared, because the binding getter throws once it is null.
    binding.videoView.release()
    _binding = null
  }

  override fun onNfcDialogDismissedByDialog() {
    // Tells the presenter first, then reports the failure to the shared model with a looked-up
    // reason string.
    presenter.nfcScanDialogDismissed()
    nfcViewModel.reportFailure(StringLookup.lookupSecureString("15682"))
  }

  override fun onPause() {
    // Runs whether or not reader mode was enabled, so reader mode never outlives the foreground.
    nfcInteractor.disableReaderMode(requireActivity())
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    // Reader mode is switched on only when the shared model says a scan may begin.
    if (nfcViewModel.canNFCScanStart()) enableReaderMode()
  }

  override fun onStart() {
    super.onStart()
    nfcViewModel.onNfcIntro()
    // Subscribes again on every start. The matching clear happens in onStop.
    observeScanState()
    observePrompt()
    with(binding.videoView) {
      restartVideo()
      resume()
    }
    // Lets the shared model skip the prompt and begin the scan at once.
    if (nfcViewModel.shouldStartScanningAutomatically()) {
      startNfcScan()
    }
  }

  override fun onStop() {
    super.onStop()
    binding.videoView.pause()
    nfcScanBottomDialog.dismissDialog()
    // clear() disposes the current subscriptions but leaves the container usable for the next
    // onStart.
    compositeDisposable.clear()
    presenter.onClean()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(NfcScanFragmentBinding.bind(view)) {
      _binding = this
      videoView.setVideoOverlay()
      videoView.setAspectRatio(ChallengeVideoView.AspectRatio.RATIO_SQUARE)
      videoView.setLoading(false)
      videoView.setVideoUrl(presenter.getInstructionVideoPath())
      lvInstructions.adapter = ArrayAdapter(
          requireContext(),
          R.layout.onfido_item_nfc_instruction,
          presenter.getNfcInstructions().map { getString(it) }
      )
    }
  }

  private fun showPrompt(prompt: ScanPrompt) {
    with(binding) {
      title.setText(prompt.titleResId)
      subtitle.setText(prompt.subtitleResId)
      primaryAction.setText(prompt.primaryActionResId)
      // Each new prompt from the presenter replaces these click listeners.
      primaryAction.setOnClickListener {
        nfcViewModel.trackNFCScanClicked()
        startNfcScan()
      }
      secondaryAction.setText(prompt.secondaryActionResId)
      // GONE also removes the button's space from the layout.
      secondaryAction.visibility = if (prompt.secondaryButtonVisible) View.VISIBLE else View.GONE
      secondaryAction.setOnClickListener { nfcViewModel.onSkipNfcScanAtInitialPromptClicked() }
    }
  }

  private fun startNfcScan() {
    // If the model isn't ready to scan, it is asked to resolve its NFC arguments, and the
    // presenter is not called.
    if (nfcViewModel.canNFCScanStart()) {
      presenter.onNfcScanClicked()
    } else {
      nfcViewModel.resolveNFCArguments()
    }
  }

  private fun enableReaderMode() {
    nfcInteractor.enableReaderMode(requireActivity()) {
      // Each detected tag goes to the presenter together with the CAN number from the shared
      // model.
      presenter.onNfcTagDetected(it, nfcViewModel.canNumber)
    }
  }

  private fun showScanRetry() {
    nfcScanBottomDialog.showNfcScanRetry()
  }

  private fun completeScan(
      nfcData: PassportData,
      nfcFlowType: NfcFlowType
  ) {
    // Closes the sheet before the read passport data is handed to the shared model.
    nfcScanBottomDialog.dismissDialog()
    nfcViewModel.onNfcDataRead(nfcData, nfcFlowType)
  }

  private fun onScanSuccess(
      nfcFlowType: NfcFlowType,
      duration: Long
  ) {
    nfcViewModel.onScanSuccess(nfcFlowType, duration)
    // Shows the success view after the model has recorded the flow type and the duration.
    nfcScanBottomDialog.showNfcSuccessView()
  }

  private fun onFlowIdle() {
    nfcScanBottomDialog.dismissDialog()
    // An idle flow closes the sheet and is reported as a failure with a fixed looked-up reason.
    reportFailure(StringLookup.lookupSecureString("15676"))
  }

  private fun reportFailure(reason: String) {
    nfcViewModel.reportFailure(reason)
  }

  private fun observePrompt() {
    compositeDisposable += presenter.getViewState()
        .subscribe { showPrompt(it) }
  }

  private fun observeScanState() {
    compositeDisposable += presenter.getScanState()
        .subscribe { onScanStateChanged(it) }
  }

  private fun onScanStateChanged(it: ViewState?) {
    // The first matching branch wins, and a null or unmatched state does nothing. Done, Idle and
    // FlowIdle are compared by equality. The other states are matched by type, which smart-casts
    // them so their fields can be read.
    when {
      ReflectionUtils.safeEquals(it, Done) -> nfcScanBottomDialog.showNfcScanReadyView()
      it is NfcScanning -> {
        nfcScanBottomDialog.showNfcScanningView(it.progress)
      }
      it is NfcFlowStarted -> onScanSuccess(it.nfcFlowType, it.duration)
      ReflectionUtils.safeEquals(it, Idle) -> showScanRetry()
      ReflectionUtils.safeEquals(it, FlowIdle) -> onFlowIdle()
      it is FlowError -> reportFailure(it.message)
      it is NfcFlow -> completeScan(it.nfcData, it.nfcFlowType)
    }
  }

  companion object {
    /** What the screen injects itself with: the SDK's object graph sets it when it is built. */
    var scanComponent: MembersInjector<NfcScreen>? = null

    /**
     * Resolved once, when the companion object loads. createInstance writes with these same keys
     * and the presenter reads with them, so the two always match.
     */
    private val DOCUMENT_TYPE_KEY = StringLookup.lookupSecureString("15665")
    private val COUNTRY_CODE_KEY = StringLookup.lookupSecureString("15664")
    private val NFC_FLOW_TYPE_KEY = StringLookup.lookupSecureString("15666")
    private val PASSPORT_BAC_KEY = StringLookup.lookupSecureString("15668")
    private val AA_CHALLENGE = StringLookup.lookupSecureString("15663")
    private val NFC_OPTIONS_KEY = StringLookup.lookupSecureString("15667")
    fun createInstance(
      documentType: DocumentType?,
      countryCode: CountryCode?,
      nfcFlowType: NfcFlowType,
      passportBACKey: BacCredentials,
      aaChallenge: ByteArray?,
      nfcOptions: NfcModule.Option
    ): NfcScreen {
      // Values are stored as given, including a null document type, country code or AA challenge.
      val fragment = NfcScreen()
      val arguments = Bundle()
      arguments.putSerializable(DOCUMENT_TYPE_KEY, documentType)
      arguments.putSerializable(COUNTRY_CODE_KEY, countryCode)
      arguments.putSerializable(NFC_FLOW_TYPE_KEY, nfcFlowType)
      arguments.putSerializable(PASSPORT_BAC_KEY, passportBACKey)
      arguments.putByteArray(AA_CHALLENGE, aaChallenge)
      arguments.putParcelable(NFC_OPTIONS_KEY, nfcOptions)
      fragment.arguments = arguments
      return fragment
    }
  }
}
