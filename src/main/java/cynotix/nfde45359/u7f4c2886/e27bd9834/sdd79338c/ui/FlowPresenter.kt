/*
 * Drives an identity-capture flow as an ordered list of CaptureStep entries plus an index to the
 * shown one, telling a FlowView which screen to show and gathering results into an
 * IdentityCapture. initFlow first runs the presenter initializer through Rx; on success it either
 * builds the step list from the config and re-shows the current step, or, in orchestration mode,
 * shows consent or the workflow screen. Screen results arrive through the on…Result and
 * on…Captured methods, which store data and then call nextAction, previousAction or onBackPressed
 * to move the index. NFC data upload and document creation go through NfcDataService, which calls
 * back into this presenter as its DocumentUploadListener. setup must run before anything else,
 * since it sets the view and that service; FlowState carries steps, index and captures across
 * recreation, and onStop/onStart pause and resume the loading subscription and the service.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import android.os.Parcel
import android.os.Parcelable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File
import java.util.LinkedList
import app.crypto.e5af144c2
import kotlin.math.max
import app.feature.data.remote.model.ApplicantDocuments
import app.feature.data.remote.model.DocumentMediaResponse
import app.feature.data.remote.model.DocumentSide
import com.quanenix.api.client.token.sdk.ApiClient as ApplicantToken
import dagger.assisted.AssistedInject
import dagger.assisted.AssistedFactory
import dagger.assisted.Assisted
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.ExitCode
import com.app.sdk.flow.base.SdkConfig as OnfidoConfig
import com.app.sdk.flow.base.isOrchestration
import com.app.sdk.flow.base.toInitializerInput
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ba693a451.FlowValidator
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ba693a451.NavigationTarget
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ba693a451.NavigationTarget.LEFT_TO_RIGHT
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ba693a451.NavigationTarget.NO_DIRECTION
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ba693a451.NavigationTarget.RIGHT_TO_LEFT
import com.app.sdk.flow.base.nfc.NfcArguments
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.Helper
import com.app.sdk.flow.base.util.Visibility
import com.app.sdk.flow.base.util.containsItem
import com.app.sdk.flow.base.util.plusAssign
import app.sdk.verification.document.model.details.DefaultStore
import app.sdk.verification.document.model.details.GenericDocPages
import sdk.core.capture.flow.document.model.DocumentCapture as CapturedDocument
import sdk.core.capture.flow.document.model.DocumentDescriptor
import sdk.core.capture.flow.document.model.ErrorType
import sdk.core.capture.flow.document.model.FaceData
import sdk.core.capture.flow.document.model.IdentityCapture
import sdk.core.capture.flow.document.model.ProofOfAddress
import sdk.client.core.service.api.errors.MessageException
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import timber.log.Timber
import com.quanenix.android.sdk.core.internal.common.logger.LoggingConfigs
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType
import com.sdk.android.client.core.internal.tracking.analytics.trackers.FaceCaptureTracker
import com.sdk.android.client.core.internal.tracking.analytics.trackers.FlowTracker
import com.sdk.android.client.core.internal.tracking.analytics.trackers.NfcAnalyticsTracker as NfcTracker
import com.quanenix.android.sdk.capture.internal.nfc.model.PassportData
import com.sdk.mobile.vision.scanner.core.model.LibraryProbe
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.prilaren.core.data.source.applicant.model.DocumentFile
import com.quanenix.android.sdk.capture.internal.performance.domain.Screen
import com.quanenix.android.sdk.capture.internal.performance.trackers.NavigationTracker
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHost
import com.app.platform.sdk.module.feature.permissions.PermissionsManager
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.OnfidoPresenterInitializer.Result
import com.app.mobile.feature.core.ui.screens.NfcDataRepository
import com.app.mobile.feature.core.ui.screens.NfcHost
import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.i3079e336.b98005875.PoaHost
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.FaceCaptureVariant
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessConfirmationHost
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessConfirmationOptions
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeGroup
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.CaptureStep
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.CaptureStepOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.DocumentCaptureOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FaceCaptureOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction.ACTIVE_VIDEO_CAPTURE
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction.CAPTURE_DOCUMENT
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction.CAPTURE_FACE
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction.CAPTURE_LIVENESS
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction.CAPTURE_LIVENESS_CONFIRMATION
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction.FINAL
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction.INTRO_FACE_CAPTURE
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction.INTRO_LIVENESS_CAPTURE
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction.MESSAGE
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction.NFC_HOST_FEATURE
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction.PROOF_OF_ADDRESS
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction.USER_CONSENT
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction.WELCOME
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.LivenessCaptureOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.MessageOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.MotionCaptureOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.WelcomeOptions
import com.example.android.sdk.core.ui.consent.UserConsentHost
import com.app.client.android.core.ui.document.screens.DocumentFragmentFactory.Args as RestrictedDocumentSelection

internal class FlowPresenter : DocumentUploadListener {
    /**
     * Dagger assisted injection: the config is passed per instance through Factory.create, and
     * every other dependency comes from the graph.
     */
    @AssistedInject
    constructor(
        flowTracker: FlowTracker,
        livenessTracker: FaceCaptureTracker,
        screenLoadTracker: NavigationTracker,
        nfcTracker: NfcTracker,
        runtimePermissionsManager: PermissionsManager,
        documentConfigurationManager: DefaultStore,
        onfidoPresenterInitializer: OnfidoPresenterInitializer,
        nfcDataRepository: NfcDataRepository,
        schedulersProvider: SchedulerProvider,
        onfidoRemoteConfig: RemoteConfig,
        remoteLoggerTree: LoggingConfigs,
        deviceUtils: Helper,
        dfmClassCheckUseCase: LibraryProbe,
        @Assisted onfidoConfig: OnfidoConfig,
    ) {
        this.flowTracker = flowTracker
        this.livenessTracker = livenessTracker
        this.screenLoadTracker = screenLoadTracker
        this.nfcTracker = nfcTracker
        this.runtimePermissionsManager = runtimePermissionsManager
        this.onfidoPresenterInitializer = onfidoPresenterInitializer
        this.nfcDataRepository = nfcDataRepository
        this.schedulersProvider = schedulersProvider
        this.onfidoRemoteConfig = onfidoRemoteConfig
        this.remoteLoggerTree = remoteLoggerTree
        this.deviceUtils = deviceUtils
        this.dfmClassCheckUseCase = dfmClassCheckUseCase
        this.onfidoConfig = onfidoConfig
        this.documentConfigurationManager = documentConfigurationManager
    }

    private val flowTracker: FlowTracker

    /**
     * Position in flowSteps of the step being shown. currentStep reads flowSteps at this index, so
     * it must stay within 0..lastIndex while the list is non-empty.
     */
    private var flowIndex: Int = 0

    /**
     * The expanded step list built by initFlowSteps or restored by setState; NFC and consent steps
     * are inserted and removed at run time.
     */
    private var flowSteps: MutableList<CaptureStep> = mutableListOf()

    /**
     * Set only in setup; any call that reaches the view before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: FlowView

    /**
     * Holds the initializer subscription; onStop clears it and onStart uses its size to tell
     * whether loading must restart.
     */
    private val compositeDisposable = CompositeDisposable()

    /** The start-up load's callback until its result comes: onStart loads again when onStop cancelled the load. */
    private var pendingInitialization: ((Result.Success) -> Unit)? = null

    private val livenessTracker: FaceCaptureTracker

    private val screenLoadTracker: NavigationTracker

    private val nfcTracker: NfcTracker

    private val runtimePermissionsManager: PermissionsManager

    private val documentConfigurationManager: DefaultStore

    /**
     * VISIBLE only while the orchestration consent screen is up; useLocalBackNavigation reads it
     * to decide who handles back.
     */
    private var orchestrationUserConsentVisibility = Visibility.GONE

    /**
     * Accumulates the face, document and proof-of-address results; it is saved in FlowState as
     * captures.
     */
    private var uploadResult: IdentityCapture = IdentityCapture()

    /**
     * Set from the document type selection or from a configured document step's options; passed to
     * face capture, NFC and upload.
     */
    private var documentType: DocumentType? = null

    private var countryCode: CountryCode? = null

    /**
     * Created in setup with this presenter as its listener, so its upload and creation callbacks
     * land in onDataUploaded, onDocumentCreated and onError.
     */
    private lateinit var nfcDataService: NfcDataService

    /**
     * Comes from document capture; appendNfcFeature and the NFC step need it, and a new document
     * type selection clears it.
     */
    private var nfcProperties: NfcProperties? = null

    private val onfidoPresenterInitializer: OnfidoPresenterInitializer

    private val nfcDataRepository: NfcDataRepository

    private val schedulersProvider: SchedulerProvider

    private val onfidoRemoteConfig: RemoteConfig

    private val remoteLoggerTree: LoggingConfigs

    private val dfmClassCheckUseCase: LibraryProbe

    /**
     * Per-instance config: its flow steps, token, NFC options, workflow config and orchestration
     * flag steer the whole flow.
     */
    internal val onfidoConfig: OnfidoConfig

    /**
     * Must be called before initFlow or the lifecycle methods. When a saved FlowState is given, it
     * replaces the steps, index and captures before anything is shown.
     */
    internal fun setup(view: FlowView, state: FlowState? = null) {
        this.view = view
        nfcDataService = NfcDataService(nfcDataRepository, this, schedulersProvider.io, schedulersProvider.ui)

        state?.let(::setState)

        // Planting checks the Timber forest first, so repeated setup calls do not add the tree
        // twice.
        plantRemoteLoggerTree()
        // Invokes the probe as a function once per setup.
        dfmClassCheckUseCase()
    }

    private fun plantRemoteLoggerTree() {
        if (!Timber.Forest.forest().contains(remoteLoggerTree)) {
            Timber.Forest.plant(remoteLoggerTree)
        }
    }

    /**
     * onUproot runs before the tree leaves the forest, and nothing happens when the tree was never
     * planted.
     */
    internal fun removeLoggerTree() {
        if (Timber.Forest.forest().contains(remoteLoggerTree)) {
            remoteLoggerTree.onUproot()
            Timber.Forest.uproot(remoteLoggerTree)
        }
    }

    /**
     * Bundles the fields that setState restores; the list put in is flowSteps itself.
     */
    internal fun getState(): FlowState =
        FlowState(flowSteps, flowIndex, uploadResult, documentType, countryCode, nfcProperties)

    /**
     * toMutableList gives the presenter its own list, so later inserts and removals do not touch
     * the list held by the FlowState.
     */
    internal fun setState(flowState: FlowState) {
        flowSteps = flowState.flowSteps.toMutableList()
        flowIndex = flowState.flowIndex
        uploadResult = flowState.captures
        documentType = flowState.documentType
        countryCode = flowState.countryCode
        nfcProperties = flowState.nfcProperties
    }

    /**
     * Deletes only the file kinds the flow could have produced: liveness files when a liveness
     * step exists, document files when a document step exists. A null directory, or a null from
     * listFiles, deletes nothing.
     */
    fun cleanFiles(directory: File?) {
        if (flowSteps.map { it.action }.any { it == CAPTURE_LIVENESS } && directory != null) {
            directory.listFiles(CaptureFileFilter())?.forEach {
                it.delete()
            }
        }

        if (flowSteps.map { it.action }.any { it == CAPTURE_DOCUMENT } && directory != null) {
            directory.listFiles(DocumentFileFilter())?.forEach {
                it.delete()
            }
        }
    }

    /**
     * True means the host screen handles back itself. In orchestration mode that holds whenever
     * the consent screen is not visible; otherwise it holds only for the motion, NFC and
     * proof-of-address steps.
     */
    internal fun useLocalBackNavigation(): Boolean =
        if (onfidoConfig.isOrchestration()) {
            orchestrationUserConsentVisibility == Visibility.GONE
        } else {
            arrayOf(ACTIVE_VIDEO_CAPTURE, NFC_HOST_FEATURE, PROOF_OF_ADDRESS)
                .contains(currentAction)
        }

    /**
     * A null document type is never configured; otherwise the answer comes from the injected
     * configuration store.
     */
    fun isDocumentConfigured(documentType: DocumentType?, genericDocumentPages: GenericDocPages?): Boolean =
        if (documentType != null) {
            documentConfigurationManager.isDocumentConfigured(documentType, genericDocumentPages)
        } else {
            false
        }

    /**
     * Adds the NFC step only when the read properties say NFC is supported and there is either a
     * non-empty key or a CAN. An NFC step already in the list is not added again.
     */
    internal fun appendNfcFeature() {
        val nfcProperties = this.nfcProperties
        if (nfcProperties != null && nfcProperties.isNfcSupported &&
            (nfcProperties.nfcKey.isNotEmpty() || nfcProperties.hasCan)
        ) {
            if (!flowSteps.map { it.action }.contains(NFC_HOST_FEATURE)) {
                // Inserted right after the current step, so the next nextAction opens it; for
                // example, at index 2 the NFC step becomes index 3.
                flowSteps.add(flowIndex + 1, CaptureStep(NFC_HOST_FEATURE))
            }
        }
    }

    /**
     * The step list is built only once the initializer reports success; the lambda runs on the UI
     * scheduler.
     */
    internal fun initFlow(isRestoringState: Boolean = false, isSystemDarkModeEnabled: Boolean = false) {
        observePresenterInitialization { result ->
            if (onfidoConfig.isOrchestration()) {
                showConsentOrWorkflow(result.shouldAskForConsent)
            } else {
                // When restoring, the list from setState is kept and only the current step is
                // shown again.
                if (!isRestoringState) {
                    initFlowSteps(result.shouldAskForConsent)
                }
                reloadCurrentStep()
            }
        }
    }

    /**
     * Expands each configured step into the screens that carry it out, adds consent when the
     * initializer asks for it, then fills in derived options and validates the result. A failed
     * check throws IllegalStateException.
     */
    private fun initFlowSteps(isConsentGiven: Boolean) {
        var consentStepAdded = false
        // The list is built as a LinkedList so consent can be put at the front; distinct then
        // keeps the first of any steps that CaptureStep's equality treats as equal.
        val newFlowSteps = LinkedList<CaptureStep>().apply {
            onfidoConfig.flowSteps.forEach { step ->
                val action = step.action
                val options = step.options

                when (action) {
                    ACTIVE_VIDEO_CAPTURE -> {
                        add(CaptureStep(ACTIVE_VIDEO_CAPTURE).apply { this.options = options })
                    }
                    // With the motion experiment on, liveness becomes one motion step; otherwise
                    // it becomes intro, recording and confirmation, with the configured options on
                    // the intro and confirmation steps.
                    CAPTURE_LIVENESS -> {
                        if (onfidoRemoteConfig.motionExperiment.isEnabled) {
                            add(CaptureStep(ACTIVE_VIDEO_CAPTURE))
                        } else {
                            add(CaptureStep(INTRO_LIVENESS_CAPTURE).apply { this.options = options })
                            add(CaptureStep(CAPTURE_LIVENESS))
                            add(CaptureStep(CAPTURE_LIVENESS_CONFIRMATION).apply { this.options = options })
                        }
                    }
                    CAPTURE_FACE -> {
                        if (onfidoRemoteConfig.motionExperiment.isEnabled) {
                            add(CaptureStep(ACTIVE_VIDEO_CAPTURE))
                        } else {
                            // The intro is skipped only when FaceCaptureOptions turn it off; steps
                            // with no face options keep it.
                            if (hasIntroScreen(options)) {
                                add(CaptureStep(action = INTRO_FACE_CAPTURE))
                            }
                            add(CaptureStep(action = CAPTURE_FACE))
                        }
                    }
                    // Consent follows the welcome step directly, and the flag stops a second
                    // consent step from being put at the front.
                    WELCOME -> {
                        add(step)
                        if (isConsentGiven) {
                            add(CaptureStep(USER_CONSENT))
                            consentStepAdded = true
                        }
                    }
                    PROOF_OF_ADDRESS -> {
                        add(CaptureStep(PROOF_OF_ADDRESS))
                    }
                    else -> add(step)
                }
            }

            // Without a welcome step the consent screen goes first
            if (!consentStepAdded && isConsentGiven) {
                addFirst(CaptureStep(USER_CONSENT))
            }
        }.asSequence().distinct().toMutableList()

        // Flow start is tracked before the checks, so it is recorded even when the checks throw
        // below.
        flowTracker.trackFlowStart()

        newFlowSteps.forEach { captureStep ->
            when (captureStep.action) {
                WELCOME -> {
                    // Welcome options are built from the final list, so the welcome screen sees
                    // the expanded steps, consent included.
                    captureStep.options = WelcomeOptions(newFlowSteps)
                }
                // Each document step that has DocumentCaptureOptions sets documentType, so with
                // several such steps the last one wins.
                CAPTURE_DOCUMENT -> {
                    val documentOptions = captureStep.options as? DocumentCaptureOptions
                    if (documentOptions != null) {
                        documentType = documentOptions.documentType
                    }
                }
                else -> Unit
            }
        }

        flowSteps = newFlowSteps

        val flowActions = newFlowSteps.map { it.action }
        // Throws when any action from FlowAction.disallowedActions appears in the list; the
        // message includes that set.
        check(FlowAction.disallowedActions().none { flowActions.containsItem(it) }) {
            e5af144c2.o674f5fb7("13516") + FlowAction.disallowedActions().contentToString()
        }

        // Throws when the list mixes face capture variants, as FlowValidator judges them.
        check(!FlowValidator.containsDifferentFaceCaptureVariants(flowActions)) {
            e5af144c2.o674f5fb7("13515")
        }
    }

    /**
     * Yields false only for FaceCaptureOptions with withIntroScreen off; null or other options
     * yield true.
     */
    private fun hasIntroScreen(options: CaptureStepOptions?) =
        options is FaceCaptureOptions && options.withIntroScreen || options !is FaceCaptureOptions

    /**
     * Same pattern for liveness: only LivenessCaptureOptions with showIntroVideo off yield false.
     */
    private fun shouldShowIntroVideo(options: CaptureStepOptions?) =
        options is LivenessCaptureOptions && options.showIntroVideo || options !is LivenessCaptureOptions

    /**
     * Inclusive of the current step: at index 2 this is steps 0, 1 and 2.
     */
    private val stepsUpToCurrent: List<CaptureStep>
        get() = flowSteps.subList(0, flowIndex + 1)

    /**
     * Throws IndexOutOfBoundsException if the list is empty.
     */
    private val currentStep: CaptureStep
        get() = flowSteps[flowIndex]

    private val currentAction: FlowAction
        get() = currentStep.action

    /**
     * Returns the first matching step, or null when the action is absent.
     */
    private fun findStepByAction(flowAction: FlowAction): CaptureStep? =
        flowSteps.find { it.action == flowAction }

    /**
     * Listener callback from NfcDataService; a Message error shows the invalid-certificate screen,
     * and any other error goes to onInvalidCertificateDetected as its text.
     */
    override fun onError(errorType: ErrorType) {
        if (errorType is ErrorType.Message) {
            view.showInvalidCertificate()
        } else {
            view.onInvalidCertificateDetected(
                if (errorType is ErrorType.Message) errorType.message else errorType.toString()
            )
        }
    }

    /**
     * Stores the chosen type and country, drops any NFC state from an earlier document, then opens
     * front-side capture or asks for camera permission.
     */
    internal fun onDocumentTypeSelected(
        docType: DocumentType,
        countryCode: CountryCode,
        genericDocumentTitle: String?,
        genericDocumentPages: GenericDocPages?,
    ) {
        documentType = docType
        this.countryCode = countryCode

        val captureBundle = CaptureDataBundle(
            captureType = CaptureType.DOCUMENT,
            documentType = docType,
            countryCode = countryCode,
            documentTitle = genericDocumentTitle,
            genericDocPages = genericDocumentPages,
            documentSide = DocumentSide.FRONT,
        )

        // Runs before capture so a previous document's NFC properties and NFC step cannot carry
        // over to the new type.
        saveStateAndRemoveNfcStep()
        if (runtimePermissionsManager.hasPermissionsForCaptureType(CaptureType.DOCUMENT)) {
            showCaptureStep(
                isFrontSide = true,
                captureBundle = captureBundle,
                currentScreen = Screen.DOCUMENT_TYPE_SELECTION,
            )
        } else {
            // The bundle rides along with the permission request, so onPermissionsGranted can open
            // the same capture.
            view.showPermissionRequest(captureBundle, RIGHT_TO_LEFT)
        }
    }

    /**
     * Clears nfcProperties by round-tripping the state through a copy, then removes the NFC step,
     * adjusting the index.
     */
    private fun saveStateAndRemoveNfcStep() {
        setState(getState().copy(nfcProperties = null))
        removeStepsByAction(NFC_HOST_FEATURE)
    }

    internal fun onFlowCompleted() {
        flowTracker.trackFlowCompletion()
    }

    internal fun onFlowExited() {
        flowTracker.trackFlowCancellation()
    }

    /**
     * With index at or past the last step the flow completes; an empty list has lastIndex −1, so
     * it completes at once.
     */
    fun nextAction() {
        if (flowIndex >= flowSteps.lastIndex) {
            onFlowCompleted()
            view.completeFlow()
        } else {
            navigateToStep(flowIndex + 1)
        }
    }

    /**
     * Works out the animation direction from the old and new index, updates the index, then shows
     * the new step. The old step is passed so navigation tracking knows the origin screen.
     */
    private fun navigateToStep(newIndex: Int) {
        val prevIndex = flowIndex
        // Going back gives LEFT_TO_RIGHT; going forward, or anything from index 0, gives
        // RIGHT_TO_LEFT. Re-showing the same non-zero index, as reloadCurrentStep does at index 3,
        // gives NO_DIRECTION.
        val navigationTarget = when {
            prevIndex > newIndex -> LEFT_TO_RIGHT
            prevIndex == 0 || prevIndex < newIndex -> RIGHT_TO_LEFT
            else -> NO_DIRECTION
        }
        val oldStep = flowSteps.get(prevIndex)
        flowIndex = newIndex
        moveTo(flowSteps.get(newIndex), navigationTarget, oldStep)
    }

    /**
     * From the first step, back leaves the flow with USER_LEFT_ACTIVITY.
     */
    internal fun previousAction() {
        when {
            flowIndex >= 1 -> navigateToStep(flowIndex - 1)
            else -> view.exitFlow(ExitCode.USER_LEFT_ACTIVITY)
        }
    }

    /**
     * Removes every step with the action, but the index shift uses only the first match's
     * position.
     */
    private fun removeStepsByAction(action: FlowAction) {
        // −1 when absent; then removeAll returns false and the index is left as it is.
        val removedIndex = flowSteps.indexOfFirst { it.action == action }
        if (flowSteps.removeAll { it.action == action } && removedIndex <= flowIndex) {
            // Removing a matching step at or before the current position shifts the index back by
            // one, floored at 0. For example, with index 3 and the NFC step at 2 removed, the index
            // becomes 2. A step after it, as the NFC step added after the document step, leaves
            // the index.
            flowIndex = max(0, flowIndex - 1)
        }
    }

    /**
     * Dispatches on the step's action to the view method or helper for that screen; actions not
     * listed show nothing.
     */
    private fun moveTo(
        captureStep: CaptureStep,
        direction: NavigationTarget,
        prevStep: CaptureStep,
    ) {
        val action = captureStep.action
        val options = captureStep.options
        when (action) {
            ACTIVE_VIDEO_CAPTURE -> {
                // The cast throws ClassCastException when the config token is not an
                // ApplicantToken.
                val applicantUuid = (onfidoConfig.token as ApplicantToken).applicantUuid
                view.showMotionFlow(
                    options = options as? MotionCaptureOptions,
                    flowStepDirection = direction,
                    applicantUuid = applicantUuid,
                )
            }
            CAPTURE_FACE -> showFaceCaptureStep(direction, prevStep)
            CAPTURE_LIVENESS -> showVideoCaptureStep(direction)
            CAPTURE_LIVENESS_CONFIRMATION -> showLivenessConfirmation(options, direction)
            // A document step decides between type selection and direct capture from its options.
            CAPTURE_DOCUMENT -> routeCaptureStep(options, direction, prevStep)
            INTRO_FACE_CAPTURE -> showFaceSelfieIntro(direction, prevStep)
            INTRO_LIVENESS_CAPTURE -> showLivenessIntro(captureStep, direction)
            USER_CONSENT -> view.showUserConsentScreen(direction)
            MESSAGE -> showMessage(options, direction)
            WELCOME -> showWelcomeScreen(options, direction)
            PROOF_OF_ADDRESS -> view.showProofOfAddressFlow(direction)
            // requireNotNull throws IllegalArgumentException when the NFC step is reached without
            // properties.
            NFC_HOST_FEATURE -> view.showNfcHostFragment(
                documentType = documentType,
                countryCode = countryCode,
                nfcProperties = requireNotNull(nfcProperties) { e5af144c2.o674f5fb7("13526") },
                direction = direction,
            )
            FINAL -> view.showFinalScreen(direction)
            else -> Unit
        }
    }

    /**
     * Without DocumentCaptureOptions the user must pick a type first; with them capture starts
     * directly.
     */
    private fun routeCaptureStep(
        options: CaptureStepOptions?,
        direction: NavigationTarget,
        prevStep: CaptureStep,
    ) {
        when (val documentOptions = options as? DocumentCaptureOptions) {
            null -> showDocumentTypeSelection(direction, prevStep)
            else -> showDocumentCaptureStep(documentOptions, direction, prevStep)
        }
    }

    /**
     * Video recording needs its own permission set; without it, the request bundle carries only
     * the VIDEO type.
     */
    private fun showVideoCaptureStep(flowStepDirection: NavigationTarget) {
        if (runtimePermissionsManager.hasPermissionsForCaptureType(CaptureType.VIDEO)) {
            view.showVideoCaptureStep()
        } else {
            view.showPermissionRequest(
                captureDataBundle = CaptureDataBundle(captureType = CaptureType.VIDEO),
                flowStepDirection = flowStepDirection,
            )
        }
    }

    /**
     * Navigation is tracked only when the camera opens; a permission request is tracked later by
     * showFaceSelfieCapture.
     */
    private fun showFaceCaptureStep(flowStepDirection: NavigationTarget, prevStep: CaptureStep) {
        if (runtimePermissionsManager.hasPermissionsForCaptureType(CaptureType.FACE)) {
            onNavigationStarted(currentStep = prevStep, destination = Screen.FACE_SELFIE_CAPTURE)
            view.showFaceCapture(documentType)
        } else {
            view.showPermissionRequest(
                captureDataBundle = CaptureDataBundle(captureType = CaptureType.FACE),
                flowStepDirection = flowStepDirection,
            )
        }
    }

    /**
     * Used after a permission grant, so the origin is the permission screen rather than the
     * previous step.
     */
    private fun showFaceSelfieCapture(documentType: DocumentType?) {
        onNavigationStarted(origin = Screen.PERMISSION_MANAGEMENT, destination = Screen.FACE_SELFIE_CAPTURE)
        view.showFaceCapture(documentType)
    }

    /**
     * Counterpart of showFaceSelfieCapture for video, also tracked from the permission screen.
     */
    private fun startVideoCapture() {
        onNavigationStarted(origin = Screen.PERMISSION_MANAGEMENT, destination = Screen.FACE_VIDEO_CAPTURE)
        view.showVideoCaptureStep()
    }

    /**
     * The intro video shows unless LivenessCaptureOptions turn it off.
     */
    private fun showLivenessIntro(step: CaptureStep, flowStepDirection: NavigationTarget) {
        val showIntroVideo = shouldShowIntroVideo(step.options)
        view.showCaptureLivenessMessage(showIntroVideo, flowStepDirection)
    }

    private fun showLivenessConfirmation(baseOptions: CaptureStepOptions?, flowStepDirection: NavigationTarget) {
        // Shows nothing unless the options are LivenessConfirmationOptions, which
        // setLivenessVideoOptions puts on the step after recording.
        val options = baseOptions as? LivenessConfirmationOptions ?: return
        view.showCaptureLivenessConfirmation(
            flowStepDirection,
            options.videoFilePath,
            options.livenessPerformedChallenges,
            options.showConfirmationVideo,
        )
    }

    private fun showMessage(baseOptions: CaptureStepOptions?, flowStepDirection: NavigationTarget) {
        // Hard cast: a message step with null or other options throws here.
        val options = baseOptions as MessageOptions
        view.showMessage(options.title, options.message, flowStepDirection)
    }

    // Without an explicit origin the screen of the given step is used
    internal fun onNavigationStarted(
        origin: Screen? = null,
        currentStep: CaptureStep? = null,
        destination: Screen,
    ) {
        // With neither origin nor step given, the !! throws NullPointerException.
        val navigationOrigin = origin ?: Screen.fromFlowAction(currentStep!!.action)
        screenLoadTracker.trackNavigationStarted(navigationOrigin, destination)
    }

    /**
     * Each of the three face results replaces any earlier face and advances; they differ only in
     * the variant recorded: PHOTO, MOTION or VIDEO.
     */
    fun onFaceCaptured(faceId: String) {
        uploadResult.face = FaceData(faceId, FaceCaptureVariant.PHOTO)
        nextAction()
    }

    internal fun onMotionCaptured(videoResult: DocumentFile) {
        uploadResult.face = FaceData(videoResult.id, FaceCaptureVariant.MOTION)
        nextAction()
    }

    /**
     * Reached from the liveness confirmation screen after its upload succeeds.
     */
    private fun onVideoFaceUploaded(uploadResult: DocumentFile) {
        this.uploadResult.face = FaceData(uploadResult.id, FaceCaptureVariant.VIDEO)
        nextAction()
    }

    /**
     * Records a captured side without advancing the flow. A front side starts a fresh document
     * record, dropping any earlier back side and NFC media ID.
     */
    internal fun onDocumentCaptured(documentResult: DocumentDescriptor, nfcProperties: NfcProperties?) {
        if (documentResult.side == DocumentSide.FRONT) {
            uploadResult.document = CapturedDocument().apply {
                type = documentResult.type
                front = documentResult
                back = null
                nfcMediaUUID = null
            }
        } else {
            // A back side is kept only when a front-side record exists; otherwise the safe call
            // drops it.
            uploadResult.document?.back = documentResult
        }

        // A null here keeps properties already known from an earlier side.
        if (nfcProperties != null) this.nfcProperties = nfcProperties
    }

    private fun showFaceSelfieIntro(stepDirection: NavigationTarget, previousStep: CaptureStep) {
        onNavigationStarted(currentStep = previousStep, destination = Screen.FACE_SELFIE_INTRO)
        view.showCaptureFaceMessage(stepDirection)
    }

    /**
     * Positional arguments: their order must follow CaptureDataBundle's constructor, with the side
     * fixed to FRONT.
     */
    private fun getCaptureBundle(options: DocumentCaptureOptions): CaptureDataBundle =
        CaptureDataBundle(
            CaptureType.DOCUMENT,
            options.documentType,
            options.country,
            options.documentFormat,
            DocumentSide.FRONT,
            options.genericDocTitle,
            options.genericDocPages,
        )

    /**
     * Permission is checked first; when granted, navigation is tracked from the screen of the step
     * being left.
     */
    private fun showDocumentCaptureStep(
        documentOptions: DocumentCaptureOptions,
        stepDirection: NavigationTarget,
        previousStep: CaptureStep,
    ) {
        val captureDataBundle = getCaptureBundle(documentOptions)
        if (runtimePermissionsManager.hasPermissionsForCaptureType(CaptureType.DOCUMENT)) {
            showCaptureStep(
                isFrontSide = true,
                captureBundle = captureDataBundle,
                currentScreen = Screen.fromFlowAction(previousStep.action),
            )
        } else {
            view.showPermissionRequest(captureDataBundle, stepDirection)
        }
    }

    /**
     * Tracks navigation to document capture with side and type, then opens the camera. NFC
     * document data is attached only once a front side is on record, so the first front capture
     * gets none.
     */
    internal fun showCaptureStep(isFrontSide: Boolean, captureBundle: CaptureDataBundle, currentScreen: Screen) {
        screenLoadTracker.trackNavigationStarted(
            currentScreen,
            Screen.DOCUMENT_CAPTURE,
            captureBundle.documentType,
            if (isFrontSide) DocumentSide.FRONT else DocumentSide.BACK,
        )
        view.showDocumentCapture(
            isFrontSide,
            captureBundle,
            NfcArguments(
                onfidoConfig.nfcOptions,
                uploadResult.document?.front?.let { front ->
                    NfcArguments.NfcDocumentData(front.id, nfcProperties, front.nfcSupported)
                },
            ),
        )
    }

    /**
     * Passes the last chosen country so the selection screen can preselect it.
     */
    private fun showDocumentTypeSelection(stepDirection: NavigationTarget, prevStep: CaptureStep) {
        onNavigationStarted(currentStep = prevStep, destination = Screen.DOCUMENT_TYPE_SELECTION)
        view.showDocumentTypeSelection(countryCode, stepDirection)
    }

    /**
     * Any result other than Input counts as the user going back.
     */
    internal fun onRestrictedDocumentSelectionResult(result: RestrictedDocumentSelection) {
        if (result is RestrictedDocumentSelection.Input) {
            onDocumentTypeSelected(
                docType = result.documentType,
                countryCode = result.countryCode,
                genericDocumentTitle = result.documentTitle,
                genericDocumentPages = result.genericDocPages,
            )
        } else {
            onBackPressed()
        }
    }

    /**
     * Tracked from the splash screen; the hard cast needs the WelcomeOptions that initFlowSteps
     * puts on every welcome step.
     */
    private fun showWelcomeScreen(options: CaptureStepOptions?, stepDirection: NavigationTarget) {
        onNavigationStarted(origin = Screen.SPLASH, destination = Screen.WELCOME)
        view.showWelcomeScreen(options as WelcomeOptions, stepDirection)
    }

    /**
     * Accepted in classic mode advances and then removes the consent step; in orchestration it
     * opens the workflow. Denied exits. Both of these then mark consent hidden, while other
     * results change nothing.
     */
    internal fun onUserConsentResult(userConsentResult: UserConsentHost.Result) {
        when (userConsentResult) {
            is UserConsentHost.Result.Accepted -> {
                if (!onfidoConfig.isOrchestration()) {
                    nextAction()
                    // Removal after advancing: with [WELCOME, USER_CONSENT, DOC] at index 1,
                    // nextAction moves to 2, removing index 1 brings it back to 1, and the index
                    // still points at DOC. Consent cannot then be reached again by back.
                    removeStepsByAction(USER_CONSENT)
                    return
                }
                view.showWorkflowFragment(onfidoConfig.workflowConfig)
            }

            is UserConsentHost.Result.Denied -> {
                view.exitFlow(ExitCode.USER_CONSENT_DENIED)
            }

            else -> return
        }

        orchestrationUserConsentVisibility = Visibility.GONE
    }

    /**
     * Orchestration start: marking consent visible makes useLocalBackNavigation return false while
     * the screen is up.
     */
    private fun showConsentOrWorkflow(shouldAskForConsent: Boolean) {
        if (shouldAskForConsent) {
            orchestrationUserConsentVisibility = Visibility.VISIBLE
            view.showUserConsentScreen(NO_DIRECTION)
        } else {
            view.showWorkflowFragment(onfidoConfig.workflowConfig)
        }
    }

    /**
     * Resumes the capture that asked for permission; other capture types do nothing.
     */
    internal fun onPermissionsGranted(captureDataBundle: CaptureDataBundle) {
        when (captureDataBundle.captureType) {
            CaptureType.DOCUMENT -> showCaptureStep(true, captureDataBundle, Screen.PERMISSION_MANAGEMENT)
            CaptureType.FACE -> showFaceSelfieCapture(captureDataBundle.documentType)
            CaptureType.VIDEO -> startVideoCapture()
            else -> Unit
        }
    }

    /**
     * Back and upload are mapped to flow moves; the two error kinds go to the view's certificate
     * handling.
     */
    internal fun onLivenessConfirmationResultReceived(result: LivenessConfirmationHost.Result) {
        when (result) {
            is LivenessConfirmationHost.Result.Back -> previousAction()
            is LivenessConfirmationHost.Result.Uploaded -> onVideoFaceUploaded(result.uploadResult)
            is LivenessConfirmationHost.Result.Error.InvalidCertificate ->
                view.onInvalidCertificateDetected(result.message)
            LivenessConfirmationHost.Result.Error.Generic -> view.showInvalidCertificate()
            else -> Unit
        }
    }

    /**
     * Completion records the proof-of-address ID, type and country before advancing.
     */
    internal fun onPoaResult(poaResult: PoaHost.Result) = when (poaResult) {
        PoaHost.Result.Back -> onBackPressed()
        is PoaHost.Result.Completed -> {
            uploadResult.poa = ProofOfAddress(poaResult.documentId, poaResult.type, poaResult.issuingCountry)
            nextAction()
        }
    }

    /**
     * Skip and data read both show a loading dialog that stays until onDocumentCreated hides it.
     */
    internal fun onNfcHostResult(nfcHostResult: NfcHost.Result) {
        when (nfcHostResult) {
            NfcHost.Result.Back -> onBackPressed()
            // Skipping clears any NFC media ID, so the document is created from the image sides
            // alone.
            NfcHost.Result.Skipped -> {
                view.showLoadingDialog()
                clearNfcMediaAndCreateDocument()
            }

            is NfcHost.Result.DataRead -> {
                view.showLoadingDialog()
                uploadNfcData(nfcHostResult.nfcData, nfcHostResult.nfcFlowType)
            }
        }
    }

    /**
     * A motion upload stores its artifact as the MOTION face; an error is shown through the view
     * as a MessageException.
     */
    internal fun onAvcHostResult(avcHostResult: AvcHost.Result) {
        when (avcHostResult) {
            AvcHost.Result.Back -> onBackPressed()
            is AvcHost.Result.Success -> onMotionCaptured(avcHostResult.uploadedArtifact)
            is AvcHost.Result.Error -> view.onError(MessageException(avcHostResult.message))
        }
    }

    /**
     * The upload result comes back asynchronously through onDataUploaded, or through onError on
     * failure.
     */
    private fun uploadNfcData(passportData: PassportData, nfcFlowType: NfcFlowType) {
        nfcDataService.uploadBinary(passportData, documentType, nfcFlowType)
        nfcTracker.trackDataUploadStarted(nfcFlowType)
    }

    /**
     * Stores the uploaded NFC media ID on the document, then creates the document, which now
     * includes it.
     */
    override fun onDataUploaded(documentMediaUpload: DocumentMediaResponse, nfcFlowType: NfcFlowType) {
        nfcTracker.trackDataUploadCompleted(nfcFlowType)
        uploadResult.document?.nfcMediaUUID = documentMediaUpload.mediaId()

        createDocument()
    }

    /**
     * Last step of the NFC path: hides the dialog opened in onNfcHostResult and advances.
     */
    override fun onDocumentCreated(documentCreateResponse: ApplicantDocuments) {
        view.hideLoadingDialog()
        nextAction()
    }

    private fun clearNfcMediaAndCreateDocument() {
        uploadResult.document?.nfcMediaUUID = null
        createDocument()
    }

    /**
     * IDs go in order front, back, NFC media, each only when present; without a document record
     * the list is empty.
     */
    private fun createDocument() {
        val documentIds = buildList {
            uploadResult.document?.let { document ->
                document.front?.let { add(it.id) }
                document.back?.let { add(it.id) }
                document.nfcMediaUUID?.let(::add)
            }
        }

        nfcDataService.createDocument(documentIds)
    }

    /**
     * Document capture hands back handling to the view; the first step, or any step equal to
     * CaptureStep.FINAL at or before the current one, exits the flow. Otherwise back is tracked
     * for some steps and the previous step is shown.
     */
    internal fun onBackPressed() {
        when {
            currentAction == CAPTURE_DOCUMENT -> view.onDocumentCaptureBackPressed(countryCode)
            flowIndex == 0 || stepsUpToCurrent.contains(CaptureStep.FINAL) ->
                view.exitFlow(ExitCode.USER_LEFT_ACTIVITY)
            else -> {
                // The NFC step goes back without any liveness tracking.
                if (currentAction != NFC_HOST_FEATURE) {
                    when {
                        currentAction == INTRO_FACE_CAPTURE ->
                            livenessTracker.trackFaceSelfieIntroBackButtonClicked()
                        currentAction == INTRO_LIVENESS_CAPTURE ->
                            livenessTracker.trackFaceVideoIntroBackButtonClicked()
                        currentAction == CAPTURE_LIVENESS_CONFIRMATION ->
                            livenessTracker.trackFaceVideoConfirmationBackButtonClicked()
                    }
                }
                previousAction()
            }
        }
    }

    /**
     * A document step with options started capture directly, so back leaves the step; without
     * options it returns to type selection.
     */
    internal fun onDocumentCaptureCameraBackPressed(countryCode: CountryCode?) {
        when {
            currentStep.options != null -> previousAction()
            else -> {
                onNavigationStarted(origin = Screen.DOCUMENT_CAPTURE, destination = Screen.DOCUMENT_TYPE_SELECTION)
                view.showDocumentTypeSelection(countryCode, LEFT_TO_RIGHT)
            }
        }
    }

    /**
     * Re-shows the current index, so navigateToStep picks NO_DIRECTION unless the index is 0.
     */
    private fun reloadCurrentStep() {
        if (flowSteps.isEmpty().not()) navigateToStep(flowIndex)
    }

    /**
     * Clearing the disposables cancels an initializer load still in progress;
     * pendingInitialization keeps its callback for onStart.
     */
    fun onStop() {
        compositeDisposable.clear()
        nfcDataService.stop()
    }

    /**
     * Reloads only when no subscription is held and a load is still pending, so one that has
     * finished or failed is not repeated.
     */
    fun onStart() {
        if (compositeDisposable.size() == 0) pendingInitialization?.let(::observePresenterInitialization)
        nfcDataService.start()
    }

    private fun observePresenterInitialization(onSuccess: (Result.Success) -> Unit) {
        // The subscription is tracked so onStop can cancel it, and its callback kept so onStart can load again.
        pendingInitialization = onSuccess
        compositeDisposable += onfidoPresenterInitializer
            .initialize(onfidoConfig.toInitializerInput())
            .subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)
            .subscribe { result -> onInitializationResult(result, onSuccess) }
    }

    private fun onInitializationResult(result: Result, onSuccess: (Result.Success) -> Unit) {
        // Loading keeps the pending callback; any final result, errors included, clears it so
        // onStart will not retry.
        if (result != Result.Loading) pendingInitialization = null
        when (result) {
            Result.Loading -> view.showLoadingView()
            is Result.Success -> {
                view.hideLoadingView()
                onSuccess(result)
            }

            is Result.Error.Exception -> {
                Timber.Forest.e(result.cause, e5af144c2.o674f5fb7("13524"))
                view.onError(result.cause)
            }
            is Result.Error.Certificate -> view.onInvalidCertificateDetected(result.message)
            Result.Error.Unknown -> view.showInvalidCertificate()
            else -> Unit
        }
    }

    /**
     * The confirmation video flag is read before the options are replaced, from the configured or
     * earlier confirmation options; without a confirmation step nothing is set.
     */
    fun setLivenessVideoOptions(videoPath: String, livenessPerformedChallenges: ChallengeGroup) {
        val shouldShowConfirmationVideo = shouldShowLivenessConfirmationVideo()
        findStepByAction(CAPTURE_LIVENESS_CONFIRMATION)
            ?.options = LivenessConfirmationOptions(
            videoPath,
            livenessPerformedChallenges,
            shouldShowConfirmationVideo,
        )
    }

    /**
     * Defaults to true when there is no confirmation step or its options carry no confirmation
     * video flag.
     */
    private fun shouldShowLivenessConfirmationVideo() =
        when (val confUoStep = findStepByAction(CAPTURE_LIVENESS_CONFIRMATION)) {
            null -> true
            else -> when (val confUoStepOptions = confUoStep.options) {
                is LivenessCaptureOptions -> confUoStepOptions.showConfirmationVideo
                is LivenessConfirmationOptions -> confUoStepOptions.showConfirmationVideo
                else -> true
            }
        }

    /**
     * Parcelable snapshot of the flow written by hand; writeToParcel and createFromParcel must
     * keep the same field order.
     */
    data class FlowState(
        val flowSteps: List<CaptureStep>,
        val flowIndex: Int,
        val captures: IdentityCapture,
        val documentType: DocumentType? = null,
        val countryCode: CountryCode? = null,
        val nfcProperties: NfcProperties? = null,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Order: step count, each step as Serializable, index, captures, then for each nullable
         * field a 1 or 0 flag followed by the value when 1.
         */
        override fun writeToParcel(writeTo: Parcel, flags: Int) {
            writeTo.apply {
                writeInt(flowSteps.size)
                for (step in flowSteps) {
                    writeSerializable(step)
                }
                writeInt(flowIndex)
                writeSerializable(captures)
                // Enums are stored by name and restored by valueOf.
                documentType?.let {
                    writeInt(1)
                    writeString(it.name)
                } ?: run { writeInt(0) }
                countryCode?.let {
                    writeInt(1)
                    writeString(it.name)
                } ?: run { writeInt(0) }
                nfcProperties?.let {
                    writeInt(1)
                    writeSerializable(it)
                } ?: run { writeInt(0) }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FlowState> = object : Parcelable.Creator<FlowState> {
                // Reads in the order writeToParcel wrote: count, steps, index, captures, then the
                // flagged nullable fields.
                override fun createFromParcel(createFrom: Parcel): FlowState {
                    return createFrom.run {
                        FlowState(flowSteps = mutableListOf<CaptureStep>().apply {
                            repeat(readInt()) {
                                add(readSerializable() as CaptureStep)
                            }
                        }, flowIndex = readInt(), captures = readSerializable() as IdentityCapture, documentType = if (readInt() != 0) {
                            // valueOf throws IllegalArgumentException if the stored name matches
                            // no constant.
                            DocumentType.valueOf(readString()!!)
                        } else {
                            null
                        }, countryCode = if (readInt() != 0) {
                            CountryCode.valueOf(readString()!!)
                        } else {
                            null
                        }, nfcProperties = if (readInt() != 0) {
                            readSerializable() as NfcProperties
                        } else {
                            null
                        })
                    }
                }

                // Standard Parcelable array factory returning an array of nulls.
                override fun newArray(size: Int): Array<FlowState?> {
                    return Array(size) { null }
                }
            }
        }
    }

    companion object {
        /** The liveness recordings' files ([CaptureFileFilter]). */
        fun isSelfieOrVideoFileFilter(dir: File, name: String): Boolean =
            name.startsWith(e5af144c2.o674f5fb7("13509")) || name == e5af144c2.o674f5fb7("13510")

        /** The document captures' files ([DocumentFileFilter]). */
        fun isDocumentFile(dir: File, name: String): Boolean = name.startsWith(e5af144c2.o674f5fb7("13512"))
    }

    /**
     * Public creation contract taking the per-instance config.
     */
    @TrackingMarker
    interface Factory {
        fun create(onfidoConfig: OnfidoConfig): FlowPresenter
    }

    /**
     * Dagger generates this factory, passing the config as the assisted constructor argument.
     */
    @AssistedFactory
    interface InjectionFactory : Factory

    private val deviceUtils: Helper
}
