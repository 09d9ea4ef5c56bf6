package com.app.mobile.sdk.capture.core.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera.CameraComponent;
import com.app.mobile.sdk.capture.component.motion.video.capture.di.host.AVCHostComponent;
import com.app.mobile.client.core.feature.ui.screen.core.platform.core.util.TimerRunner;
import com.app.mobile.sdk.capture.component.motion.video.capture.liveness.capture.controller.CameraController;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraUseCase;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper.CameraWrapper;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.fa26eb059.ActiveVideoCaptureFragment;
import com.app.mobile.sdk.capture.component.motion.video.capture.liveness.capture.screen.CaptureInjector;
import com.app.mobile.sdk.capture.component.motion.video.capture.liveness.capture.view.ViewFactory;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModel;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network.FetcherProviderModule;
import com.app.platform.sdk.module.feature.objects.HapticFeedback;
import com.sdk.android.client.feature.ui.document.di.NavigationComponent;
import com.sdk.android.client.feature.ui.document.di.NavigationModule;
import com.app.features.flow.sdk.ui.screens.di.UiComponent;

/**
 * Holds the builder for the app component and the factories for the child components that hang off
 * it.
 */
public final class DaggerSdkComponent {

  public static final class Builder {
    private ServiceModule sdkModule;

    private Builder() {
    }

    public Builder sdkModule(ServiceModule module) {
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
      Preconditions.checkBuilderRequirement(sdkModule, ServiceModule.class);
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

    private CaptureComponentImpl(SdkComponentImpl sdkComponentImpl,
        AVCHostComponentImpl aVCHostComponentImpl, Boolean strictValidation) {
      this.sdkComponentImpl = sdkComponentImpl;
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
  }
}
