package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.nfc.NfcAdapter;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;
import app.client.mobile.core.shared.model.EnterpriseFeaturesHolder;
import app.client.mobile.core.shared.platform.util.SessionId;
import app.client.mobile.core.shared.platform.util.VideoCache;
import app.core.network.auth.token.AuthToken;
import app.feature.data.remote.model.CaptureConfiguration;
import app.sdk.core.feature.data.remote.api.config.model.AnalyticsApi;
import app.sdk.core.presentation.flow.ui.consent.data.ApplicantConsentApi;
import app.sdk.verification.document.model.details.DefaultStore;
import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.face.landmarks.PreviewContextHelper;
import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.face.landmarks.PreviewContextHelperFactory;
import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder.CaptureRecorderWrapper;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment.DefaultOneFactory;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment.DefaultTwoFactory;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment.FaceAlignmentCheckerFactory;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment.FaceAlignmentEvaluator;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.GuidanceVideoFactory;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceFactory;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModel;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModelImpl;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util.ContextHelperFactory;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util.ContextServiceFactory;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util.DefaultServiceFactory;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util.MicAvailability;
import com.app.api.client.RemoteApi;
import com.app.client.android.common.core.accessibility.AccessibilityAnnouncer;
import com.app.client.android.common.core.accessibility.AnnouncementServiceFactory;
import com.app.client.android.common.core.accessibility.DpConverter;
import com.app.client.android.core.ui.document.screens.DocumentsViewModel;
import com.app.client.android.core.ui.document.screens.DocumentsViewModelFactory;
import com.app.client.android.core.ui.document.screens.DocumentsViewModelMembersInjector;
import com.app.client.android.core.ui.document.screens.ViewModelDelegateFactory;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.mock.JsonParserFactory;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.mock.MockMotionCaptureService;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.MotionCaptureApi;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.MotionRequestFactory;
import com.app.features.flow.sdk.ui.screens.di.UiComponent;
import com.app.mobile.client.core.feature.ui.screen.core.platform.core.util.TimerRunner;
import com.app.mobile.feature.core.ui.screens.DocumentCreationState;
import com.app.mobile.feature.core.ui.screens.NfcDataRepository;
import com.app.mobile.feature.core.ui.screens.NfcDataRepositoryFactory;
import com.app.mobile.feature.core.ui.screens.NfcHostViewModel;
import com.app.mobile.feature.core.ui.screens.NfcPermissionViewModel;
import com.app.mobile.feature.core.ui.screens.NfcScanFailFragment;
import com.app.mobile.feature.core.ui.screens.ScreenFragmentInjector;
import com.app.mobile.sdk.capture.CaptureConfig;
import com.app.mobile.sdk.capture.api.ApiService;
import com.app.mobile.sdk.capture.api.ApiServiceFactory;
import com.app.mobile.sdk.capture.api.errors.ErrorHandler;
import com.app.mobile.sdk.capture.component.motion.video.capture.di.camera.RecorderWrapperFactory_ProvideRecorderWrapperFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.di.host.AVCHostComponent;
import com.app.mobile.sdk.capture.component.motion.video.capture.liveness.capture.controller.CameraController;
import com.app.mobile.sdk.capture.component.motion.video.capture.liveness.capture.screen.CaptureInjector;
import com.app.mobile.sdk.capture.component.motion.video.capture.liveness.capture.view.ViewFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.MotionFaceDetectorProviderFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.face.FaceAnalyzer;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.face.FaceDetectionPresenter;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.face.FaceDetectorAvcTflite;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.face.FaceDetectorAvcTfliteFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.recorder.RecorderWrapperFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.recorder.RecorderWrapperFactoryFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.recorder.devicesupport.IsPersistentSurfaceSupportedUseCase;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.recorder.devicesupport.IsPersistentSurfaceSupportedUseCaseImplFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.recorder.devicesupport.LocalPersistentRecorderSurfaceRepository;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.recorder.devicesupport.LocalPersistentRecorderSurfaceRepositoryFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.wrapper.CameraWrapperImpl;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.overlay.mapper.FaceDetectorConfigFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.overlay.util.ViewModelResult;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.util.AvcTimerFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.util.PlatformHelperFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.viewmodel.ActiveVideoCaptureViewModelFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.viewmodel.ActiveVideoCaptureViewModelFactoryCreator;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.viewmodel.ActiveVideoCaptureViewModelImpl_Factory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.viewmodel.util.AudioFocusHelper;
import com.app.mobile.sdk.capture.config.EnterpriseConfig;
import com.app.mobile.sdk.capture.core.crypto.Cryptography;
import com.app.mobile.sdk.capture.core.crypto.CryptographyConfigFactory;
import com.app.mobile.sdk.capture.core.crypto.CryptographyFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideAnalyticsApiFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideApiFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideFetcherFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideJsonFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideLivenessIntroVideoApiFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideLoggerApiFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideOkHttpClientBuilderFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideOkHttpClientFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvidePerformanceAnalyticsApiFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideRetrofitFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideSupportedDocumentsApiFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideUserConsentApiFactory;
import com.app.mobile.sdk.capture.core.di.network.MotionCommonModule;
import com.app.mobile.sdk.capture.core.di.network.ProofOfAddressApiFactory;
import com.app.mobile.sdk.capture.core.permissions.RuntimePermissionsManagerFactory;
import com.app.mobile.sdk.capture.core.storage.SharedPreferencesDataSourceFactory;
import com.app.mobile.sdk.capture.data.DataMapperFactory;
import com.app.mobile.sdk.capture.data.documents.domain.usecase.GetSupportedDocumentsUseCase;
import com.app.mobile.sdk.capture.data.documents.domain.usecase.GetSupportedDocumentsUseCaseFactory;
import com.app.mobile.sdk.capture.data.documents.repositories.local.source.AllDocumentsLocalDataSourceImpl;
import com.app.mobile.sdk.capture.data.documents.repositories.local.source.AllDocumentsLocalDataSourceImplFactory;
import com.app.mobile.sdk.capture.data.documents.repositories.remote.source.AllDocumentsDataSource;
import com.app.mobile.sdk.capture.data.documents.repositories.remote.source.AllDocumentsRemoteDataSourceImpl;
import com.app.mobile.sdk.capture.data.documents.repositories.remote.source.AllDocumentsRemoteDataSourceImplFactory;
import com.app.mobile.sdk.capture.data.documents.repositories.remote.source.SupportedDocumentsMapperFactory;
import com.app.mobile.sdk.capture.data.documents.repositories.repository.RemoteSupportedDocumentsRepositoryFactory;
import com.app.mobile.sdk.capture.detection.barcode.BarcodeDetector;
import com.app.mobile.sdk.capture.detection.face.DocumentDetector;
import com.app.mobile.sdk.capture.detector.NativeDetector;
import com.app.mobile.sdk.capture.detector.NativeDetectorFactory;
import com.app.mobile.sdk.capture.detectors.barcode.BarcodeDetector;
import com.app.mobile.sdk.capture.detectors.barcode.BarcodeDetectorEmptyFactory;
import com.app.mobile.sdk.capture.detectors.barcode.BarcodeDetectorGoogle;
import com.app.mobile.sdk.capture.detectors.barcode.BarcodeDetectorGoogleFactory;
import com.app.mobile.sdk.capture.detectors.face.FaceDetectorGoogle;
import com.app.mobile.sdk.capture.detectors.face.FaceDetectorGoogleFactory;
import com.app.mobile.sdk.capture.detectors.face.FaceOnDocumentDetector;
import com.app.mobile.sdk.capture.detectors.face.FaceOnDocumentDetectorEmptyFactory;
import com.app.mobile.sdk.capture.detectors.face.FaceOnDocumentDetectorGoogleFactory;
import com.app.mobile.sdk.capture.detectors.mrz.MrzDetectorEmptyFactory;
import com.app.mobile.sdk.capture.detectors.mrz.MrzDetectorGoogleFactory;
import com.app.mobile.sdk.capture.detectors.rectangle.RectangleDetectorConfigFactory;
import com.app.mobile.sdk.capture.detectors.rectangle.RectangleDetectorGoogleFactory;
import com.app.mobile.sdk.capture.document.supported.data.remote.RemoteSupportedDocumentsRepository;
import com.app.mobile.sdk.capture.documents.supported.data.local.source.AllDocumentsLocalDataSourceImpl;
import com.app.mobile.sdk.capture.documents.supported.data.remote.source.AllDocumentsDataSource;
import com.app.mobile.sdk.capture.documents.supported.data.repository.RemoteSupportedDocumentsRepository;
import com.app.mobile.sdk.capture.features.flow.motion.capture.di.host.ActiveVideoCaptureHostComponent;
import com.app.mobile.sdk.capture.features.flow.motion.capture.videocapture.capture.guidance.video.HeadTurnGuidanceVideoViewModelImpl;
import com.app.mobile.sdk.capture.features.flow.motion.capture.videocapture.host.AvcHostViewModelFactory;
import com.app.mobile.sdk.capture.fingerprint.SignalExtractorFactory;
import com.app.mobile.sdk.capture.fingerprint.SignalFactoryFactory;
import com.app.mobile.sdk.capture.flow.video.host.capture.di.component.AvcHostComponent;
import com.app.mobile.sdk.capture.internal.accessibility.AccessibilityStateProvider;
import com.app.mobile.sdk.capture.internal.accessibility.AnnouncementService;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.AnalyticsMapper;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.EventPropertiesMapperFactory;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.InhouseAnalyticsRepository;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.InhouseAnalyticsRepositoryFactory;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.SdkTokenParserFactory;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.trackers.FlowTrackerFactory;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.trackers.LivenessTracker;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.trackers.LivenessTrackerFactory;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.trackers.NfcTracker;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.trackers.NfcTrackerFactory;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.trackers.ScreenTrackerFactory;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.utils.AnalyticsUtilsFactory;
import com.app.mobile.sdk.capture.internal.analytics.tracking.AnalyticsTracker;
import com.app.mobile.sdk.capture.internal.analytics.tracking.trackers.AnalyticsTracker;
import com.app.mobile.sdk.capture.internal.assist.FaceCaptureHelper;
import com.app.mobile.sdk.capture.internal.camera.camerax.CameraXFactory;
import com.app.mobile.sdk.capture.internal.camera.camerax.CameraXFactoryImpl;
import com.app.mobile.sdk.capture.internal.camera.camerax.CameraXTakePictureUseCase;
import com.app.mobile.sdk.capture.internal.camera.camerax.CameraXTakePictureUseCaseFactory;
import com.app.mobile.sdk.capture.internal.camera.camerax.CameraXTakeVideoUseCase;
import com.app.mobile.sdk.capture.internal.camera.camerax.CameraXTakeVideoUseCaseFactory;
import com.app.mobile.sdk.capture.internal.common.FileCache;
import com.app.mobile.sdk.capture.internal.common.FileCacheFactory;
import com.app.mobile.sdk.capture.internal.common.SessionIdProviderFactory;
import com.app.mobile.sdk.capture.internal.common.logger.LogMapper;
import com.app.mobile.sdk.capture.internal.common.logger.LogMapperFactory;
import com.app.mobile.sdk.capture.internal.common.logger.LoggerConfigFactory;
import com.app.mobile.sdk.capture.internal.common.logger.LoggerRepository;
import com.app.mobile.sdk.capture.internal.common.logger.LoggerRepositoryFactory;
import com.app.mobile.sdk.capture.internal.domain.analytics.AnalyticsMapper;
import com.app.mobile.sdk.capture.internal.domain.analytics.AnalyticsTracker;
import com.app.mobile.sdk.capture.internal.domain.analytics.trackers.ScreenTracker;
import com.app.mobile.sdk.capture.internal.navigation.holder.NavigationManagerHolder;
import com.app.mobile.sdk.capture.internal.nfc.NfcConfigFactory;
import com.app.mobile.sdk.capture.internal.nfc.NfcInteractorImplFactory;
import com.app.mobile.sdk.capture.internal.performance.AggregatedPerformanceAnalytics;
import com.app.mobile.sdk.capture.internal.performance.AggregatedPerformanceAnalyticsFactory;
import com.app.mobile.sdk.capture.internal.performance.PerformanceAnalyticsImplFactory;
import com.app.mobile.sdk.capture.internal.performance.trackers.ScreenLoadTrackerFactory;
import com.app.mobile.sdk.capture.internal.schedulers.SchedulersProvider;
import com.app.mobile.sdk.capture.internal.token.TokenHolderFactory;
import com.app.mobile.sdk.capture.internal.tracking.analytics.trackers.AnalyticsTracker;
import com.app.mobile.sdk.capture.internal.ui.documents.GetCurrentCountryCodeUseCase;
import com.app.mobile.sdk.capture.internal.ui.documents.LocalSupportedDocumentsRepository;
import com.app.mobile.sdk.capture.internal.ui.documents.SupportedDocumentsRepository;
import com.app.mobile.sdk.capture.internal.ui.documents.ViewPresenter;
import com.app.mobile.sdk.capture.internal.ui.documentselection.ConfigSupportedDocumentsRepository;
import com.app.mobile.sdk.capture.internal.ui.documentselection.ConfigSupportedDocumentsRepositoryFactory;
import com.app.mobile.sdk.capture.internal.ui.documentselection.GetCurrentCountryCodeUseCase;
import com.app.mobile.sdk.capture.internal.ui.documentselection.GetCurrentCountryCodeUseCaseFactory;
import com.app.mobile.sdk.capture.internal.ui.payload.DefaultSupportedDocumentsRepository;
import com.app.mobile.sdk.capture.internal.ui.payload.SupportedDocumentsRepository;
import com.app.mobile.sdk.capture.internal.upload.SdkUploadMetadataHelperFactory;
import com.app.mobile.sdk.capture.internal.usecase.CaptureUseCaseFactory;
import com.app.mobile.sdk.capture.internal.validation.RetainableValidationsResult;
import com.app.mobile.sdk.capture.internal.validation.detectors.AsyncDetectionValidator;
import com.app.mobile.sdk.capture.internal.validation.detectors.NativeDetectionValidator;
import com.app.mobile.sdk.capture.network.error.ErrorHandler;
import com.app.mobile.sdk.capture.token.TokenExpirationServiceConnector;
import com.app.mobile.sdk.capture.token.TokenExpirationServiceConnectorFactory;
import com.app.mobile.sdk.capture.ui.ActiveVideoCaptureActivityInjector;
import com.app.mobile.sdk.capture.ui.BaseActivityMembersInjector;
import com.app.mobile.sdk.capture.ui.BaseFragmentMembersInjector;
import com.app.mobile.sdk.capture.ui.CrashReportManagerInjector;
import com.app.mobile.sdk.capture.ui.FlowPresenterAssistedFactoryImpl;
import com.app.mobile.sdk.capture.ui.FlowPresenterFactory;
import com.app.mobile.sdk.capture.ui.FlowPresenterInitializer;
import com.app.mobile.sdk.capture.ui.FlowPresenterInitializerFactory;
import com.app.mobile.sdk.capture.ui.PresenterInitializer;
import com.app.mobile.sdk.capture.ui.ProviderUpdatePresenter;
import com.app.mobile.sdk.capture.ui.ProviderUpdateScreenMembersInjector;
import com.app.mobile.sdk.capture.ui.SdkFragmentMembersInjector;
import com.app.mobile.sdk.capture.ui.bulletedmessage.BulletedMessageView;
import com.app.mobile.sdk.capture.ui.bulletedmessage.Presenter;
import com.app.mobile.sdk.capture.ui.camera.CaptureFragmentMembersInjector;
import com.app.mobile.sdk.capture.ui.camera.CapturePresenter;
import com.app.mobile.sdk.capture.ui.camera.UploadRepository;
import com.app.mobile.sdk.capture.ui.camera.face.CaptureController;
import com.app.mobile.sdk.capture.ui.camera.face.CapturePresenter;
import com.app.mobile.sdk.capture.ui.camera.face.PresenterMembersInjector;
import com.app.mobile.sdk.capture.ui.camera.face.liveness.ScreenInteractor;
import com.app.mobile.sdk.capture.ui.camera.factory.CaptureStepFactory;
import com.app.mobile.sdk.capture.ui.camera.liveness.challenges.LivenessChallengesDrawer;
import com.app.mobile.sdk.capture.ui.camera.liveness.challenges.LivenessChallengesDrawerFactory;
import com.app.mobile.sdk.capture.ui.camera.liveness.challenges.LivenessChallengesDrawerFactoryImpl;
import com.app.mobile.sdk.capture.ui.camera.liveness.intro.LivenessIntroVideoApi;
import com.app.mobile.sdk.capture.ui.camera.overlay.PreviewFragmentMembersInjector;
import com.app.mobile.sdk.capture.ui.camera.overlay.liveness.LivenessOverlayViewMembersInjector;
import com.app.mobile.sdk.capture.ui.consent.UserConsentViewModelFactory;
import com.app.mobile.sdk.capture.ui.document.ContentFragmentMembersInjector;
import com.app.mobile.sdk.capture.ui.document.di.ProvideNavigatorFactory;
import com.app.mobile.sdk.capture.ui.document.host.DocumentsFragment;
import com.app.mobile.sdk.capture.ui.host.HostFragment;
import com.app.mobile.sdk.capture.ui.message.BulletedMessageView;
import com.app.mobile.sdk.capture.ui.nfc.NfcHostViewModelFactory;
import com.app.mobile.sdk.capture.ui.nfc.NfcHostViewModelFactoryImpl;
import com.app.mobile.sdk.capture.ui.nfc.ScreenFragment;
import com.app.mobile.sdk.capture.ui.nfc.scan.NfcCanEntryViewModelFactory;
import com.app.mobile.sdk.capture.ui.nfc.scan.NfcCanEntryViewModelFactoryImpl;
import com.app.mobile.sdk.capture.ui.nfc.scan.NfcFragment;
import com.app.mobile.sdk.capture.ui.nfc.scan.NfcScanPresenterFactory;
import com.app.mobile.sdk.capture.ui.nfc.scan.NfcScanPresenterFactoryImpl;
import com.app.mobile.sdk.capture.ui.nfc.scan.NfcScreen;
import com.app.mobile.sdk.capture.ui.nfc.state.NfcFragment;
import com.app.mobile.sdk.capture.ui.nfc.state.NfcPresenter;
import com.app.mobile.sdk.capture.ui.nfc.state.NfcScreen;
import com.app.mobile.sdk.capture.ui.nfc.state.NfcViewModel;
import com.app.mobile.sdk.capture.ui.nfc.state.NfcViewModelInjector;
import com.app.mobile.sdk.capture.ui.poa.PoaUtils;
import com.app.mobile.sdk.capture.ui.poa.details.DocumentDetailsFragment;
import com.app.mobile.sdk.capture.ui.poa.details.DocumentDetailsFragmentMembersInjector;
import com.app.mobile.sdk.capture.ui.poa.details.PoaDocumentDetailsViewModel;
import com.app.mobile.sdk.capture.ui.poa.details.PoaDocumentDetailsViewModelFactory;
import com.app.mobile.sdk.capture.ui.poa.host.PoaHostFragment;
import com.app.mobile.sdk.capture.ui.poa.host.PoaHostMembersInjector;
import com.app.mobile.sdk.capture.ui.poa.host.PoaHostViewModel;
import com.app.mobile.sdk.capture.ui.poa.host.PoaHostViewModelFactory;
import com.app.mobile.sdk.capture.ui.poa.network.PoaRepositoryFactory;
import com.app.mobile.sdk.capture.ui.poa.selection.DocumentSelectionFragment;
import com.app.mobile.sdk.capture.ui.poa.selection.DocumentSelectionFragmentMembersInjector;
import com.app.mobile.sdk.capture.ui.poa.selection.PoaDocumentSelectionViewModel;
import com.app.mobile.sdk.capture.ui.poa.selection.PoaDocumentSelectionViewModelFactory;
import com.app.mobile.sdk.capture.ui.poa.submission.DocumentSubmissionFragment;
import com.app.mobile.sdk.capture.ui.poa.submission.DocumentSubmissionMembersInjector;
import com.app.mobile.sdk.capture.ui.poa.submission.PoaDocumentSubmissionViewModel;
import com.app.mobile.sdk.capture.ui.poa.submission.PoaDocumentSubmissionViewModelFactory;
import com.app.mobile.sdk.capture.ui.poa.submission.UploadPoaDocumentUseCase;
import com.app.mobile.sdk.capture.ui.poa.verify.PoaVerifyAddressViewModel;
import com.app.mobile.sdk.capture.ui.poa.verify.PoaVerifyAddressViewModelFactory;
import com.app.mobile.sdk.capture.ui.poa.verify.VerifyAddressFragment;
import com.app.mobile.sdk.capture.ui.poa.verify.VerifyAddressFragmentMembersInjector;
import com.app.mobile.sdk.capture.ui.screens.BaseViewModel;
import com.app.mobile.sdk.capture.ui.screens.DocumentCreationStateMembersInjector;
import com.app.mobile.sdk.capture.ui.welcome.WelcomePresenter;
import com.app.mobile.sdk.capture.ui.welcome.WelcomePresenterFactory;
import com.app.mobile.sdk.capture.ui.welcome.WelcomePresenterFactoryImpl;
import com.app.mobile.sdk.capture.utils.DeviceMetadata;
import com.app.mobile.sdk.capture.utils.DeviceMetadataFactory;
import com.app.mobile.sdk.capture.utils.DeviceUtilsFactory;
import com.app.mobile.sdk.capture.utils.RawResourceReaderFactory;
import com.app.mobile.sdk.capture.utils.TimeProviderFactory;
import com.app.mobile.sdk.capture.utils.UuidProviderFactory;
import com.app.mobile.sdk.capture.validation.CaptureValidationBubblePresenterFactory;
import com.app.mobile.sdk.capture.validation.CaptureValidationBubblePresenterFactoryImpl;
import com.app.mobile.sdk.capture.validation.ChallengeMembersInjector;
import com.app.mobile.sdk.capture.validation.DetectionPipeline;
import com.app.mobile.sdk.workflow.internal.workflow.documents.store.WorkflowSupportedDocumentsRepository;
import com.app.mobile.sdk.workflow.internal.workflow.documents.store.WorkflowSupportedDocumentsStore;
import com.app.mobile.sdk.workflow.internal.workflow.repository.local.WorkflowSupportedDocumentsRepository;
import com.app.mobile.sdk.workflow.internal.workflow.supported.repository.WorkflowSupportedDocumentsRepository;
import com.app.mobile.workflow.internal.workflow.docs.impl.WorkflowSupportedDocumentsRepositoryFactory;
import com.app.mobile.workflow.internal.workflow.repository.source.WorkflowSupportedDocumentsRepository;
import com.app.network.fetch.SdkFetcher;
import com.app.network.fetch.config.ClientSettings;
import com.app.platform.sdk.module.feature.objects.HapticFeedback;
import com.app.platform.sdk.module.feature.permissions.PermissionsFragment;
import com.app.platform.sdk.module.feature.permissions.PermissionsManager;
import com.app.platform.sdk.module.feature.permissions.PermissionsPresenter;
import com.app.platform.sdk.module.feature.permissions.ViewMembersInjector;
import com.app.platform.sdk.module.feature.signing.PayloadHelper;
import com.app.platform.sdk.module.feature.signing.PayloadHelperFactory;
import com.app.platform.sdk.module.feature.signing.PayloadSigner;
import com.app.platform.sdk.module.feature.signing.RequestSigningHelper;
import com.app.platform.sdk.module.feature.storage.Storage;
import com.app.remote.fetcher.DataFetcher;
import com.app.sdk.core.data.documents.repository.supported.remote.di.ApiDocumentLoader;
import com.app.sdk.core.data.documents.repository.supported.remote.di.SupportedDocumentsApi;
import com.app.sdk.flow.CoreComponent;
import com.app.sdk.flow.base.SdkConfig;
import com.app.sdk.flow.base.analytics.IdentityInteractor;
import com.app.sdk.flow.base.analytics.IdentityInteractorFactory;
import com.app.sdk.flow.base.ui.capture.rx.DocumentCaptureFlow;
import com.app.sdk.flow.base.util.DefaultHelperFactory;
import com.app.sdk.flow.base.util.DeviceMetadataProvider;
import com.app.sdk.flow.base.util.ImageUtils;
import com.app.sdk.flow.base.util.PreferencesStore;
import com.app.sdk.flow.base.util.ResourceReader;
import com.app.sdk.flow.base.util.SystemClock;
import com.app.wiring.internal.MlKitAvailabilityFactory;
import com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera.CameraComponent;
import com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera.InstanceFactory;
import com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera.MotionDetectorFactory;
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost;
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHostMembersInjector;
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHostViewModel;
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHostViewModelFactory;
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig;
import com.dallavex.android.sdk.capture.internal.config.SdkConfigRepository;
import com.dallavex.android.sdk.capture.internal.config.SdkConfigRepositoryFactory;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator;
import com.dallavex.android.sdk.capture.internal.ui.face.capture.avc.fragment.AvcConfirmationFragment;
import com.dallavex.android.sdk.capture.internal.ui.face.capture.avc.fragment.FragmentAnalyticsInjector;
import com.dallavex.android.sdk.core.detector.document.BarcodeDocumentDetector;
import com.dallavex.android.sdk.core.internal.features.video.core.avc.guidance.AvcIntroFragment;
import com.dallavex.android.sdk.core.internal.features.video.core.avc.guidance.GuidanceVideoInjector;
import com.dallavex.android.sdk.internal.detector.document.FaceOnDocumentDetectorGoogle;
import com.dallavex.android.sdk.internal.detector.document.FaceTracker;
import com.dallavex.android.sdk.internal.detector.document.InstanceFactoryC;
import com.dallavex.android.sdk.internal.detector.document.MlKitFaceTracker;
import com.dallavex.android.sdk.internal.detector.rectangle.DocumentRectDetector;
import com.dallavex.android.sdk.internal.detector.rectangle.InstanceFactoryF;
import com.dallavex.android.sdk.internal.detector.rectangle.RectDetector;
import com.example.android.sdk.capture.internal.flow.screens.capture.avc.upload.AvcUploadFragment;
import com.example.android.sdk.capture.internal.flow.screens.capture.avc.upload.UploadViewModel;
import com.example.android.sdk.capture.widget.AudioHelper;
import com.example.android.sdk.core.internal.feature.flow.core.data.remote.mapper.HttpErrorMapper;
import com.example.android.sdk.core.internal.feature.flow.core.data.remote.mapper.ResourceParserFactory;
import com.example.android.sdk.core.ui.bulletedmessage.Presenter;
import com.example.android.sdk.core.ui.bulletedmessage.PresenterDelegate;
import com.example.android.sdk.core.ui.bulletedmessage.PresenterInjector;
import com.example.android.sdk.core.ui.consent.ConsentViewModel;
import com.example.android.sdk.core.ui.consent.UserConsentRepository;
import com.example.android.sdk.core.ui.consent.UserConsentRepositoryFactory;
import com.example.android.sdk.core.ui.consent.ViewModelHost;
import com.example.android.sdk.core.ui.consent.ViewModelInjector;
import com.example.identity.sdk.core.ui.capture.factory.video.LivenessApi;
import com.example.identity.sdk.core.ui.capture.factory.video.LivenessVideoLoader;
import com.example.identity.sdk.core.ui.capture.factory.video.LivenessVideoProvider;
import com.example.mobile.sdk.core.ui.nfc.state.NfcCanEntryViewModel;
import com.example.mobile.sdk.core.ui.nfc.state.NfcFlowController;
import com.example.mobile.sdk.core.ui.nfc.state.NfcScanFactory;
import com.example.mobile.sdk.core.ui.nfc.state.NfcScanPresenter;
import com.example.mobile.sdk.core.ui.nfc.state.NfcScreenInjector;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.MotionFaceDetectorFactory;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.OnfidoCameraController;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.OnfidoCameraControllerImpl;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.VideoPipelineFactory;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraController;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraControllerFactory;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraUseCase;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraUseCaseFactory;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper.CameraWrapper;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper.MotionVideoSessionFactory;
import com.google.android.gms.common.moduleinstall.ModuleInstallClient;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.face.FaceDetector;
import com.lorverel.android.sdk.core.internal.identity.IdentityManager;
import com.lorverel.android.sdk.core.internal.performance.PerformanceAnalytics;
import com.lorverel.android.sdk.core.internal.performance.PerformanceAnalyticsImpl;
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsApi;
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsNetwork;
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsRepository;
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsRepositoryFactory;
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.AnnouncementWidget;
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.AnnouncementWidgetBuilder;
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.WidgetSession;
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.PreviewController;
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.PreviewControllerFactory;
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.PreviewPresenterFactory;
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.YawAngleCalculatorFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.data.remote.AVCGuidanceVideoApi;
import com.quanenix.android.sdk.capture.component.active.video.capture.data.remote.MotionRemoteDataSource;
import com.quanenix.android.sdk.capture.component.active.video.capture.data.repository.ActiveVideoCaptureRepositoryFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.data.repository.MotionCaptureUploader;
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.AvcGuidanceVideoApiFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.AvcHostComponent;
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.FaceDetectionModuleAvailabilityUseCaseFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.ModuleInstallClientFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.MotionApiFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.MotionDataSourceFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.NavigatorFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.ResourcesFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.domain.usecase.ActiveVideoUploadUseCase;
import com.quanenix.android.sdk.capture.component.active.video.capture.presentation.capture.guidance.headturn.HeadTurnGuidanceVideoViewModelImpl;
import com.quanenix.android.sdk.capture.component.active.video.capture.presentation.host.AvcHostViewModelDelegateFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.presentation.upload.AVCUploadFragmentInjector;
import com.quanenix.android.sdk.capture.component.active.video.capture.presentation.upload.AVCUploadViewModelFactory;
import com.quanenix.android.sdk.capture.internal.navigation.ScreenNavigator;
import com.quanenix.android.sdk.capture.internal.navigation.manager.NavigationManagerHolder;
import com.quanenix.android.sdk.capture.internal.nfc.NfcInteractorImpl;
import com.quanenix.android.sdk.capture.internal.nfc.NfcTimeouts;
import com.quanenix.android.sdk.capture.internal.nfc.PassportReader;
import com.quanenix.android.sdk.capture.internal.performance.trackers.NavigationTracker;
import com.quanenix.android.sdk.capture.internal.ui.face.capture.avc.dialog.DialogAnalyticsInjector;
import com.quanenix.android.sdk.capture.internal.ui.face.capture.avc.dialog.NoFaceDetectedFragment;
import com.quanenix.android.sdk.capture.motion.di.common.JsonConverterFactory;
import com.quanenix.android.sdk.capture.ui.camera.face.capture.avc.error.ActivityAnalyticsInjector;
import com.quanenix.android.sdk.capture.ui.camera.face.capture.avc.error.UploadErrorFragment;
import com.quanenix.android.sdk.core.features.token.TokenHolder;
import com.quanenix.android.sdk.core.features.validation.AppDependency;
import com.quanenix.android.sdk.core.internal.common.logger.LoggerHost;
import com.quanenix.android.sdk.core.internal.common.logger.LoggingConfigs;
import com.quanenix.android.sdk.core.internal.common.logger.RemoteLoggerTreeFactory;
import com.quanenix.android.sdk.core.internal.common.logger.RemoteLoggerTreeInjector;
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.CachedVideoSource;
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.DataRepositoryFactory;
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.DefaultVideoCaptureRepository;
import com.quanenix.mobile.apps.client.ui.feature.common.ObjectFactory;
import com.quanenix.mobile.apps.client.ui.feature.common.RepositoryBackedFactory;
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenPresenter;
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenPresenterInjector;
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenView;
import com.quanenix.mobile.sdk.core.ui.capture.factory.session.SessionHolder;
import com.quanenix.mobile.sdk.media.core.capture.camera.CameraX;
import com.quanenix.mobile.sdk.media.core.capture.camera.CameraXCamera;
import com.quanenix.mobile.sdk.media.core.capture.camera.PhotoCapture;
import com.quanenix.mobile.sdk.media.core.capture.camera.VideoRecorder;
import com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module.MetadataFactory;
import com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module.NavigationFactory;
import com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module.NavigationStateFactory;
import com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module.RemoteConfigFactory;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsMapperFactory;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore;
import com.sdk.android.client.core.internal.tracking.analytics.ApplicantInfoExtractor;
import com.sdk.android.client.core.internal.tracking.analytics.mapper.PublicEventMapper;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.CaptureAnalyticsTracker;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.FaceCaptureTracker;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.FlowTracker;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.NfcAnalyticsTracker;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.PermissionsAnalytics;
import com.sdk.android.client.feature.ui.document.di.NavigationComponent;
import com.sdk.android.client.feature.ui.document.di.NavigationFactory;
import com.sdk.android.client.feature.ui.document.di.NavigationModule;
import com.sdk.android.client.feature.ui.document.di.NavigatorFactory;
import com.sdk.api.capture.validation.model.BarcodeValidationSuspender;
import com.sdk.api.capture.validation.model.CaptureValidationBubblePresenter;
import com.sdk.api.capture.validation.model.ChallengeModel;
import com.sdk.api.capture.validation.model.OnDeviceValidationTransformer;
import com.sdk.api.capture.validation.model.PostCaptureValidationsManager;
import com.sdk.api.capture.validation.model.RealTimeDocumentValidationsManager;
import com.sdk.api.capture.validation.model.ScreenFactory;
import com.sdk.app.android.core.ui.screen.Presenter;
import com.sdk.app.android.core.ui.screen.PresenterHost;
import com.sdk.core.internal.analytics.logging.remote.api.logger.LogService;
import com.sdk.mobile.vision.scanner.core.model.AccessibilityCapture;
import com.sdk.mobile.vision.scanner.core.model.DocumentPositionUseCase;
import com.sdk.mobile.vision.scanner.core.model.DocumentProcessingUseCase;
import com.valvono.mobile.android.sdk.detection.text.MrzDetector;
import cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.impl.FaceDetectionSource;
import cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.impl.ScheduledRepositoryFactory;
import cynotix.nfde45359.app.client.feature.ui.presenter.Presenter;
import cynotix.nfde45359.app.client.feature.ui.presenter.PresenterMembersInjector;
import cynotix.nfde45359.app.client.feature.ui.presenter.PresenterView;
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher;
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ErrorParser;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.e02b85306.ze108e71e.o7772a2e2.i473c1d10.SupportedDocumentsSyncUseCase;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.CountryFragmentFactory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SimCountryProvider;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SupportedDocumentsRepository;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.ViewMembersInjector;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.fa26eb059.ActiveVideoCaptureFragment;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport.IsPersistentSurfaceSupportedUseCaseImpl;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport.UnsupportedDeviceListSource;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network.FetcherProviderModule;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network.JsonProviderFactory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CrashReportManager;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.FlowPresenter;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ProviderUpdateScreen;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CaptureFragment;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.NfcPropertiesFetcher;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document.ContentFragment;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document.SupportedDocumentsPresenter;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document.SupportedDocumentsPresenterFactory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.CaptureOutcome;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.ContextTimer;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.InjectTarget;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessOverlayView;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.ImageStorageMembersInjector;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.PhotoFragment;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress.ProofOfAddressApi;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress.Repository;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.SardineExecutor;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import sdk.core.internal.fingerprint.device.signals.SignalExtractor;
import sdk.core.internal.fingerprint.device.signals.SignalFactory;

public final class DaggerSdkComponent {

  /**
   * This blocks instantiation, because the class is used only through its static builder() and its
   * nested types.
   */
  private DaggerSdkComponent() {}

  /**
   * Each call creates a separate Builder, so two callers never configure the same one.
   */
  public static Builder builder() {
    if (1 == 0) {
      int i = 1 & 1;
    }
    return new Builder(null);
  }



  /**
   * This class is private and nested, so code outside DaggerSdkComponent can reach it only through
   * the AppComponent type it extends.
   */
  private static final class SdkComponentImpl extends AppComponent {

    /**
     * This field supplies the PerformanceAnalytics interface, while
     * performanceAnalyticsImplProvider supplies PerformanceAnalyticsImpl. They are separate
     * providers, so nothing here makes them yield the same instance. Change both together if one
     * implementation must back both types.
     */
    private Provider<PerformanceAnalytics> aggregatedPerformanceAnalyticsProvider;

    private Provider<AllDocumentsLocalDataSourceImpl> allDocumentsLocalDataSourceImplProvider;

    /**
     * The name says data source, but the declared type is ApiDocumentLoader. The
     * AllDocumentsDataSource type is held by provideAllDocumentsDataSourceProvider.
     */
    private Provider<ApiDocumentLoader> allDocumentsRemoteDataSourceImplProvider;

    private Provider<AccessibilityAnnouncer> announcementServiceProvider;

    /**
     * This supplies a BarcodeDocumentDetector. The ML Kit BarcodeScanner and the BarcodeDetector
     * come from their own provider fields, so three distinct barcode types live in this graph.
     */
    private Provider<BarcodeDocumentDetector> barcodeDetectorGoogleProvider;

    /**
     * This field holds a CameraX object itself, not a Provider, despite its name. Every reader of
     * the field shares this one reference. The same holds for the other fields below that are
     * declared with a bare type rather than Provider<T>.
     */
    private CameraX cameraXProvider;

    private Provider<PhotoCapture> cameraXTakePictureUseCaseProvider;

    private Provider<VideoRecorder> cameraXTakeVideoUseCaseProvider;

    private CaptureValidationBubblePresenter captureValidationBubblePresenterProvider;

    private Provider<PayloadSigner> cryptographyProvider;

    private Provider<DeviceMetadataProvider> deviceMetadataProvider;

    /**
     * The name says face detector, but this supplies an MlKitFaceTracker. The ML Kit FaceDetector
     * model comes from provideFaceDetectionModelProvider, and the two types are not
     * interchangeable.
     */
    private Provider<MlKitFaceTracker> faceDetectorGoogleProvider;

    private Provider<FaceOnDocumentDetectorGoogle> faceOnDocumentDetectorGoogleProvider;

    /**
     * The numbers on factoryProvider through factoryProvider7 say nothing about what each one
     * builds or in what order. Only the declared Factory type tells them apart, so match on the
     * type when wiring or replacing one.
     */
    private Provider<CameraXCamera.Factory> factoryProvider;

    private Provider<Presenter.Factory> factoryProvider2;

    private Provider<AnnouncementWidget.Factory> factoryProvider3;

    private Provider<ScreenFactory.Factory> factoryProvider4;

    private Provider<NfcPermissionViewModel.Factory> factoryProvider5;

    private Provider<NfcFlowController.Factory> factoryProvider6;

    private Provider<NfcScanFactory.Factory> factoryProvider7;

    private Provider<VideoCache> fileCacheProvider;

    private Provider<FlowTracker> flowTrackerProvider;

    private Provider<SimCountryProvider> getCurrentCountryCodeUseCaseProvider;

    private Provider<SupportedDocumentsSyncUseCase> getSupportedDocumentsUseCaseProvider;

    private Provider<IdentityInteractor> identityInteractorProvider;

    /**
     * The name says repository, but the declared type is AnalyticsTracker. Go by the type when
     * looking up what uses it.
     */
    private Provider<AnalyticsTracker> inhouseAnalyticsRepositoryProvider;

    private AnnouncementWidgetBuilder livenessChallengesDrawerProvider;

    private Provider<FaceCaptureTracker> livenessTrackerProvider;

    private Provider<LoggerRepository> loggerRepositoryProvider;

    private Provider<NativeDetector> nativeDetectorProvider;

    private NfcCanEntryViewModel nfcCanEntryViewModelProvider;

    private Provider<NfcDataRepository> nfcDataRepositoryProvider;

    private NfcHostViewModel nfcHostViewModelProvider;

    private Provider<NfcInteractorImpl> nfcInteractorImplProvider;

    private NfcScanPresenter nfcScanPresenterProvider;

    private Provider<NfcAnalyticsTracker> nfcTrackerProvider;

    private Provider<AnalyticsMapper> onfidoAnalyticsMapperProvider;

    private Provider<DocumentUploader> onfidoApiServiceProvider;

    private Provider<LogMapper> onfidoLogMapperProvider;

    private Provider<PresenterInitializer> onfidoPresenterInitializerProvider;

    private FlowPresenterFactory onfidoPresenterProvider;

    /**
     * This field supplies the concrete DefaultSupportedDocumentsRepository. The
     * SupportedDocumentsRepository interface comes from a different provider field, and nothing
     * here ties the two to one instance.
     */
    private Provider<DefaultSupportedDocumentsRepository> onfidoSupportedDocumentsRepositoryProvider;

    private Provider<TokenHolder> onfidoTokenProvider;

    private Provider<PayloadHelper> payloadHelperProvider;

    private Provider<PerformanceAnalyticsImpl> performanceAnalyticsImplProvider;

    private Provider<PerformanceAnalyticsRepository> performanceAnalyticsRepositoryProvider;

    private Provider<FlowPresenter.PresenterFactory> presenterAssistedFactoryProvider;

    private Provider<AllDocumentsDataSource> provideAllDocumentsDataSourceProvider;

    /**
     * The applicant id has the plain type String. Any other String in the graph shares that type,
     * so this field, not the type, tells which value it is.
     */
    private Provider<String> provideApplicantIdProvider;

    private Provider<BarcodeDetector> provideBarcodeDetector$onfido_capture_sdk_core_releaseProvider;

    private Provider<BarcodeValidationSuspender> provideBarcodeValidationSuspenderProvider;

    private Provider<EnterpriseFeaturesHolder> provideEnterpriseConfig$onfido_capture_sdk_core_releaseProvider;

    private Provider<ErrorHandler> provideErrorHandler$onfido_capture_sdk_core_releaseProvider;

    private Provider<ErrorParser> provideErrorParser$onfido_capture_sdk_core_releaseProvider;

    private Provider<FaceDetector> provideFaceDetectionModelProvider;

    private Provider<DocumentDetector> provideFaceOnDocumentDetector$onfido_capture_sdk_core_releaseProvider;

    private Provider<LivenessApi> provideLivenessIntroVideoAPI$onfido_capture_sdk_core_releaseProvider;

    private Provider<MrzDetector> provideMRZDetector$onfido_capture_sdk_core_releaseProvider;

    private Provider<BarcodeScanner> provideMlKitBarcodeScanner$onfido_capture_sdk_core_releaseProvider;

    private Provider<NfcAdapter> provideNfcAdapterProvider;

    private Provider<OkHttpClient> provideOkHttpClient$onfido_capture_sdk_core_releaseProvider;

    private Provider<RemoteApi> provideOnfidoAPI$onfido_capture_sdk_core_releaseProvider;

    private Provider<AnalyticsStore> provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider;

    private Provider<AnalyticsApi> provideOnfidoAnalyticsApi$onfido_capture_sdk_core_releaseProvider;

    private Provider<ResultReceiver> provideOnfidoAnalyticsEventListenerProvider;

    private Provider<SdkConfig> provideOnfidoConfigProvider;

    private Provider<ApiFetcher> provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider;

    private Provider<LogService> provideOnfidoLoggerApi$onfido_capture_sdk_core_releaseProvider;

    private Provider<AuthToken> provideOnfidoTokenProvider;

    private Provider<PassportReader> providePassportNfcReaderProvider;

    private Provider<PerformanceAnalyticsApi> providePerformanceAnalyticsApi$onfido_capture_sdk_core_releaseProvider;

    private Provider<PerformanceAnalyticsNetwork> providePerformanceAnalyticsNetwork$onfido_capture_sdk_core_releaseProvider;

    private Provider<ProofOfAddressApi> provideProofOfAddressApi$onfido_capture_sdk_core_releaseProvider;

    private Provider<PublicEventMapper> providePublicEventMapper$onfido_capture_sdk_core_releaseProvider;

    private Provider<AppDependency> provideRetainableValidationsResult$onfido_capture_sdk_core_releaseProvider;

    private Provider<Retrofit> provideRetrofit$onfido_capture_sdk_core_releaseProvider;

    private Provider<SardineExecutor> provideSardineExecutor$onfido_capture_sdk_core_releaseProvider;

    private Provider<Context> provideSdkContext$onfido_capture_sdk_core_releaseProvider;

    private Provider<SupportedDocumentsApi> provideSupportedDocumentsApi$onfido_capture_sdk_core_releaseProvider;

    private Provider<SupportedDocumentsRepository> provideSupportedDocumentsRepository$onfido_capture_sdk_core_releaseProvider;

    private Provider<TelephonyManager> provideTelephonyManagerProvider;

    private Provider<ApplicantConsentApi> provideUserConsentApi$onfido_capture_sdk_core_releaseProvider;

    private Provider<ResourceReader> rawResourceReaderProvider;

    private Provider<DocumentRectDetector> rectangleDetectorGoogleProvider;

    private Provider<LoggingConfigs> remoteLoggerTreeProvider;

    private Provider<RemoteSupportedDocumentsRepository> remoteSupportedDocumentsRepositoryProvider;

    private Provider<PermissionsManager> runtimePermissionsManagerProvider;

    private Provider<SdkConfigRepository> sDKConfigRepositoryProvider;

    private Provider<NavigationTracker> screenLoadTrackerProvider;

    private Provider<ScreenTracker> screenTrackerProvider;

    private Provider<ApplicantInfoExtractor> sdkTokenParserProvider;

    private Provider<IdentityManager> sdkUploadMetadataHelperProvider;

    private Provider<SessionId> sessionIdProvider;

    private Provider<Storage> sharedPreferencesDataSourceProvider;

    private Provider<SignalExtractor> signalExtractorProvider;

    private Provider<SignalFactory> signalFactoryProvider;
        private Provider<TokenExpirationServiceConnector> tokenExpirationServiceConnectorProvider;
        private Provider<UserConsentRepository> userConsentRepositoryProvider;
        private Provider<ConsentViewModel> userConsentViewModelProvider;
        private Provider<PreferencesStore> uuidProvider;
        private PresenterDelegate welcomePresenterProvider;
        private Provider<WorkflowSupportedDocumentsRepository> workflowSupportedDocumentsRepositoryProvider;
        /**
         * Self-reference kept as a field next to the providers; it always points at this
         * component.
         */
        private final SdkComponentImpl sdkComponentImpl = this;
        private final SdkModule sdkModule;

        /**
         * The provider fields have no initializer, so they stay null until the initialize calls
         * below assign them; any create or inject method run earlier would fail on get().
         */
        private SdkComponentImpl(SdkModule sdkModule) {
            // Assigned before initialize because the module factories called during setup and
            // later read this field.
            this.sdkModule = sdkModule;
            // Required bindings are set up first; initializeOptionalBindings runs after them, in
            // the order shown.
            initialize(sdkModule);
            initializeOptionalBindings(sdkModule);
        }

        /**
         * Settings are injected before the presenter; the same view object is handed back so the
         * caller can chain.
         */
        private PresenterView injectPresenterView(PresenterView presenterView) {
            if (1 == 0) {
                int i = 1 & 1;
            }
            ActiveVideoCaptureActivityInjector.injectSharedPreferencesDataSource(presenterView, createSettingsProvider());
            PresenterMembersInjector.injectPresenter(presenterView, createPermissionChecker());
            return presenterView;
        }

        private TelephonyManager createTelephonyManager() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // The context is fetched from its provider on each call, so the module builds a new
            // manager request every time.
            return TelephonyManagerFactory.provideTelephonyManager(sdkModule, provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
        }

        private NativeDetectionValidator createNativeDetectionValidator() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            return new NativeDetectionValidator(nativeDetectorProvider.get());
        }

        private FaceTracker createFaceTracker() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // Both trackers go in as lazy handles rather than built objects, so this call creates
            // neither of them itself.
            return FaceTrackerFactory.provideFaceTracker(sdkModule,
                    provideSdkContext$onfido_capture_sdk_core_releaseProvider.get(),
                    DoubleCheck.lazy(faceDetectorGoogleProvider), DoubleCheck.lazy(InstanceFactoryC.create()));
        }

        /**
         * The SDK config is asked from the module on every injection, not cached by the component.
         */
        private CrashReportManager injectCrashReportManager(CrashReportManager crashReportManager) {
            if (1 == 0) {
                int i = 1 & 1;
            }
            CrashReportManagerInjector.injectPerformanceAnalytics(crashReportManager, aggregatedPerformanceAnalyticsProvider.get());
            CrashReportManagerInjector.injectSdkConfig(crashReportManager, SdkConfigFactory.provideSdkConfig(sdkModule));
            return crashReportManager;
        }

        private AudioManager createAudioManager() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            return AudioManagerFactory.provideAudioManager(sdkModule, provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
        }

        private PermissionsAnalytics createPermissionsAnalytics() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            return new PermissionsAnalytics(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get());
        }

        private CaptureStepFactory createCaptureStepFactory() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // Each step factory gets its own analytics sink and intro interactor, since both come
            // from create calls.
            return new CaptureStepFactory(createAnalyticsEventSink(), provideIntroInteractor(), SchedulersFactory.provideSchedulers());
        }

        private BulletedMessageView injectBulletedMessageView(BulletedMessageView bulletedMessageView) {
            if (1 == 0) {
                int i = 1 & 1;
            }
            ActiveVideoCaptureActivityInjector.injectSharedPreferencesDataSource(bulletedMessageView, createSettingsProvider());
            // The presenter factory comes from a provider field; whether views share one instance
            // depends on how that provider was set up.
            PresenterInjector.injectPresenterFactory(bulletedMessageView, factoryProvider2.get());
            return bulletedMessageView;
        }

        private AsyncDetectionValidator createAsyncDetectionValidator() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // Shares the detector provider with the native validator; whether both receive one
            // detector object depends on that provider's scope.
            return new AsyncDetectionValidator(nativeDetectorProvider.get(), DispatchersFactory.provideDispatchers());
        }

        private AccessibilityCapture createAccessibilityCapture() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // The camera preview and signing service are built fresh for every accessibility
            // capture.
            return new AccessibilityCapture(createCameraPreview(), SchedulersFactory.provideSchedulers(), nativeDetectorProvider.get(),
                    createSigningService(), provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
        }

        private FaceCaptureHelper createFaceCaptureHelper() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // Calls createFaceTracker again, so this helper does not reuse a tracker built
            // elsewhere unless the module factory returns the same one.
            return new FaceCaptureHelper(createFaceTracker(), SchedulersFactory.provideSchedulers());
        }

        private PayloadHelper createPayloadHelper() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // The JSON instance comes from a static factory and the payload config from the
            // module; only the document analytics is built here.
            return new PayloadHelper(createDocumentAnalytics(), JsonProviderFactory.provideJson(), PayloadConfigFactory.providePayloadConfig(sdkModule));
        }

        private ScreenView injectScreenView(ScreenView screenView) {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // A new presenter instance is created for every screen view injected.
            ScreenPresenterInjector.injectPresenter(screenView, createPresenterInstance());
            return screenView;
        }

        private ClientSettings.Options createClientOptions() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            return ClientOptionsFactory.provideClientOptions(sdkModule, DispatchersFactory.provideDispatchers());
        }

        private NfcScreen injectNfcScreen(NfcScreen nfcScreen) {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // The presenter factory, announcement service and capture state are injected in this
            // order; the last two are new objects per screen.
            NfcScreenInjector.injectPresenterFactory(nfcScreen, factoryProvider6.get());
            NfcScreenInjector.injectAnnouncementService(nfcScreen, createAnnouncementService());
            NfcScreenInjector.injectCaptureState(nfcScreen, createCaptureState());
            return nfcScreen;
        }

        /**
         * Owns both a synchronous and an asynchronous validator; each is created on this call, not
         * shared with other pipelines.
         */
        private DetectionPipeline createDetectionPipeline() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // The dispatchers are asked from the static factory once per pipeline.
            return new DetectionPipeline(createNativeDetectionValidator(), createAsyncDetectionValidator(), DispatchersFactory.provideDispatchers());
        }

        private CapturePresenter createCapturePresenter() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // Argument order must match the presenter's constructor exactly; several types repeat
            // the detector, tracker and scheduler roles. Apart from the values read from provider
            // fields, every argument is a fresh object, so this presenter's capture state,
            // announcement service and tracker are not the ones given to the NFC screen or the
            // face capture helper.
            return new CapturePresenter(nativeDetectorProvider.get(), createWorkflowPresenter(), createAccessibilityCapture(), createFaceEventHandler(), createDetectionPipeline(),
                    createSessionStorage(), createFrameSource(), createDeviceInfo(), createFaceTracker(), createLivenessChecker(), new DefaultStore(), new ImageUtils(),
                    createScreenPresenter(), createCaptureOptions(), createPerformanceMonitor(), createCaptureState(), createFrameProcessor(), SchedulersFactory.provideSchedulers(),
                    createFaceCaptureHelper(), DispatchersFactory.provideDispatchers(), createAnnouncementService(), new AppDependency(),
                    provideRetainableValidationsResult$onfido_capture_sdk_core_releaseProvider.get(),
                    provideBarcodeValidationSuspenderProvider.get(), new SystemClock(), createDetectorConfig(), createCaptureSettings(),
                    createAnalyticsEventSink(), createResultReceiver());
        }

        /**
         * Fills the base-fragment members first, then the screen's own view-model factory, and
         * returns the same instance it was given.
         */
        private DocumentCreationState injectIntroDependencies(DocumentCreationState screen) {
            if (1 == 0) {
                int i = 1 & 1;
            }
            BaseFragmentMembersInjector.injectFragmentDependencies(screen, fragmentDependencies());
            DocumentCreationStateMembersInjector.injectViewModelFactory(screen, factoryProvider5.get());
            return screen;
        }

        /**
         * Builds a new loader on every call, each with a fresh LivenessVideoProvider and the video
         * API from this component.
         */
        private LivenessVideoLoader provideIntroInteractor() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            LivenessVideoLoader loader = new LivenessVideoLoader(new LivenessVideoProvider(),
                    provideLivenessVideoSource(),
                    provideLivenessIntroVideoAPI$onfido_capture_sdk_core_releaseProvider.get());
            return loader;
        }

        /**
         * Builds a new helper on every call around the audio manager this component provides.
         */
        private AudioHelper provideAudioHelper() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            AudioHelper audioHelper = new AudioHelper(provideAudioManager());
            return audioHelper;
        }

        /**
         * Sets the base-activity members (performance analytics, config) before the screen's own
         * presenter factory, controller and analytics, then returns the same instance.
         */
        private ProviderUpdateScreen injectIntroView(ProviderUpdateScreen screen) {
            if (1 == 0) {
                int i = 1 & 1;
            }
            BaseActivityMembersInjector.injectPerformanceAnalytics(screen, aggregatedPerformanceAnalyticsProvider.get());
            // Config is read from the module directly on each injection rather than through a
            // Provider field.
            BaseActivityMembersInjector.injectConfig(screen, SdkModuleProvideConfigFactory.provideConfig(sdkModule));
            ProviderUpdateScreenMembersInjector.injectPresenterFactory(screen, presenterAssistedFactoryProvider.get());
            ProviderUpdateScreenMembersInjector.injectScreenController(screen, screenController());
            ProviderUpdateScreenMembersInjector.injectAnalytics(screen,
                    provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get());
            return screen;
        }

        // Wires the component's providers; the order follows their dependencies.
        private void initialize(SdkModule serviceModule) {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // The same HTTP client provider reaches the fetcher, the user consent repository and
            // the Retrofit instance. A change to the client's timeouts or interceptors therefore
            // affects all three network paths at once.
            provideOkHttpClient$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideOkHttpClientFactory.create(ProvideOkHttpClientBuilderFactory.create()));
            // This is the raw token from the module. The token holder below wraps it for most
            // consumers, but the executor built at line 358 receives this unwrapped provider
            // instead of the holder.
            provideOnfidoTokenProvider = ProvideTokenFactory.create(serviceModule);
            onfidoTokenProvider = DoubleCheck.provider(TokenHolderFactory.create(provideOnfidoTokenProvider));
            provideOnfidoConfigProvider = ProvideConfigFactory.create(serviceModule);
            provideSdkContext$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideSdkContextFactory.create(serviceModule));
            nativeDetectorProvider = DoubleCheck.provider(NativeDetectorFactory.create());
            sharedPreferencesDataSourceProvider = SharedPreferencesDataSourceFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider,
                    ProvideJsonFactory.create());
            // Chain of dependencies: uuid comes from shared preferences, the signal factory from
            // uuid, the extractor from the signal factory, and device metadata from the extractor.
            // The order of these four lines cannot change.
            uuidProvider = UuidProviderFactory.create(sharedPreferencesDataSourceProvider);
            signalFactoryProvider = SignalFactoryFactory.create(uuidProvider);
            signalExtractorProvider = SignalExtractorFactory.create(signalFactoryProvider);
            deviceMetadataProvider = DoubleCheck.provider(DeviceMetadataFactory.create(signalExtractorProvider));
            // The identity interactor needs the context, the native detector and the device
            // metadata. All three are assigned above, and the fetcher, API, API service and upload
            // metadata helper are built from it.
            IdentityInteractorFactory identityInteractorFactory = IdentityInteractorFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider,
                    nativeDetectorProvider, deviceMetadataProvider);
            identityInteractorProvider = identityInteractorFactory;
            // The fetcher combines the HTTP client, token holder, config, identity interactor and
            // JSON. The logger, performance analytics, analytics, API, user consent and supported
            // documents APIs are all built from this one provider, so it must be assigned before
            // line 307.
            provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideFetcherFactory.create(provideOkHttpClient$onfido_capture_sdk_core_releaseProvider,
                    onfidoTokenProvider, provideOnfidoConfigProvider, identityInteractorFactory, ProvideJsonFactory.create()));
            provideOnfidoLoggerApi$onfido_capture_sdk_core_releaseProvider = ProvideLoggerApiFactory.create(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider);
            // The local and the sessionIdProvider field hold the same object. The log mapper gets
            // the local and the analytics mapper gets the field, so both map events under one
            // session id source.
            SessionIdProviderFactory sessionIdProviderFactory = SessionIdProviderFactory.create(uuidProvider,
                    (Provider) TimeProviderFactory.create(), sharedPreferencesDataSourceProvider);
            sessionIdProvider = sessionIdProviderFactory;
            onfidoLogMapperProvider = LogMapperFactory.create(uuidProvider, provideOnfidoConfigProvider, sessionIdProviderFactory,
                    deviceMetadataProvider);
            // The error handler takes both the module and this parser. It then feeds the logger,
            // performance analytics and inhouse analytics repositories, so it must exist before
            // line 317.
            provideErrorParser$onfido_capture_sdk_core_releaseProvider = ProvideErrorParserFactory.create(serviceModule);
            ProvideErrorHandlerFactory errorHandlerFactory = ProvideErrorHandlerFactory.create(serviceModule,
                    provideErrorParser$onfido_capture_sdk_core_releaseProvider);
            provideErrorHandler$onfido_capture_sdk_core_releaseProvider = errorHandlerFactory;
            loggerRepositoryProvider = LoggerRepositoryFactory.create(provideOnfidoLoggerApi$onfido_capture_sdk_core_releaseProvider,
                    onfidoLogMapperProvider, errorHandlerFactory, (Provider) LoggerConfigFactory.create());
            remoteLoggerTreeProvider = DoubleCheck.provider(RemoteLoggerTreeFactory.create(loggerRepositoryProvider,
                    (Provider) TimeProviderFactory.create(), ProvideDispatchersFactory.create()));
            providePerformanceAnalyticsApi$onfido_capture_sdk_core_releaseProvider = ProvidePerformanceAnalyticsApiFactory.create(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider);
            sdkTokenParserProvider = SdkTokenParserFactory.create(ProvideJsonFactory.create());
            // The performance repository gets the local and the inhouse analytics repository gets
            // the field. They are the same mapper, so both analytics streams share its time, uuid,
            // session and device fields.
            AnalyticsMapperFactory analyticsMapperFactory = AnalyticsMapperFactory.create((Provider) TimeProviderFactory.create(),
                    uuidProvider, EventPropertiesMapperFactory.create(), provideOnfidoConfigProvider, sessionIdProvider,
                    sdkTokenParserProvider, deviceMetadataProvider, ProvideJsonFactory.create());
            onfidoAnalyticsMapperProvider = analyticsMapperFactory;
            performanceAnalyticsRepositoryProvider = PerformanceAnalyticsRepositoryFactory.create(providePerformanceAnalyticsApi$onfido_capture_sdk_core_releaseProvider,
                    analyticsMapperFactory, provideErrorHandler$onfido_capture_sdk_core_releaseProvider);
            // One public event mapper provider and one event listener provider are handed to both
            // the performance network at line 331 and the analytics at line 343. Both streams
            // therefore report through the same listener.
            providePublicEventMapper$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvidePublicEventMapperFactory.create(serviceModule));
            provideOnfidoAnalyticsEventListenerProvider = ProvideAnalyticsEventListenerFactory.create(serviceModule, provideOnfidoConfigProvider);
            providePerformanceAnalyticsNetwork$onfido_capture_sdk_core_releaseProvider = ProvidePerformanceAnalyticsNetworkFactory.create(serviceModule,
                    performanceAnalyticsRepositoryProvider, ProvideSchedulersFactory.create(), AnalyticsUtilsFactory.create(),
                    ProvideDispatchersFactory.create(), providePublicEventMapper$onfido_capture_sdk_core_releaseProvider,
                    provideOnfidoAnalyticsEventListenerProvider);
            performanceAnalyticsImplProvider = PerformanceAnalyticsImplFactory.create(providePerformanceAnalyticsNetwork$onfido_capture_sdk_core_releaseProvider,
                    ProvideDispatchersFactory.create());
            // Chain: performance network, then the implementation, then the aggregated analytics,
            // then the screen load tracker at line 350. The flow and welcome presenters read that
            // tracker.
            aggregatedPerformanceAnalyticsProvider = DoubleCheck.provider(AggregatedPerformanceAnalyticsFactory.create(performanceAnalyticsImplProvider,
                    provideSdkContext$onfido_capture_sdk_core_releaseProvider));
            provideOnfidoAnalyticsApi$onfido_capture_sdk_core_releaseProvider = ProvideAnalyticsApiFactory.create(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider);
            inhouseAnalyticsRepositoryProvider = InhouseAnalyticsRepositoryFactory.create(provideOnfidoAnalyticsApi$onfido_capture_sdk_core_releaseProvider,
                    onfidoAnalyticsMapperProvider, provideErrorHandler$onfido_capture_sdk_core_releaseProvider);
            provideEnterpriseConfig$onfido_capture_sdk_core_releaseProvider = ProvideEnterpriseConfigFactory.create(serviceModule);
            // The flow, liveness, NFC and screen trackers are all created from this one analytics
            // provider.
            provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideAnalyticsFactory.create(serviceModule,
                    inhouseAnalyticsRepositoryProvider, provideOnfidoConfigProvider, ProvideSchedulersFactory.create(),
                    AnalyticsUtilsFactory.create(), provideEnterpriseConfig$onfido_capture_sdk_core_releaseProvider,
                    ProvideDispatchersFactory.create(), providePublicEventMapper$onfido_capture_sdk_core_releaseProvider,
                    provideOnfidoAnalyticsEventListenerProvider));
            flowTrackerProvider = FlowTrackerFactory.create(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider);
            livenessTrackerProvider = LivenessTrackerFactory.create(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider);
            screenLoadTrackerProvider = DoubleCheck.provider(ScreenLoadTrackerFactory.create(aggregatedPerformanceAnalyticsProvider,
                    (Provider) TimeProviderFactory.create()));
            nfcTrackerProvider = NfcTrackerFactory.create(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider);
            runtimePermissionsManagerProvider = RuntimePermissionsManagerFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider,
                    sharedPreferencesDataSourceProvider);
            provideOnfidoAPI$onfido_capture_sdk_core_releaseProvider = ProvideApiFactory.create(onfidoTokenProvider,
                    provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider, identityInteractorProvider,
                    ProvideJsonFactory.create());
            provideSardineExecutor$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideSardineExecutorFactory.create(serviceModule,
                    provideSdkContext$onfido_capture_sdk_core_releaseProvider, provideOnfidoTokenProvider,
                    ProvideDispatchersFactory.create()));
            sdkUploadMetadataHelperProvider = SdkUploadMetadataHelperFactory.create(identityInteractorProvider, ProvideDispatchersFactory.create());
            // The connector is built from the token holder and the context. It is needed only by
            // the API service below.
            TokenExpirationServiceConnectorFactory tokenExpirationServiceConnectorFactory = TokenExpirationServiceConnectorFactory.create(onfidoTokenProvider,
                    provideSdkContext$onfido_capture_sdk_core_releaseProvider);
            tokenExpirationServiceConnectorProvider = tokenExpirationServiceConnectorFactory;
            // The API service is read by the SDK config repository, the remote documents source
            // and the NFC data repository. All three must come after this line.
            onfidoApiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(provideOnfidoAPI$onfido_capture_sdk_core_releaseProvider,
                    identityInteractorProvider, provideOnfidoConfigProvider,
                    provideSardineExecutor$onfido_capture_sdk_core_releaseProvider, sdkUploadMetadataHelperProvider,
                    tokenExpirationServiceConnectorFactory));
            // The config repository gets its fallback values from the defaults factory alongside
            // the API service.
            sDKConfigRepositoryProvider = DoubleCheck.provider(SdkConfigRepositoryFactory.create(onfidoApiServiceProvider,
                    ProvideSchedulersFactory.create(), ProvideDispatchersFactory.create(), ProvideSdkConfigDefaultsFactory.create()));
            ProvideUserConsentApiFactory userConsentApiFactory = ProvideUserConsentApiFactory.create(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider);
            provideUserConsentApi$onfido_capture_sdk_core_releaseProvider = userConsentApiFactory;
            userConsentRepositoryProvider = UserConsentRepositoryFactory.create(provideOkHttpClient$onfido_capture_sdk_core_releaseProvider,
                    userConsentApiFactory, onfidoTokenProvider);
            provideSupportedDocumentsApi$onfido_capture_sdk_core_releaseProvider = ProvideSupportedDocumentsApiFactory.create(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider);
            rawResourceReaderProvider = RawResourceReaderFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider);
            // The remote and local document sources read through the same raw resource reader and
            // document parser factory. The combined data source at line 381 takes both, plus
            // dispatchers.
            allDocumentsRemoteDataSourceImplProvider = DoubleCheck.provider(AllDocumentsRemoteDataSourceImplFactory.create(rawResourceReaderProvider,
                    ProvideJsonFactory.create(), onfidoApiServiceProvider, DocumentsParserFactory.create()));
            allDocumentsLocalDataSourceImplProvider = DoubleCheck.provider(AllDocumentsLocalDataSourceImplFactory.create(rawResourceReaderProvider,
                    ProvideJsonFactory.create(), DocumentsParserFactory.create()));
            // This combined source feeds both the remote supported documents repository and the
            // config-based one at line 425.
            provideAllDocumentsDataSourceProvider = ProvideAllDocumentsDataSourceFactory.create(allDocumentsRemoteDataSourceImplProvider,
                    allDocumentsLocalDataSourceImplProvider, ProvideDispatchersFactory.create());
            remoteSupportedDocumentsRepositoryProvider = DoubleCheck.provider(RemoteSupportedDocumentsRepositoryFactory.create(provideSupportedDocumentsApi$onfido_capture_sdk_core_releaseProvider,
                    SupportedDocumentsMapperFactory.create(), provideAllDocumentsDataSourceProvider));
            GetSupportedDocumentsUseCaseFactory getSupportedDocumentsUseCaseFactory = GetSupportedDocumentsUseCaseFactory.create(remoteSupportedDocumentsRepositoryProvider);
            getSupportedDocumentsUseCaseProvider = getSupportedDocumentsUseCaseFactory;
            // The initializer needs the config repository, user consent repository and supported
            // documents use case. All of these sit above it.
            onfidoPresenterInitializerProvider = FlowPresenterInitializerFactory.create(sDKConfigRepositoryProvider,
                    userConsentRepositoryProvider, getSupportedDocumentsUseCaseFactory);
            nfcDataRepositoryProvider = NfcDataRepositoryFactory.create(onfidoApiServiceProvider, ProvideJsonFactory.create());
            // This is kept as the concrete factory, not a Provider. The assisted factory on line
            // 395 wraps it, and that wrapper is what the field of type
            // FlowPresenter.AssistedFactory exposes.
            onfidoPresenterProvider = FlowPresenterFactory.create(flowTrackerProvider,
                    livenessTrackerProvider, screenLoadTrackerProvider, nfcTrackerProvider,
                    runtimePermissionsManagerProvider, DataMapperFactory.create(), onfidoPresenterInitializerProvider,
                    nfcDataRepositoryProvider, ProvideSchedulersFactory.create(), ProvideDispatchersFactory.create(),
                    remoteLoggerTreeProvider, DeviceUtilsFactory.create(), CaptureUseCaseFactory.create());
            presenterAssistedFactoryProvider = FlowPresenterAssistedFactoryImpl.create(onfidoPresenterProvider);
            rectangleDetectorGoogleProvider = RectangleDetectorGoogleFactory.create(RectangleDetectorConfigFactory.create(), ProvideSchedulersFactory.create());
            // The module receives the context plus both the Google and the empty MRZ detector
            // factories. Which of them is used is decided inside the module, not here.
            provideMRZDetector$onfido_capture_sdk_core_releaseProvider = ProvideMrzDetectorFactory.create(serviceModule,
                    provideSdkContext$onfido_capture_sdk_core_releaseProvider, MrzDetectorGoogleFactory.create(), MrzDetectorEmptyFactory.create());
            provideMlKitBarcodeScanner$onfido_capture_sdk_core_releaseProvider = ProvideMlKitBarcodeScannerFactory.create(serviceModule);
            // The Google barcode detector is built on the ML Kit scanner from the module. Both it
            // and the empty variant are then passed to the module's barcode detector provider.
            BarcodeDetectorGoogleFactory barcodeDetectorGoogleFactory = BarcodeDetectorGoogleFactory.create(ProvideDispatchersFactory.create(),
                    provideMlKitBarcodeScanner$onfido_capture_sdk_core_releaseProvider);
            barcodeDetectorGoogleProvider = barcodeDetectorGoogleFactory;
            provideBarcodeDetector$onfido_capture_sdk_core_releaseProvider = ProvideBarcodeDetectorFactory.create(serviceModule,
                    provideSdkContext$onfido_capture_sdk_core_releaseProvider, barcodeDetectorGoogleFactory, BarcodeDetectorEmptyFactory.create());
            // This follows the same pattern as the MRZ and barcode detectors: the module gets the
            // context, the Google variant and the empty variant. The result is wrapped with
            // DoubleCheck.provider.
            FaceOnDocumentDetectorGoogleFactory faceOnDocumentDetectorGoogleFactory = FaceOnDocumentDetectorGoogleFactory.create(ProvideDispatchersFactory.create());
            faceOnDocumentDetectorGoogleProvider = faceOnDocumentDetectorGoogleFactory;
            provideFaceOnDocumentDetector$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideFaceOnDocumentDetectorFactory.create(serviceModule,
                    provideSdkContext$onfido_capture_sdk_core_releaseProvider, faceOnDocumentDetectorGoogleFactory,
                    FaceOnDocumentDetectorEmptyFactory.create()));
            provideRetainableValidationsResult$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideRetainableValidationsResultFactory.create(serviceModule));
            provideBarcodeValidationSuspenderProvider = DoubleCheck.provider(ProvideBarcodeValidationSuspenderFactory.create(serviceModule,
                    ProvideDispatchersFactory.create(), ProvideSchedulersFactory.create()));
            faceDetectorGoogleProvider = DoubleCheck.provider(FaceDetectorGoogleFactory.create());
            cameraXTakeVideoUseCaseProvider = CameraXTakeVideoUseCaseFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider);
            CameraXTakePictureUseCaseFactory takePictureUseCaseFactory = CameraXTakePictureUseCaseFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider);
            cameraXTakePictureUseCaseProvider = takePictureUseCaseFactory;
            // CameraX is built from the video and picture use cases, which share the context. Line
            // 419 wraps it as a CameraX.Factory.
            cameraXProvider = CameraXFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider,
                    cameraXTakeVideoUseCaseProvider, takePictureUseCaseFactory, ProvideSchedulersFactory.create());
            factoryProvider = CameraXFactoryImpl.create(cameraXProvider);
            // The screen tracker uses the same analytics provider as the other trackers. The
            // welcome presenter, user consent view model and NFC view models all read it.
            screenTrackerProvider = ScreenTrackerFactory.create(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider,
                    ProvideDispatchersFactory.create());
            welcomePresenterProvider = WelcomePresenterFactory.create(ProvideDispatchersFactory.create(),
                    screenTrackerProvider, screenLoadTrackerProvider);
            // Each *FactoryImpl.create below wraps a concrete factory as the type's Factory
            // interface. That interface is what the factoryProvider fields hold.
            factoryProvider2 = WelcomePresenterFactoryImpl.create(welcomePresenterProvider);
            onfidoSupportedDocumentsRepositoryProvider = DoubleCheck.provider(ConfigSupportedDocumentsRepositoryFactory.create(provideOnfidoConfigProvider,
                    provideAllDocumentsDataSourceProvider));
            workflowSupportedDocumentsRepositoryProvider = DoubleCheck.provider(WorkflowSupportedDocumentsRepositoryFactory.create());
            // The liveness intro video API goes through Retrofit on the shared HTTP client rather
            // than through the fetcher. It therefore does not get the token holder or config
            // passed to the fetcher.
            provideRetrofit$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideRetrofitFactory.create(provideOkHttpClient$onfido_capture_sdk_core_releaseProvider,
                    ProvideJsonFactory.create()));
            provideLivenessIntroVideoAPI$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideLivenessIntroVideoApiFactory.create(provideRetrofit$onfido_capture_sdk_core_releaseProvider));
            // One announcement service provider serves both the liveness challenges drawer and the
            // capture validation bubble presenter.
            announcementServiceProvider = AnnouncementServiceFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider);
            livenessChallengesDrawerProvider = LivenessChallengesDrawerFactory.create(announcementServiceProvider);
            factoryProvider3 = LivenessChallengesDrawerFactoryImpl.create(livenessChallengesDrawerProvider);
            captureValidationBubblePresenterProvider = CaptureValidationBubblePresenterFactory.create(announcementServiceProvider,
                    ProvideSchedulersFactory.create());
            factoryProvider4 = CaptureValidationBubblePresenterFactoryImpl.create(captureValidationBubblePresenterProvider);
            userConsentViewModelProvider = UserConsentViewModelFactory.create(userConsentRepositoryProvider, screenTrackerProvider,
                    ProvideSchedulersFactory.create());
            // The NFC adapter comes from the context and the passport reader from the module. The
            // interactor combines them with the NFC tracker, config and time.
            provideNfcAdapterProvider = ProvideNfcAdapterFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider);
            ProvidePassportNfcReaderFactory passportNfcReaderFactory = ProvidePassportNfcReaderFactory.create(serviceModule);
            providePassportNfcReaderProvider = passportNfcReaderFactory;
            nfcInteractorImplProvider = NfcInteractorImplFactory.create(provideNfcAdapterProvider, passportNfcReaderFactory, nfcTrackerProvider,
                    NfcConfigFactory.create(), (Provider) TimeProviderFactory.create());
            nfcHostViewModelProvider = NfcHostViewModelFactory.create(ProvideSchedulersFactory.create(),
                    (Provider) nfcInteractorImplProvider, nfcTrackerProvider, screenTrackerProvider,
                    ProvideDispatchersFactory.create());
            factoryProvider5 = NfcHostViewModelFactoryImpl.create(nfcHostViewModelProvider);
            // The scan presenter reads shared preferences as well as the interactor, tracker and
            // NFC config. The NFC config is a separate create call from the one passed at line
            // 442.
            nfcScanPresenterProvider = NfcScanPresenterFactory.create((Provider) nfcInteractorImplProvider,
                    ProvideSchedulersFactory.create(), nfcTrackerProvider, NfcConfigFactory.create(),
                    sharedPreferencesDataSourceProvider);
            factoryProvider6 = NfcScanPresenterFactoryImpl.create(nfcScanPresenterProvider);
            nfcCanEntryViewModelProvider = NfcCanEntryViewModelFactory.create(screenTrackerProvider,
                    nfcTrackerProvider);
            factoryProvider7 = NfcCanEntryViewModelFactoryImpl.create(nfcCanEntryViewModelProvider);
            provideFaceDetectionModelProvider = ProvideFaceDetectionModelFactory.create(serviceModule);
            // The payload helper signs with this cryptography, JSON and the applicant id supplied
            // by the module.
            cryptographyProvider = CryptographyFactory.create(CryptographyConfigFactory.create());
            provideApplicantIdProvider = ProvideApplicantIdFactory.create(serviceModule);
            payloadHelperProvider = PayloadHelperFactory.create(cryptographyProvider, ProvideJsonFactory.create(),
                    provideApplicantIdProvider);
            fileCacheProvider = FileCacheFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider);
            // The country code use case depends on the telephony manager, which the module builds
            // from the context.
            provideTelephonyManagerProvider = ProvideTelephonyManagerFactory.create(serviceModule,
                    provideSdkContext$onfido_capture_sdk_core_releaseProvider);
            getCurrentCountryCodeUseCaseProvider = GetCurrentCountryCodeUseCaseFactory.create(provideTelephonyManagerProvider);
        }

    /**
     * Call this only after the config, fetcher and three repository provider fields are assigned.
     * The factories receive the field values as they stand at this call, so a field that is still
     * null here stays null inside them even if it is assigned later.
     */
    private void initRepositories(final SdkModule sdkModule) {
      this.provideSupportedDocumentsRepository$onfido_capture_sdk_core_releaseProvider = SupportedDocumentsRepositoryFactory.create(sdkModule, onfidoSupportedDocumentsRepositoryProvider, workflowSupportedDocumentsRepositoryProvider, remoteSupportedDocumentsRepositoryProvider, SecondSingletonServiceProvider.create(), provideOnfidoConfigProvider);
      // This reads the fetcher provider field, so that field must already be assigned.
      this.provideProofOfAddressApi$onfido_capture_sdk_core_releaseProvider = ProofOfAddressApiFactory.create(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider);
    }

    private PayloadSigner createPayloadSigner() {
      return new PayloadSigner(new RequestSigningHelper());
    }

    private UploadRepository createUploadRepository() {
      return new UploadRepository(onfidoApiServiceProvider.get());
    }

    private NfcAnalyticsTracker createNfcAnalyticsTracker() {
      return new NfcAnalyticsTracker(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get());
    }

    /**
     * The adapter is looked up from the SDK context every time an NFC interactor is created; it is
     * not cached in this class.
     */
    private NfcAdapter provideNfcAdapter() {
      return NfcUtils.Companion.getAdapter(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
    }

    private NfcInteractorImpl createNfcInteractor() {
      // Each interactor gets its own NfcTimeouts, SystemClock and analytics tracker, so timing and
      // tracking state is never shared between interactors.
      return new NfcInteractorImpl(provideNfcAdapter(), CameraConfigProvider.provideDefaultEventSink(sdkModule), createNfcAnalyticsTracker(), new NfcTimeouts(), new SystemClock());
    }

    private AccessibilityStateProvider createAccessibilityStateProvider() {
      return new AccessibilityStateProvider(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
    }

    private AccessibilityAnnouncer createAccessibilityAnnouncer() {
      return new AccessibilityAnnouncer(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
    }

    private CaptureAnalyticsTracker createCaptureAnalyticsTracker() {
      return new CaptureAnalyticsTracker(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get(), createEventTracker());
    }

    private RectDetector createRectangleDetector() {
      // Both detector sources are passed as lazy wrappers, so neither is built until the rectangle
      // detector asks for it.
      return ServiceModuleFactory.provideRectangleDetector(sdkModule, provideSdkContext$onfido_capture_sdk_core_releaseProvider.get(), DoubleCheck.lazy(rectangleDetectorGoogleProvider), DoubleCheck.lazy(InstanceFactoryF.create()));
    }

    private ContextTimer createContextTimer() {
      return new ContextTimer(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get(), new SystemClock());
    }

    private IdentityInteractor createIdentityInteractor() {
      // Each call builds a new IdentityInteractor, but the native detector and device metadata
      // come from providers and may be shared.
      return new IdentityInteractor(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get(), nativeDetectorProvider.get(), deviceMetadataProvider.get());
    }

    private IdentityManager createIdentityManager() {
      // This builds its own IdentityInteractor, which is separate from the one
      // PostCaptureValidationsManager builds.
      return new IdentityManager(createIdentityInteractor(), SecondSingletonServiceProvider.provideSecondSingleton());
    }

    private CaptureController createCaptureController() {
      // Each controller gets a new IdentityManager, and with it a new IdentityInteractor.
      return new CaptureController(onfidoApiServiceProvider.get(), createIdentityManager(), createPayloadHelper(), createWorkflowStepFactory(), createCaptureSettings(), SchedulersFactory.provideScheduler(), createAnalyticsEventSink(), new SystemClock(), createResultReceiver());
    }

    private ScreenInteractor createScreenInteractor() {
      // The WidgetSession is created here, so each ScreenInteractor has its own session.
      return new ScreenInteractor(onfidoApiServiceProvider.get(), new WidgetSession());
    }

    private ScreenPresenter createScreenPresenter() {
      return new ScreenPresenter(createScreenInteractor(), createAccessibilityAnnouncer(), SchedulersFactory.provideScheduler());
    }

    private ViewPresenter createViewPresenter() {
      return new ViewPresenter(createSupportedDocumentsRepository(), createAnalyticsTracker(), createSimCountryProvider(), SchedulersFactory.provideScheduler());
    }

    /**
     * Each inject method sets fields on the given instance and returns that same object, so a
     * caller can wrap construction in the call.
     */
    private LoggerHost injectLoggerHost(LoggerHost instance) {
      RemoteLoggerTreeInjector.injectRemoteLoggerTree(instance, remoteLoggerTreeProvider.get());
      return instance;
    }

    private PermissionsFragment injectPermissionsFragment(PermissionsFragment instance) {
      // The settings provider is set before the presenter dependencies. Each injection builds new
      // ones, so two fragments never share them through this method.
      ActiveVideoCaptureActivityInjector.setStorage(instance, createSettingsProvider());
      ViewMembersInjector.setPresenter(instance, createCaptureDependencies());
      return instance;
    }

    private Presenter createPresenter() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // The face capture tracker is new per presenter. The screen load tracker comes from its
      // shared provider.
      return new Presenter(createFaceCaptureTracker(), screenLoadTrackerProvider.get());
    }

    private ScreenFragment injectScreenFragment(ScreenFragment instance) {
      ScreenFragmentInjector.injectScreenTracker(instance, createAnalyticsTracker());
      return instance;
    }

    private InjectTarget injectInjectTarget(InjectTarget instance) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // The view factory is set before the liveness overlay presenter, which is built fresh for
      // each target.
      LivenessOverlayView.injectViewFactory(instance, factoryProvider3.get());
      LivenessOverlayView.injectPresenter(instance, createLivenessOverlayPresenter());
      return instance;
    }

    private NfcFragment injectNfcFragment(NfcFragment instance) {
      // The factory is taken from the provider when the fragment is injected, not when the view
      // model is created.
      NfcViewModelInjector.injectNfcViewModelFactory(instance, factoryProvider7.get());
      return instance;
    }

    private HostFragment injectHostFragment(HostFragment instance) {
      ActiveVideoCaptureActivityInjector.setStorage(instance, createSettingsProvider());
      PresenterHost.injectPresenter(instance, createHostPresenter());
      return instance;
    }

    private PhotoFragment injectPhotoFragment(PhotoFragment instance) {
      ActiveVideoCaptureActivityInjector.setStorage(instance, createSettingsProvider());
      // Each photo fragment gets its own ImageUtils.
      ImageStorageMembersInjector.setImageUtils(instance, new ImageUtils());
      return instance;
    }

    private SimCountryProvider createSimCountryProvider() {
      return new SimCountryProvider(provideTelephonyManager());
    }

    private NfcPropertiesFetcher createNfcPropertiesFetcher() {
      return new NfcPropertiesFetcher(onfidoApiServiceProvider.get());
    }

    private DocumentProcessingUseCase createDocumentProcessingUseCase() {
      // createDetectors() is called here and again in the post-capture manager, so the two hold
      // separate detector objects. The validations result and barcode suspender come from
      // providers and are shared only if those providers share them.
      return new DocumentProcessingUseCase(nativeDetectorProvider.get(), createDocumentsHandler(), createDetectors(), provideRetainableValidationsResult$onfido_capture_sdk_core_releaseProvider.get(), provideBarcodeValidationSuspenderProvider.get(), SchedulersFactory.provideScheduler(), SecondSingletonServiceProvider.provideSecondSingleton());
    }

    private PostCaptureValidationsManager createPostCaptureValidationsManager() {
      // This uses its own IdentityInteractor and detectors. The validations result and barcode
      // suspender are the same values the processing use case reads only when their providers
      // return a shared instance.
      return new PostCaptureValidationsManager(createIdentityInteractor(), createDetectors(), provideRetainableValidationsResult$onfido_capture_sdk_core_releaseProvider.get(), provideBarcodeValidationSuspenderProvider.get(), SecondSingletonServiceProvider.provideSecondSingleton());
    }

    private DocumentPositionUseCase createDocumentPositionUseCase() {
      return new DocumentPositionUseCase(createResourceProvider());
    }

    private VideoCache createVideoCache() {
      // A new VideoCache is built on every call, so any cached state lives only as long as its
      // holder.
      return new VideoCache(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
    }

    /**
     * Base-class members from SdkFragmentMembersInjector are set before the
     * CaptureFragment-specific ones. It returns the same instance it was given, now fully
     * populated.
     */
    private CaptureFragment injectCaptureFragment(CaptureFragment instance) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      SdkFragmentMembersInjector.setPerformanceAnalytics(instance, aggregatedPerformanceAnalyticsProvider.get());
      SdkFragmentMembersInjector.setSdkConfig(instance, ModuleServiceFactory.provideModuleService(sdkModule));
      // The controller, ImageUtils, announcement service, liveness config, device settings and
      // payload helper are all freshly built for this fragment.
      CaptureFragmentMembersInjector.injectCaptureController(instance, createCaptureController());
      CaptureFragmentMembersInjector.injectImageUtils(instance, new ImageUtils());
      CaptureFragmentMembersInjector.injectApiService(instance, onfidoApiServiceProvider.get());
      CaptureFragmentMembersInjector.injectAnnouncementService(instance, createAnnouncementService());
      CaptureFragmentMembersInjector.injectLivenessConfig(instance, createLivenessConfig());
      CaptureFragmentMembersInjector.injectSchedulers(instance, SchedulersFactory.provideSchedulers());
      // The camera factory and screen load tracker come from providers, so they follow those
      // providers' scope rather than being per-fragment.
      CaptureFragmentMembersInjector.injectCameraFactory(instance, factoryProvider.get());
      CaptureFragmentMembersInjector.injectScreenLoadTracker(instance, screenLoadTrackerProvider.get());
      CaptureFragmentMembersInjector.injectSecondSingletonService(instance, SecondSingletonServiceProvider.provideSecondSingletonService());
      CaptureFragmentMembersInjector.injectDeviceSettings(instance, createDeviceSettings());
      CaptureFragmentMembersInjector.injectPayloadHelper(instance, createPayloadHelper());
      return instance;
    }

    // Only the native detector is resolved eagerly; the other detectors are created on first use.
    private OnDeviceValidationTransformer createDetectors() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      return new OnDeviceValidationTransformer(nativeDetectorProvider.get(),
          DoubleCheck.lazy(provideMRZDetector$onfido_capture_sdk_core_releaseProvider),
          DoubleCheck.lazy(provideBarcodeDetector$onfido_capture_sdk_core_releaseProvider),
          DoubleCheck.lazy(provideFaceOnDocumentDetector$onfido_capture_sdk_core_releaseProvider));
    }

    private ResultReceiver createResultReceiver() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // The module is read once and used both as receiver and as the source of the module service
      // argument.
      SdkModule sdkModule = this.sdkModule;
      return sdkModule.provideResultReceiver(ModuleServiceFactory.provideModuleService(sdkModule));
    }

    private PermissionsPresenter createPermissionsPresenter() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // Each presenter gets its own PermissionsManager, which in turn gets its own Storage.
      return new PermissionsPresenter(createPermissionsManager(), createPermissionsTracker());
    }

    private DocumentCaptureFlow createDocumentCaptureFlow() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // This uses the same native detector provider as createDetectors and nativeDetector(). A new
      // DefaultStore is created for every flow.
      return new DocumentCaptureFlow(nativeDetectorProvider.get(), new DefaultStore(), SchedulersFactory.provideSchedulers());
    }

    private DpConverter createDpConverter() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      return new DpConverter(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
    }

    private RealTimeDocumentValidationsManager createRealTimeDocumentValidationsManager() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      return new RealTimeDocumentValidationsManager(createDocumentValidations());
    }

    /**
     * The consent view model is injected as a Provider rather than an instance, so resolving it is
     * left to the host.
     */
    private ViewModelHost injectViewModelHost(ViewModelHost instance) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // Storage is injected before the view model provider.
      StorageMembersInjector.injectStorage(instance, createStorage());
      ViewModelInjector.injectViewModelProvider(instance, userConsentViewModelProvider);
      return instance;
    }

    private CountryFragmentFactory injectCountryFragmentFactory(CountryFragmentFactory instance) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // Storage is set before the presenter; each factory receives its own Storage and country
      // presenter.
      StorageMembersInjector.injectStorage(instance, createStorage());
      ViewMembersInjector.injectPresenter(instance, createCountryPresenter());
      return instance;
    }

    private AnalyticsTracker createAnalyticsTracker() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // This draws on the same analytics provider as createFaceCaptureTracker, so both trackers
      // report into whatever AnalyticsStore that provider supplies.
      return new AnalyticsTracker(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get(),
          SecondSingletonServiceProvider.provideSecondSingletonService());
    }

    private CaptureOutcome injectCaptureOutcome(CaptureOutcome instance) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // The injection order is storage, then preview presenter, then view factory. The presenter
      // is new for each CaptureOutcome.
      StorageMembersInjector.injectStorage(instance, createStorage());
      PreviewFragmentMembersInjector.injectPresenter(instance, createPreviewPresenter());
      // This view factory provider is also used for InjectTarget, so both targets get their
      // factory from the same source.
      PreviewFragmentMembersInjector.injectViewFactory(instance, factoryProvider3.get());
      return instance;
    }

    private ChallengeModel injectChallengeModel(ChallengeModel instance) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // Only the screen factory is injected; ChallengeModel needs nothing else from this graph.
      ChallengeMembersInjector.injectScreenFactory(instance, factoryProvider4.get());
      return instance;
    }

    private FaceCaptureTracker createFaceCaptureTracker() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      return new FaceCaptureTracker(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get());
    }

    private PermissionsManager createPermissionsManager() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // The permissions manager reads the same SDK Context as applicationContext().
      return new PermissionsManager(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get(), createStorage());
    }

    /**
     * This builds a new Storage on every call. Every Storage built here pairs the SDK Context with
     * the Json parser from JsonProviderFactory, the same source that getJsonParser() returns.
     */
    private Storage createStorage() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      return new Storage(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get(),
          JsonProviderFactory.provideJson());
    }

    private SupportedDocumentsRepository createSupportedDocumentsRepository() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // All three repositories are passed as providers, so none is resolved here. The choice
      // between them is made in provideSupportedDocumentsRepository using the module and module
      // service.
      return SupportedDocumentsRepositoryFactory.provideSupportedDocumentsRepository(sdkModule, onfidoSupportedDocumentsRepositoryProvider,
          workflowSupportedDocumentsRepositoryProvider, remoteSupportedDocumentsRepositoryProvider,
          SecondSingletonServiceProvider.provideSecondSingletonService(), ModuleServiceFactory.provideModuleService(sdkModule));
    }

    @Override
    public Context applicationContext() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // This is the same Context that backs Storage, DpConverter and PermissionsManager in this
      // graph.
      return provideSdkContext$onfido_capture_sdk_core_releaseProvider.get();
    }

    @Override
    public AvcHostComponent.Factory avcHostComponentFactory$onfido_capture_sdk_core_release() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // Each call returns a new factory bound to this component.
      return new HostComponentFactory(sdkComponentImpl, null);
    }

    @Override
    public CoreComponent flowConfig() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // The flow configuration comes straight from the module each time; nothing is cached here.
      return sdkModule.provideFlowConfig();
    }

    @Override
    public Json getJsonParser() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // Each call goes back to JsonProviderFactory; this component does not hold a parser field.
      return JsonProviderFactory.provideJson();
    }

    /**
     * Each inject overload delegates to the matching inject* method and ignores the returned
     * instance, because the target is populated in place.
     */
    @Override
    public void inject$onfido_capture_sdk_core_release(ChallengeModel challengeModel) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectChallengeModel(challengeModel);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(LoggerHost loggerHost) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // Log-host injection is handled by injectLoggerHost; this overload only forwards the target.
      injectLoggerHost(loggerHost);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(CountryFragmentFactory countryFragmentFactory) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectCountryFragmentFactory(countryFragmentFactory);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(PermissionsFragment fragment) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectPermissionsFragment(fragment);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(DocumentCreationState documentCreationState) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // Document creation state targets are populated by injectDocumentCreationState.
      injectDocumentCreationState(documentCreationState);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(NfcFragment fragment) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // NfcFragment and NfcScreen go through separate inject* methods even though both belong to
      // the NFC scan screens.
      injectNfcFragment(fragment);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(NfcScreen nfcScreen) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectNfcScreen(nfcScreen);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(NfcScanFailFragment fragment) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectNfcScanFailFragment(fragment);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(PresenterView presenterView) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectPresenterView(presenterView);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(CaptureFragment fragment) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // This forwards to injectCaptureFragment, which wires base fragment members first.
      injectCaptureFragment(fragment);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(PhotoFragment fragment) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectPhotoFragment(fragment);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(CaptureOutcome captureOutcome) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectCaptureOutcome(captureOutcome);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(ScreenView screenView) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectScreenView(screenView);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(InjectTarget injectTarget) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectInjectTarget(injectTarget);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(AnnouncementWidget announcementWidget) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectAnnouncementWidget(announcementWidget);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(ProviderUpdateScreen providerUpdateScreen) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectProviderUpdateScreen(providerUpdateScreen);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(CrashReportManager crashReportManager) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectCrashReportManager(crashReportManager);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(BulletedMessageView bulletedMessageView) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectBulletedMessageView(bulletedMessageView);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(ViewModelHost viewModelHost) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // The consent view model arrives as a provider, so calling this does not create a view model
      // yet.
      injectViewModelHost(viewModelHost);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(PresenterHost presenterHost) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectPresenterHost(presenterHost);
    }

    @Override
    public NativeDetector nativeDetector() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // This returns the detector from the same provider that createDetectors and
      // createDocumentCaptureFlow use.
      return nativeDetectorProvider.get();
    }

    @Override
    public SupportedDocumentsRepository onfidoSupportedDocumentsRepository() {
      return onfidoSupportedDocumentsRepositoryProvider.get();
    }

    @Override
    public DocumentUploader onfidoApiService() {
      return onfidoApiServiceProvider.get();
    }

    @Override
    public DataFetcher onfidoFetcher() {
      return provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider.get();
    }

    @Override
    public CaptureConfig onfidoConfig() {
      // Config is resolved from sdkModule on each call rather than held in a provider field; the
      // PoaHostFragment injection below uses the same call.
      return ModuleServiceFactory.provideConfig(sdkModule);
    }

    @Override
    public TokenHolder onfidoTokenProvider() {
      return onfidoTokenProvider.get();
    }

    @Override
    public WorkflowSupportedDocumentsStore workflowSupportedDocumentsStore() {
      // The repository provider supplies the store interface, so callers see only
      // WorkflowSupportedDocumentsStore.
      return workflowSupportedDocumentsRepositoryProvider.get();
    }

    @Override
    public RemoteConfig onfidoRemoteConfig() {
      // Remote config and schedulers also come from static provider methods on every call, with no
      // field on this component.
      return SecondSingletonServiceProvider.provideRemoteConfig();
    }

    @Override
    public SchedulersProvider schedulersProvider() {
      return CaptureSchedulerModule.provideSchedulersProvider();
    }

    @Override
    public UiComponent.Factory poaComponentFactory$onfido_capture_sdk_core_release() {
      // A new factory is returned on each call, but every one of them is bound to this same root
      // component.
      return new HeadTurnComponentFactory(sdkComponentImpl);
    }

    @Override
    public NavigationComponent.Factory rdsHostComponentFactory$onfido_capture_sdk_core_release() {
      return new FaceProcessorFactory(sdkComponentImpl);
    }
  }



  /** Dependency graph shared by the active video capture host and its screens. */
  private static final class AVCHostComponentImpl implements AvcHostComponent {

    /**
     * Parent graph that supplies context, analytics, storage, network clients and caches to every
     * binding here.
     */
    private final SdkComponentImpl sdkComponentImpl;

    /**
     * Self-reference handed to child component factories so that children resolve against this
     * host's providers instead of building their own.
     */
    private final AVCHostComponentImpl aVCHostComponentImpl = this;

    private Provider<Navigator> provideOnfidoNavigationProvider;

    private Provider<ScreenNavigator> provideNavigatorProvider;

    private Provider<NavigationManagerHolder> provideNavigationManagerHolderProvider;

    private Provider<ModuleInstallClient> provideModuleInstallClientProvider;

    private Provider<FaceDetectionSource> provideFaceDetectionModuleAvailabilityUseCaseProvider;

    private AvcHostViewModelDelegateFactory aVCHostViewModelProvider;

    private Provider<AvcHostViewModel.Factory> factoryProvider;

    private Provider<AVCGuidanceVideoApi> provideAVCGuidanceVideoApiProvider;

    private Provider<MockMotionCaptureService> motionDemoDataSourceProvider;

    private Provider<MotionRemoteDataSource> motionRemoteDataSourceProvider;

    private Provider<MotionCaptureApi> provideMotionApiProvider;

    private Provider<MotionCaptureUploader> provideMotionDataSourceProvider;

    private Provider<Resources> provideResourcesProvider;

    private Provider<DefaultVideoCaptureRepository> activeVideoCaptureRepositoryImplProvider;

    private Provider<HttpErrorMapper> throwableToErrorMessageMapperProvider;

    private Provider<ActiveVideoUploadUseCase> uploadActiveVideoCaptureUseCaseProvider;

    private Provider<UploadViewModel> aVCUploadViewModelProvider;

    private Provider<CaptureConfiguration.Motion.MotionVideoSettings> provideMotionVideoSettingsProvider;

    private Provider<CachedVideoSource> headTurnGuidanceVideoRepositoryImplProvider;

    private Provider<HeadTurnGuidanceVideoViewModelImpl> headTurnGuidanceVideoViewModelImplProvider;

    private AVCHostComponentImpl(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;

      // initialize must run before any inject or factory method, because every provider field is
      // null until it has been assigned.
      initialize();
    }

    /**
     * Order matters: each factory reads the provider fields at the moment it is created. Moving a
     * line above the field it uses passes null into that factory. For example, NavigationFactory
     * and NavigationStateFactory both take provideOnfidoNavigationProvider, so that field must be
     * assigned first.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      if ((1 & 1) == 0) {
      }

      // Wrapped in DoubleCheck.provider, and both navigation providers below receive this one
      // wrapped object, so they share a single source.
      this.provideOnfidoNavigationProvider = DoubleCheck.provider(NavigatorFactory.create(SchedulersFactory.create()));

      this.provideNavigatorProvider = NavigationFactory.create(provideOnfidoNavigationProvider);

      this.provideNavigationManagerHolderProvider = NavigationStateFactory.create(this.provideOnfidoNavigationProvider);

      this.provideModuleInstallClientProvider = ModuleInstallClientFactory.create(SdkComponentImpl.getContextProvider(sdkComponentImpl));

      // Availability depends on the module install client built from the parent context and on the
      // parent's face detector provider.
      this.provideFaceDetectionModuleAvailabilityUseCaseProvider = FaceDetectionModuleAvailabilityUseCaseFactory.create(provideModuleInstallClientProvider, SdkComponentImpl.getFaceDetectorProvider(sdkComponentImpl));

      // Assembled from this graph's navigation providers plus the parent's capture and analytics
      // providers; factoryProvider below wraps this delegate.
      this.aVCHostViewModelProvider = AvcHostViewModelDelegateFactory.create(provideNavigatorProvider, provideNavigationManagerHolderProvider, SdkComponentImpl.getCaptureProvider(sdkComponentImpl), SdkComponentImpl.getAnalyticsProvider(sdkComponentImpl), RemoteConfigProviderFactory.create(), provideFaceDetectionModuleAvailabilityUseCaseProvider, SchedulersFactory.create());

      this.factoryProvider = AvcHostViewModelFactory.create(aVCHostViewModelProvider);

      // Wrapped in DoubleCheck.provider; the guidance repository provider and
      // provideCachedVideoSource both read this field.
      this.provideAVCGuidanceVideoApiProvider = DoubleCheck.provider(AvcGuidanceVideoApiFactory.create(SdkComponentImpl.getRetrofitProvider(sdkComponentImpl)));

      this.motionDemoDataSourceProvider = JsonParserFactory.create(JsonConverterFactory.create());

      this.provideMotionApiProvider = DoubleCheck.provider(MotionApiFactory.create(SdkComponentImpl.getHttpClientProvider(sdkComponentImpl)));

      this.motionRemoteDataSourceProvider = MotionRequestFactory.create(provideMotionApiProvider, SdkComponentImpl.getMotionRequestProvider(sdkComponentImpl), MetadataFactory.create(), JsonConverterFactory.create());

      // Receives both the demo data source and the remote data source, along with the parent's
      // motion source provider that the factory uses to pick between them.
      this.provideMotionDataSourceProvider = DoubleCheck.provider(MotionDataSourceFactory.create(SdkComponentImpl.getMotionSourceProvider(sdkComponentImpl), motionDemoDataSourceProvider, motionRemoteDataSourceProvider));

      this.provideResourcesProvider = ResourcesFactory.create(SdkComponentImpl.getContextProvider(sdkComponentImpl));

      // Provider path for the error mapper. throwableToErrorMessageMapper builds the same type
      // directly, so a change to its inputs has to be made in both places.
      this.throwableToErrorMessageMapperProvider = ResourceParserFactory.create(JsonConverterFactory.create(), provideResourcesProvider);

      // Gets the same wrapped data source provider that provideActiveVideoCaptureRepository reads
      // with get().
      this.activeVideoCaptureRepositoryImplProvider = ActiveVideoCaptureRepositoryFactory.create(provideMotionDataSourceProvider, throwableToErrorMessageMapperProvider, SdkComponentImpl.getContextProvider(sdkComponentImpl));

      this.uploadActiveVideoCaptureUseCaseProvider = ScheduledRepositoryFactory.create(activeVideoCaptureRepositoryImplProvider, SchedulersFactory.create());

      this.aVCUploadViewModelProvider = AVCUploadViewModelFactory.create(uploadActiveVideoCaptureUseCaseProvider, SchedulersFactory.create(), SdkComponentImpl.getAnalyticsProvider(sdkComponentImpl));

      this.provideMotionVideoSettingsProvider = RemoteConfigFactory.create(RemoteConfigProviderFactory.create());

      this.headTurnGuidanceVideoRepositoryImplProvider = DataRepositoryFactory.create(SdkComponentImpl.getVideoSourceProvider(sdkComponentImpl), provideAVCGuidanceVideoApiProvider);

      this.headTurnGuidanceVideoViewModelImplProvider = GuidanceVideoFactory.create(headTurnGuidanceVideoRepositoryImplProvider, SchedulersFactory.create(), SdkComponentImpl.getGuidanceProvider(sdkComponentImpl));
    }

    @Override
    public CameraComponent.Factory activeVideoCaptureFragmentComponentFactory() {
      if ((1 & 1) == 0) {
      }
      // Returns a new factory on every call. Only the parent graph and this host are shared, not
      // any child state.
      return new CaptureComponentFactory(sdkComponentImpl, aVCHostComponentImpl);
    }

    /**
     * Returns a new repository on every call. The data source comes from
     * provideMotionDataSourceProvider; the error mapper and resources are built fresh each time.
     */
    private DefaultVideoCaptureRepository provideActiveVideoCaptureRepository() {
      if ((1 & 1) == 0) {
      }
      return new DefaultVideoCaptureRepository(provideMotionDataSourceProvider.get(), throwableToErrorMessageMapper(), (Context) SdkComponentImpl.getContextProvider(sdkComponentImpl).get());
    }

    private HttpErrorMapper throwableToErrorMessageMapper() {
      if ((1 & 1) == 0) {
      }
      return new HttpErrorMapper(JsonConverterFactory.provideJsonConverter(), provideResources());
    }

    private Resources provideResources() {
      if ((1 & 1) == 0) {
      }
      // Resources are taken from the parent context at call time, not cached in this graph.
      return ResourcesFactory.provideResources((Context) SdkComponentImpl.getContextProvider(sdkComponentImpl).get());
    }

    @Override
    public void inject(AvcComponentHost avcComponentHost) {
      if ((1 & 1) == 0) {
      }
      injectAvcComponentHost(avcComponentHost);
    }

    private AvcComponentHost injectAvcComponentHost(AvcComponentHost instance) {
      if ((1 & 1) == 0) {
      }
      // Storage is set first, then the fragment provider, then the view model factory taken from
      // factoryProvider at injection time.
      StorageMembersInjector.setStorage(instance, SdkComponentImpl.getStorage(sdkComponentImpl));
      AvcHostMembersInjector.injectFragmentProvider(instance, SdkComponentImpl.getFragmentProvider(sdkComponentImpl));
      AvcHostMembersInjector.injectFactory(instance, factoryProvider.get());
      return instance;
    }

    @Override
    public void inject(UploadErrorFragment uploadErrorFragment) {
      if ((1 & 1) == 0) {
      }
      injectUploadErrorFragment(uploadErrorFragment);
    }

    private UploadErrorFragment injectUploadErrorFragment(UploadErrorFragment instance) {
      if ((1 & 1) == 0) {
      }
      // The analytics store is fetched from the parent provider on each injection, not held in a
      // field here.
      ActivityAnalyticsInjector.injectAnalytics(instance, (AnalyticsStore) SdkComponentImpl.getAnalyticsProvider(sdkComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(AvcUploadFragment avcUploadFragment) {
      if ((1 & 1) == 0) {
      }
      injectAvcUploadFragment(avcUploadFragment);
    }

    private AvcUploadFragment injectAvcUploadFragment(AvcUploadFragment instance) {
      if ((1 & 1) == 0) {
      }
      // Hands over the provider rather than an instance, so the fragment decides when a view model
      // is created and can obtain a new one later.
      AVCUploadFragmentInjector.injectViewModelProvider(instance, aVCUploadViewModelProvider);
      return instance;
    }

    @Override
    public void inject(AvcConfirmationFragment avcConfirmationFragment) {
      if ((1 & 1) == 0) {
      }
      injectAvcConfirmationFragment(avcConfirmationFragment);
    }

    private AvcConfirmationFragment injectAvcConfirmationFragment(
        AvcConfirmationFragment instance) {
      if ((1 & 1) == 0) {
      }
      FragmentAnalyticsInjector.injectAnalytics(instance, (AnalyticsStore) SdkComponentImpl.getAnalyticsProvider(sdkComponentImpl).get());
      return instance;
    }

    /**
     * Each call builds its own guidance view model and capture repository through the
     * direct-construction helpers below, not through the provider fields. Two injected intro
     * fragments therefore do not share them.
     */
    private AvcIntroFragment injectAvcIntroFragment(AvcIntroFragment instance) {
      if ((1 & 1) == 0) {
      }
      GuidanceVideoInjector.injectAnalytics(instance, (AnalyticsStore) SdkComponentImpl.getAnalyticsProvider(sdkComponentImpl).get());
      // Constructed directly rather than through headTurnGuidanceVideoViewModelImplProvider, so
      // the two paths must be kept in step when constructor arguments change.
      GuidanceVideoInjector.injectGuidanceVideoViewModel(instance, headTurnGuidanceVideoViewModelImpl());
      GuidanceVideoInjector.injectActiveVideoCaptureRepository(instance, provideActiveVideoCaptureRepository());
      GuidanceVideoInjector.injectSchedulersProvider(instance, SchedulersFactory.provideSchedulers());
      return instance;
    }

    private HeadTurnGuidanceVideoViewModelImpl headTurnGuidanceVideoViewModelImpl(
    ) {
      if ((1 & 1) == 0) {
      }
      // A new view model per call, with a new cached video source and a new schedulers instance
      // from SchedulersFactory.
      return new HeadTurnGuidanceVideoViewModelImpl(provideCachedVideoSource(), SchedulersFactory.provideSchedulers(), SdkComponentImpl.getStorage(sdkComponentImpl));
    }

    private CachedVideoSource provideCachedVideoSource() {
      if ((1 & 1) == 0) {
      }
      // Only the guidance video API is shared across calls; the CachedVideoSource itself is
      // created anew each time.
      return new CachedVideoSource(SdkComponentImpl.getVideoCache(sdkComponentImpl), provideAVCGuidanceVideoApiProvider.get());
    }

    private NoFaceDetectedFragment injectNoFaceDetectedFragment(NoFaceDetectedFragment instance) {
      if ((1 & 1) == 0) {
      }
      // Only analytics is injected into this dialog fragment; it takes nothing else from this
      // graph.
      DialogAnalyticsInjector.injectAnalytics(instance, (AnalyticsStore) SdkComponentImpl.getAnalyticsProvider(sdkComponentImpl).get());
      return instance;
    }

    /**
     * One overload for each fragment type. The static type of the argument selects the overload,
     * and each overload forwards to its own injection helper.
     */
    @Override
    public void inject(NoFaceDetectedFragment noFaceDetectedFragment) {
      injectNoFaceDetectedFragment(noFaceDetectedFragment);
    }

    @Override
    public void inject(AvcIntroFragment avcIntroFragment) {
      injectAvcIntroFragment(avcIntroFragment);
    }
  }



  public static final class Builder {
    private SdkModule sdkModule;

    private Builder() {
    }

    public Builder sdkModule(SdkModule module) {
      // A null module is rejected here, at the setter, rather than later in build().
      this.sdkModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Deprecated
    public Builder documentsDataSourceModule(RepositoryProvidersKt module) {
      // Null is still rejected, but the module is not stored, so it has no effect on the built
      // component.
      Preconditions.checkNotNull(module);
      return this;
    }

    @Deprecated
    public Builder networkModule(FetcherProviderModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Deprecated
    public Builder sdkProductionModule(SingletonServiceHolder module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * sdkModule is the only module that reaches the component. The deprecated setters above accept
     * a module but drop it.
     */
    public AppComponent build() {
      // sdkModule must be set before a component is created.
      Preconditions.checkBuilderRequirement(sdkModule, SdkModule.class);
      return new SdkComponentImpl(sdkModule);
    }
  }



  /**
   * Each factory keeps the parent component so that child components read the parent's providers
   * instead of building their own.
   */
  private static final class HostComponentFactory implements AVCHostComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    private HostComponentFactory(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public AVCHostComponent create() {
      return new AVCHostComponentImpl(sdkComponentImpl);
    }
  }



  private static final class HeadTurnComponentFactory implements UiComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    private HeadTurnComponentFactory(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public UiComponent create() {
      return new PoaComponentImpl(sdkComponentImpl);
    }
  }



  private static final class FaceProcessorFactory implements NavigationComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    private FaceProcessorFactory(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public NavigationComponent create() {
      // Every create() call supplies a fresh NavigationModule, so no module state carries over
      // between navigation components.
      return new RestrictedDocumentSelectionHostComponentImpl(sdkComponentImpl, new NavigationModule());
    }
  }



  private static final class CaptureComponentFactory implements CameraComponent.Factory {
    private final AVCHostComponentImpl aVCHostComponentImpl;

    private final SdkComponentImpl sdkComponentImpl;

    private CaptureComponentFactory(SdkComponentImpl sdkComponentImpl,
        AVCHostComponentImpl aVCHostComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
      this.aVCHostComponentImpl = aVCHostComponentImpl;
    }

    @Override
    public CameraComponent create(boolean strictValidation) {
      // strictValidation is autoboxed from a primitive, so it is never null here.
      Preconditions.checkNotNull(strictValidation);
      return new CaptureComponentImpl(sdkComponentImpl, aVCHostComponentImpl, strictValidation);
    }
  }



  private static final class CaptureComponentImpl implements CameraComponent {
    private final SdkComponentImpl sdkComponentImpl;

    private Provider<CameraWrapper> provideCameraWrapperProvider;

    private Provider<HeadTurnGuidanceViewModel> provideHeadTurnGuidanceViewModelProvider;

    private Provider<CameraController> provideOnfidoCameraControllerProvider;

    private Provider<ViewFactory.Factory> factoryProvider;

    /**
     * The two parent components are stored before initialize runs, because initialize reads their
     * providers.
     */
    private CaptureComponentImpl(SdkComponentImpl sdkComponentImpl,
        AVCHostComponentImpl aVCHostComponentImpl, Boolean isMlKitAvailableParam) {
      this.sdkComponentImpl = sdkComponentImpl;
      this.aVCHostComponentImpl = aVCHostComponentImpl;

      initialize(isMlKitAvailableParam);

    }

    @Override
    public void inject(ActiveVideoCaptureFragment activeVideoCaptureFragment) {
      injectActiveVideoCaptureFragment(activeVideoCaptureFragment);
    }

    /**
     * A single injection hands out three separate scheduler sets: one direct, and one inside each
     * of the two TimerRunner instances.
     */
    private ActiveVideoCaptureFragment injectActiveVideoCaptureFragment(
        ActiveVideoCaptureFragment instance) {
      CaptureInjector.setCameraUseCase(instance, createCameraWrapperHolder());
      CaptureInjector.setCameraController(instance, provideOnfidoCameraControllerProvider.get());
      CaptureInjector.setHeadTurnGuidanceViewModel(instance, provideHeadTurnGuidanceViewModelProvider.get());
      CaptureInjector.setSchedulers(instance, SchedulersFactory.createSchedulers());
      CaptureInjector.setAnalyticsStore(instance, sdkComponentImpl.analyticsStoreProvider.get());
      // A new HapticFeedback is created for each injected fragment and is not shared.
      CaptureInjector.setHapticFeedback(instance, new HapticFeedback());
      // The timer runner and the capture helper are distinct objects, even though both come from
      // createCaptureHelper().
      CaptureInjector.setTimerRunner(instance, createCaptureHelper());
      CaptureInjector.setCaptureHelper(instance, createCaptureHelper());
      CaptureInjector.setAnnouncementService(instance, sdkComponentImpl.announcementService());
      CaptureInjector.setViewFactory(instance, factoryProvider.get());
      return instance;
    }

    /**
     * This builds a new CameraUseCase on every call. Only the wrapped CameraWrapper comes from the
     * provider.
     */
    private CameraUseCase createCameraWrapperHolder() {
      return new CameraUseCase(provideCameraWrapperProvider.get());
    }

    private TimerRunner createCaptureHelper() {
      return new TimerRunner(SchedulersFactory.createSchedulers());
    }
    private final CaptureComponentImpl activeVideoCaptureFragmentComponentImpl = this;

    private final AVCHostComponentImpl aVCHostComponentImpl;

    private Provider<CameraWrapperImpl> cameraWrapperImplProvider;

    private Provider<LocalPersistentRecorderSurfaceRepository> localPersistentRecorderSurfaceRepositoryProvider;

    private Provider<UnsupportedDeviceListSource> providePersistentRecorderSurfaceRepositoryProvider;

    private Provider<IsPersistentSurfaceSupportedUseCaseImpl> isPersistentSurfaceSupportedUseCaseImplProvider;

    private Provider<IsPersistentSurfaceSupportedUseCase> provideIsPersistentSurfaceSupportedUseCaseProvider;

    private Provider<CameraUseCase> surfaceSizeProvider;

    private Provider<CameraController> cameraRotationUtilProvider;

    private Provider<RecorderWrapperFactory> recorderWrapperFactoryProvider;

    private Provider<CaptureRecorderWrapper> provideRecorderWrapperProvider;

    private Provider<OnfidoCameraControllerImpl> onfidoCameraControllerImplProvider;

    private Provider<HeadTurnGuidanceViewModelImpl> headTurnGuidanceViewModelImplProvider;

    private Provider<ViewModelResult> provideOvalRectProvider;

    private Provider<TimerRunner> avcTimerProvider;

    private ActiveVideoCaptureViewModelImpl_Factory activeVideoCaptureViewModelImplProvider;

    private Provider<FaceAlignmentEvaluator> toFaceAlignmentMapperProvider;

    private Provider<MicAvailability> micAvailabilityHelperProvider;

    private Provider<AudioFocusHelper> audioFocusHelperProvider;

    private Provider<PreviewController> faceDetectorAvcTfliteResultMapperProvider;

    private Provider<PreviewContextHelper> blazeFaceModelProvider;

    private Provider<FaceDetectorAvcTflite> faceDetectorAvcTfliteProvider;

    private Provider<FaceDetectionPresenter> faceDetectorAvcMLKitProvider;

    private Provider<MotionFaceDetectorFactory> motionFaceDetectorFactoryProvider;

    private Provider<FaceAnalyzer> provideFaceDetectorProvider;

    private Provider<Boolean> isMLKitAvailableProvider;

    /**
     * Providers are passed by value into later factories, so each must be assigned before the
     * first line that reads it. Moving a line above its inputs hands a null provider to that
     * factory. The raw (Provider) casts below let a provider of an Impl type stand in for its
     * interface type, which needs this unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Boolean isMlKitAvailableParam) {
      // The camera wrapper is the root of the camera graph. The use case, controller and video
      // pipeline all read provideCameraWrapperProvider, so it must be set up first.
      this.cameraWrapperImplProvider = MotionVideoSessionFactory.create(sdkComponentImpl.contextProvider, aVCHostComponentImpl.foregroundCoroutineProvider);

      this.provideCameraWrapperProvider = DoubleCheck.provider((Provider) cameraWrapperImplProvider);

      // The surface repository runs on the SDK component's IO coroutine scope.
      this.localPersistentRecorderSurfaceRepositoryProvider = LocalPersistentRecorderSurfaceRepositoryFactory.create(sdkComponentImpl.provideIOCoroutineScopeProvider);

      this.providePersistentRecorderSurfaceRepositoryProvider = DoubleCheck.provider((Provider) localPersistentRecorderSurfaceRepositoryProvider);

      // This support check is shared. The recorder factory and the video pipeline both read the
      // same provider, so they agree on whether a persistent surface is used.
      this.isPersistentSurfaceSupportedUseCaseImplProvider = IsPersistentSurfaceSupportedUseCaseImplFactory.create(PlatformHelperFactory.create(), DefaultHelperFactory.create(), providePersistentRecorderSurfaceRepositoryProvider);

      this.provideIsPersistentSurfaceSupportedUseCaseProvider = DoubleCheck.provider((Provider) isPersistentSurfaceSupportedUseCaseImplProvider);

      this.surfaceSizeProvider = CameraUseCaseFactory.create(provideCameraWrapperProvider);

      this.cameraRotationUtilProvider = CameraControllerFactory.create(provideCameraWrapperProvider);

      // The recorder factory needs the surface support check and both camera-derived providers, so
      // all three must be assigned above.
      this.recorderWrapperFactoryProvider = RecorderWrapperFactoryFactory.create(sdkComponentImpl.contextProvider, provideIsPersistentSurfaceSupportedUseCaseProvider, surfaceSizeProvider, cameraRotationUtilProvider);

      // Recorder wrappers come from the recorder factory provider rather than from a direct
      // constructor.
      this.provideRecorderWrapperProvider = DoubleCheck.provider(RecorderWrapperFactory_ProvideRecorderWrapperFactory.create(recorderWrapperFactoryProvider));

      // The flag is fixed when the component is built, so every face detector this component
      // provides sees the same value.
      this.isMLKitAvailableProvider = MlKitAvailabilityFactory.create(isMlKitAvailableParam);

      this.faceDetectorAvcMLKitProvider = PreviewPresenterFactory.create(sdkComponentImpl.provideResourceHelperProvider, FaceDetectorConfigFactory.create(), DispatchersModule.DispatcherFactory.create());

      // The preview context helper and the preview controller below are the two inputs of the
      // Tflite detector, so both must be built before it.
      this.blazeFaceModelProvider = PreviewContextHelperFactory.create(sdkComponentImpl.contextProvider);

      this.faceDetectorAvcTfliteResultMapperProvider = PreviewControllerFactory.create(FaceDetectorConfigFactory.create(), YawAngleCalculatorFactory.create());

      this.faceDetectorAvcTfliteProvider = FaceDetectorAvcTfliteFactory.create(blazeFaceModelProvider, faceDetectorAvcTfliteResultMapperProvider, DispatchersModule.DispatcherFactory.create());

      // The ML Kit and Tflite detector providers must both exist before this factory is created.
      this.motionFaceDetectorFactoryProvider = MotionFaceDetectorProviderFactory.create(sdkComponentImpl.provideResourceHelperProvider, faceDetectorAvcMLKitProvider, faceDetectorAvcTfliteProvider);

      // The face detector takes both the ML Kit flag and a factory that holds both detector
      // variants. Both variants are wired whatever the flag says, and the choice between them is
      // left to these factories.
      this.provideFaceDetectorProvider = DoubleCheck.provider(MotionDetectorFactory.create(isMLKitAvailableProvider, motionFaceDetectorFactoryProvider));

      // The video pipeline joins the camera wrapper, recorder, surface support check and face
      // detector. All four must be assigned above.
      this.onfidoCameraControllerImplProvider = VideoPipelineFactory.create(provideCameraWrapperProvider, provideRecorderWrapperProvider, provideIsPersistentSurfaceSupportedUseCaseProvider, provideFaceDetectorProvider);

      this.provideOnfidoCameraControllerProvider = DoubleCheck.provider((Provider) onfidoCameraControllerImplProvider);

      // Head-turn guidance depends on the host's liveness detector, so it can only be built once
      // the host component is ready.
      this.headTurnGuidanceViewModelImplProvider = HeadTurnGuidanceFactory.create(aVCHostComponentImpl.provideLivenessDetectorProvider, sdkComponentImpl.provideResourceHelperProvider, DispatchersModule.DispatcherFactory.create());

      this.provideHeadTurnGuidanceViewModelProvider = DoubleCheck.provider((Provider) headTurnGuidanceViewModelImplProvider);

      // The oval rect value comes from an instance factory instead of being computed from other
      // providers.
      this.provideOvalRectProvider = DoubleCheck.provider(InstanceFactory.create());

      this.avcTimerProvider = AvcTimerFactory.create(DispatchersModule.DispatcherFactory.create());

      // The alignment checker is built from a default service and has no dependency on the camera
      // graph.
      this.toFaceAlignmentMapperProvider = FaceAlignmentCheckerFactory.create(DefaultServiceFactory.create());

      // The mic availability helper and the audio focus helper both read the SDK context and feed
      // the view model.
      this.micAvailabilityHelperProvider = ContextHelperFactory.create(sdkComponentImpl.contextProvider);

      this.audioFocusHelperProvider = ContextServiceFactory.create(sdkComponentImpl.contextProvider);

      // Arguments bind to the factory's parameters by position, thirteen in all. Any reordering,
      // including swapping DefaultTwoFactory and DefaultOneFactory, must match the create
      // signature exactly.
      this.activeVideoCaptureViewModelImplProvider = ActiveVideoCaptureViewModelImpl_Factory.create(provideOvalRectProvider, provideFaceDetectorProvider, provideOnfidoCameraControllerProvider, avcTimerProvider, provideHeadTurnGuidanceViewModelProvider, toFaceAlignmentMapperProvider, DefaultTwoFactory.create(), DefaultOneFactory.create(), sdkComponentImpl.providePermissionCheckerProvider, sdkComponentImpl.provideResourceHelperProvider, DispatchersModule.DispatcherFactory.create(), micAvailabilityHelperProvider, audioFocusHelperProvider);

      // The view-model factory wraps the concrete view-model factory. It has to come last because
      // it reads the provider assigned just above.
      this.factoryProvider = ActiveVideoCaptureViewModelFactoryCreator.create(activeVideoCaptureViewModelImplProvider);
    }
  }



  /**
   * Child component for the proof-of-address screens. It builds its providers once in its
   * constructor and reuses them for every fragment it injects.
   */
  private static final class PoaComponentImpl implements UiComponent {
    private final PoaComponentImpl poaComponentImpl = this;

    private final SdkComponentImpl sdkComponentImpl;

    private Provider<Repository> poaRepositoryProvider;

    private Provider<PoaDocumentSelectionViewModel> poaDocumentSelectionViewModelProvider;

    private Provider<PoaHostViewModel> poaHostViewModelProvider;

    private Provider<PoaVerifyAddressViewModel> poaVerifyAddressViewModelProvider;

    private Provider<PoaDocumentDetailsViewModel> poaDocumentDetailsViewModelProvider;

    private Provider<UploadPoaDocumentUseCase> uploadPoaDocumentUseCaseProvider;

    private Provider<PoaDocumentSubmissionViewModel> poaDocumentSubmissionViewModelProvider;

    /**
     * sdkComponentImpl must be assigned before initialize() runs, since every provider built there
     * reads from it.
     */
    private PoaComponentImpl(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
      initialize();
    }

    private void initialize() {
      this.poaRepositoryProvider = PoaRepositoryFactory.create(sdkComponentImpl.poaRepositoryDependencyProvider, sdkComponentImpl.poaRepositorySecondaryDependencyProvider);
      // poaRepositoryProvider must already be set here and at the use-case line below, because the
      // factories take the field's value at wiring time rather than reading it later.
      this.poaHostViewModelProvider = PoaHostViewModelFactory.create(poaRepositoryProvider, CaptureSchedulerModule.create(), sdkComponentImpl.poaHostViewModelDependencyProvider, MotionCommonModule.create());
      this.poaVerifyAddressViewModelProvider = PoaVerifyAddressViewModelFactory.create(sdkComponentImpl.viewModelDependencyProvider);
      this.poaDocumentSelectionViewModelProvider = PoaDocumentSelectionViewModelFactory.create(sdkComponentImpl.viewModelDependencyProvider);
      this.poaDocumentDetailsViewModelProvider = PoaDocumentDetailsViewModelFactory.create(sdkComponentImpl.viewModelDependencyProvider);
      // The upload use case is built on the same repository provider as the host ViewModel, so
      // both reach the repository through one provider object.
      this.uploadPoaDocumentUseCaseProvider = RepositoryBackedFactory.create(poaRepositoryProvider);
      // Schedulers and the object factory are created here at wiring time and captured by the
      // submission ViewModel factory.
      this.poaDocumentSubmissionViewModelProvider = PoaDocumentSubmissionViewModelFactory.create(sdkComponentImpl.viewModelDependencyProvider, CaptureSchedulerModule.create(), ObjectFactory.create(), uploadPoaDocumentUseCaseProvider);
    }

    private PoaHostFragment injectPoaHost(PoaHostFragment instance) {
      // Every screen injected here receives the base dependency first, before its screen-specific
      // members.
      ActiveVideoCaptureActivityInjector.injectBaseDependency(instance, sdkComponentImpl.baseScreenDependency());
      // A fresh PoaUtils and ImageUtils is created for each injection; these are not shared
      // between fragments.
      PoaHostMembersInjector.injectPoaUtils(instance, new PoaUtils());
      PoaHostMembersInjector.injectHostDependency(instance, sdkComponentImpl.poaHostDependency());
      // The fragment is given the provider, not a ViewModel, so it decides when to call get().
      PoaHostMembersInjector.injectViewModelProvider(instance, poaHostViewModelProvider);
      PoaHostMembersInjector.injectImageUtils(instance, new ImageUtils());
      PoaHostMembersInjector.injectConfig(instance, ModuleServiceFactory.provideConfig(sdkComponentImpl.sdkModule));
      return instance;
    }

    private DocumentSelectionFragment injectPoaDocumentSelection(
        DocumentSelectionFragment instance) {
      ActiveVideoCaptureActivityInjector.injectBaseDependency(instance, sdkComponentImpl.baseScreenDependency());
      DocumentSelectionFragmentMembersInjector.injectViewModelProvider(instance, poaDocumentSelectionViewModelProvider);
      return instance;
    }

    private VerifyAddressFragment injectPoaVerifyAddress(VerifyAddressFragment instance) {
      ActiveVideoCaptureActivityInjector.injectBaseDependency(instance, sdkComponentImpl.baseScreenDependency());
      VerifyAddressFragmentMembersInjector.injectViewModelProvider(instance, poaVerifyAddressViewModelProvider);
      return instance;
    }

    private DocumentDetailsFragment injectPoaDocumentDetails(DocumentDetailsFragment instance) {
      ActiveVideoCaptureActivityInjector.injectBaseDependency(instance, sdkComponentImpl.baseScreenDependency());
      DocumentDetailsFragmentMembersInjector.injectViewModelProvider(instance, poaDocumentDetailsViewModelProvider);
      DocumentDetailsFragmentMembersInjector.injectPoaUtils(instance, new PoaUtils());
      return instance;
    }

    private DocumentSubmissionFragment injectPoaDocumentSubmission(
        DocumentSubmissionFragment instance) {
      ActiveVideoCaptureActivityInjector.injectBaseDependency(instance, sdkComponentImpl.baseScreenDependency());
      DocumentSubmissionMembersInjector.injectImageUtils(instance, new ImageUtils());
      DocumentSubmissionMembersInjector.injectViewModelProvider(instance, poaDocumentSubmissionViewModelProvider);
      DocumentSubmissionMembersInjector.injectPoaUtils(instance, new PoaUtils());
      return instance;
    }

    /**
     * Each inject method runs the matching helper and discards the returned instance, since
     * members are set in place.
     */
    @Override
    public void inject(PoaHostFragment instance) {
      injectPoaHost(instance);
    }

    @Override
    public void inject(DocumentSelectionFragment instance) {
      injectPoaDocumentSelection(instance);
    }

    @Override
    public void inject(VerifyAddressFragment instance) {
      injectPoaVerifyAddress(instance);
    }

    @Override
    public void inject(DocumentDetailsFragment instance) {
      injectPoaDocumentDetails(instance);
    }

    @Override
    public void inject(DocumentSubmissionFragment instance) {
      injectPoaDocumentSubmission(instance);
    }
  }



  /**
   * Child component for the restricted document selection host, built from a navigation module
   * supplied per instance.
   */
  private static final class RestrictedDocumentSelectionHostComponentImpl
      implements NavigationComponent {
    private final RestrictedDocumentSelectionHostComponentImpl
        restrictedDocumentSelectionHostComponentImpl = this;

    private final SdkComponentImpl sdkComponentImpl;

    private Provider<Navigator2> provideNavigatorProvider;

    private Provider<Navigator> provideOnfidoNavigationProvider;

    private Provider<NavigationManagerHolder> provideNavigationManagerHolderProvider;

    private ViewModelDelegateFactory restrictedDocumentHostViewModelProvider;

    private Provider<DocumentsViewModel.Factory> factoryProvider;

    private Provider<SupportedDocumentsPresenter> restrictedDocumentSelectionViewModelProvider;

    /**
     * The navigation module is used only while wiring and is not stored; only the providers built
     * from it outlive the constructor.
     */
    private RestrictedDocumentSelectionHostComponentImpl(
        SdkComponentImpl sdkComponentImpl, NavigationModule navigationModuleParam) {
      this.sdkComponentImpl = sdkComponentImpl;
      initialize(navigationModuleParam);
    }

    private void initialize(final NavigationModule navigationModuleParam) {
      // This navigation provider has to be assigned first: the next two lines read the field and
      // pass its current value, so moving them above this line would hand them null. Both of them
      // receive this same provider object.
      this.provideOnfidoNavigationProvider = DoubleCheck.provider(NavigatorFactory.create(navigationModuleParam, CaptureSchedulerModule.create()));
      this.provideNavigatorProvider = ProvideNavigatorFactory.create(navigationModuleParam, provideOnfidoNavigationProvider);
      this.provideNavigationManagerHolderProvider = NavigationFactory.create(navigationModuleParam, provideOnfidoNavigationProvider);
      // This depends on both navigation providers above, and the documents factory on the next
      // line depends on this one, so the order of these assignments must stay as it is.
      this.restrictedDocumentHostViewModelProvider = ViewModelDelegateFactory.create(provideNavigatorProvider, provideNavigationManagerHolderProvider, sdkComponentImpl.documentHostDependencyProvider, sdkComponentImpl.documentSelectionDependencyProvider, sdkComponentImpl.viewModelDependencyProvider, sdkComponentImpl.documentHostSecondaryDependencyProvider);
      this.factoryProvider = DocumentsViewModelFactory.create(restrictedDocumentHostViewModelProvider);
      this.restrictedDocumentSelectionViewModelProvider = SupportedDocumentsPresenterFactory.create(sdkComponentImpl.documentSelectionDependencyProvider);
    }

    private DocumentsFragment injectRestrictedDocumentHost(DocumentsFragment instance) {
      ActiveVideoCaptureActivityInjector.injectBaseDependency(instance, sdkComponentImpl.baseScreenDependency());
      // Unlike the other fragments, this one receives a factory taken from the provider at
      // injection time, not the provider itself, so each injection calls get() once.
      DocumentsViewModelMembersInjector.injectFactory(instance, factoryProvider.get());
      return instance;
    }

    private ContentFragment injectRestrictedDocumentSelection(ContentFragment instance) {
      // ContentFragment is the only fragment here that gets no base screen dependency; it is given
      // only its presenter provider.
      ContentFragmentMembersInjector.injectViewModelProvider(instance, restrictedDocumentSelectionViewModelProvider);
      return instance;
    }

    @Override
    public void inject(DocumentsFragment instance) {
      injectRestrictedDocumentHost(instance);
    }

    @Override
    public void inject(ContentFragment instance) {
      injectRestrictedDocumentSelection(instance);
    }
  }
}
