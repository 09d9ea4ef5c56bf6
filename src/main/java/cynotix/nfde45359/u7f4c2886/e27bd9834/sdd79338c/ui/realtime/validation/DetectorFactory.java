/*
 * Dagger factory that creates AutoCaptureFrameProcessor instances from five injected providers.
 * get resolves every provider each time it is called and passes the results to newInstance, which
 * calls the constructor directly, while create only wraps the providers in a new factory. The
 * factory caches nothing, so whether a processor receives shared or fresh dependencies depends
 * entirely on how each provider is bound.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.realtime.validation;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.sdk.api.capture.validation.model.DetectionModeSelector;
import com.sdk.api.capture.validation.model.OnDeviceValidationTransformer;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector;

public final class DetectorFactory implements Factory<AutoCaptureFrameProcessor> {
  private final Provider<DetectionModeSelector> realTimeDocumentValidationsManagerProvider;

  private final Provider<OnDeviceValidationTransformer> onDeviceValidationTransformerProvider;

  private final Provider<NativeDetector> nativeDetectorProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<RemoteConfig> onfidoRemoteConfigProvider;

  public DetectorFactory(
      Provider<DetectionModeSelector> realTimeDocumentValidationsManagerProvider,
      Provider<OnDeviceValidationTransformer> onDeviceValidationTransformerProvider,
      Provider<NativeDetector> nativeDetectorProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<RemoteConfig> onfidoRemoteConfigProvider) {
    this.realTimeDocumentValidationsManagerProvider = realTimeDocumentValidationsManagerProvider;
    this.onDeviceValidationTransformerProvider = onDeviceValidationTransformerProvider;
    this.nativeDetectorProvider = nativeDetectorProvider;
    this.schedulersProvider = schedulersProvider;
    this.onfidoRemoteConfigProvider = onfidoRemoteConfigProvider;
  }

  @Override
  public AutoCaptureFrameProcessor get() {
    // The argument order must match newInstance and the AutoCaptureFrameProcessor constructor; all
    // five types differ, so a swapped pair fails to compile rather than injecting the wrong
    // object.
    return newInstance(realTimeDocumentValidationsManagerProvider.get(), onDeviceValidationTransformerProvider.get(),
        nativeDetectorProvider.get(), schedulersProvider.get(), onfidoRemoteConfigProvider.get());
  }

  /**
   * Stores the providers only; no dependency is resolved until get is called.
   */
  public static DetectorFactory create(
      Provider<DetectionModeSelector> realTimeDocumentValidationsManagerProvider,
      Provider<OnDeviceValidationTransformer> onDeviceValidationTransformerProvider,
      Provider<NativeDetector> nativeDetectorProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<RemoteConfig> onfidoRemoteConfigProvider) {
    return new DetectorFactory(realTimeDocumentValidationsManagerProvider, onDeviceValidationTransformerProvider, nativeDetectorProvider, schedulersProvider, onfidoRemoteConfigProvider);
  }

  /**
   * Builds a processor straight from already resolved dependencies without any provider, passing
   * them through unchanged and adding no checks of its own.
   */
  public static AutoCaptureFrameProcessor newInstance(
      DetectionModeSelector realTimeDocumentValidationsManager,
      OnDeviceValidationTransformer onDeviceValidationTransformer, NativeDetector nativeDetector,
      SchedulerProvider schedulers, RemoteConfig remoteConfig) {
    return new AutoCaptureFrameProcessor(realTimeDocumentValidationsManager, onDeviceValidationTransformer, nativeDetector, schedulers, remoteConfig);
  }
}
