package com.app.mobile.sdk.capture.core.di;

import javax.inject.Provider;
import com.app.wiring.internal.MlKitAvailabilityFactory;
import dagger.internal.DoubleCheck;
import com.app.sdk.flow.base.util.DefaultHelperFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.di.host.AVCHostComponent;
import com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera.CameraComponent;
import com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera.InstanceFactory;
import com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera.MotionDetectorFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.di.camera.RecorderWrapperFactory_ProvideRecorderWrapperFactory;
import com.quanenix.android.sdk.capture.internal.ui.face.capture.avc.dialog.NoFaceDetectedFragment;
import com.dallavex.android.sdk.core.internal.features.video.core.avc.guidance.AvcIntroFragment;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.util.AvcTimerFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.util.PlatformHelperFactory;
import com.app.mobile.client.core.feature.ui.screen.core.platform.core.util.TimerRunner;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.overlay.util.ViewModelResult;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.overlay.mapper.FaceDetectorConfigFactory;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraUseCaseFactory;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraUseCase;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraControllerFactory;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraController;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.MotionFaceDetectorProviderFactory;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.MotionFaceDetectorFactory;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.OnfidoCameraController;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.OnfidoCameraControllerImpl;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.VideoPipelineFactory;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper.MotionVideoSessionFactory;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper.CameraWrapper;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.wrapper.CameraWrapperImpl;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.face.FaceAnalyzer;
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.PreviewPresenterFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.face.FaceDetectionPresenter;
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.PreviewController;
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.PreviewControllerFactory;
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.YawAngleCalculatorFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.face.FaceDetectorAvcTflite;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.face.FaceDetectorAvcTfliteFactory;
import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.face.landmarks.PreviewContextHelper;
import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.face.landmarks.PreviewContextHelperFactory;
import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder.CaptureRecorderWrapper;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.recorder.RecorderWrapperFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.recorder.RecorderWrapperFactoryFactory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport.IsPersistentSurfaceSupportedUseCaseImpl;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.recorder.devicesupport.IsPersistentSurfaceSupportedUseCase;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.recorder.devicesupport.LocalPersistentRecorderSurfaceRepository;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport.UnsupportedDeviceListSource;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.recorder.devicesupport.IsPersistentSurfaceSupportedUseCaseImplFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.recorder.devicesupport.LocalPersistentRecorderSurfaceRepositoryFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.viewmodel.ActiveVideoCaptureViewModelImpl_Factory;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util.MicAvailability;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util.ContextServiceFactory;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util.DefaultServiceFactory;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util.ContextHelperFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.viewmodel.util.AudioFocusHelper;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.viewmodel.ActiveVideoCaptureViewModelFactory;
import com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.viewmodel.ActiveVideoCaptureViewModelFactoryCreator;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment.DefaultOneFactory;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment.DefaultTwoFactory;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment.FaceAlignmentEvaluator;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment.FaceAlignmentCheckerFactory;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceFactory;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModelImpl;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModel;

// Dependency wiring for the active video capture components.
public final class ActiveVideoCaptureComponents {
  /**
   * Host-level component for the capture fragments. The capture component reads its foreground
   * coroutine and liveness detector providers.
   */
  private static final class AVCHostComponentImpl implements AVCHostComponent {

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

  /**
   * Capture-scoped wiring. It takes context, resource helper, permission checker and IO scope from
   * the SDK component, and the foreground coroutine and liveness detector providers from the host
   * component. Field names do not always match the type held, so go by the declared type.
   */
  private static final class CaptureComponentImpl implements CameraComponent {
    private final CaptureComponentImpl activeVideoCaptureFragmentComponentImpl = this;

    private final SdkComponentImpl sdkComponentImpl;

    private final AVCHostComponentImpl aVCHostComponentImpl;

    private Provider<CameraWrapperImpl> cameraWrapperImplProvider;

    private Provider<CameraWrapper> provideCameraWrapperProvider;

    private Provider<LocalPersistentRecorderSurfaceRepository> localPersistentRecorderSurfaceRepositoryProvider;

    private Provider<UnsupportedDeviceListSource> providePersistentRecorderSurfaceRepositoryProvider;

    private Provider<IsPersistentSurfaceSupportedUseCaseImpl> isPersistentSurfaceSupportedUseCaseImplProvider;

    private Provider<IsPersistentSurfaceSupportedUseCase> provideIsPersistentSurfaceSupportedUseCaseProvider;

    private Provider<CameraUseCase> surfaceSizeProvider;

    private Provider<CameraController> cameraRotationUtilProvider;

    private Provider<RecorderWrapperFactory> recorderWrapperFactoryProvider;

    private Provider<CaptureRecorderWrapper> provideRecorderWrapperProvider;

    private Provider<OnfidoCameraControllerImpl> onfidoCameraControllerImplProvider;

    private Provider<OnfidoCameraController> provideOnfidoCameraControllerProvider;

    private Provider<HeadTurnGuidanceViewModelImpl> headTurnGuidanceViewModelImplProvider;

    private Provider<HeadTurnGuidanceViewModel> provideHeadTurnGuidanceViewModelProvider;

    private Provider<ViewModelResult> provideOvalRectProvider;

    private Provider<TimerRunner> avcTimerProvider;

    private ActiveVideoCaptureViewModelImpl_Factory activeVideoCaptureViewModelImplProvider;

    private Provider<FaceAlignmentEvaluator> toFaceAlignmentMapperProvider;

    private Provider<MicAvailability> micAvailabilityHelperProvider;

    private Provider<AudioFocusHelper> audioFocusHelperProvider;

    private Provider<ActiveVideoCaptureViewModelFactory.Factory> factoryProvider;

    private Provider<PreviewController> faceDetectorAvcTfliteResultMapperProvider;

    private Provider<PreviewContextHelper> blazeFaceModelProvider;

    private Provider<FaceDetectorAvcTflite> faceDetectorAvcTfliteProvider;

    private Provider<FaceDetectionPresenter> faceDetectorAvcMLKitProvider;

    private Provider<MotionFaceDetectorFactory> motionFaceDetectorFactoryProvider;

    private Provider<FaceAnalyzer> provideFaceDetectorProvider;

    private Provider<Boolean> isMLKitAvailableProvider;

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
}
