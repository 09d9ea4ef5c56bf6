/*
 * Builds a two-level object graph for document capture using Dagger's runtime helpers. factory()
 * hands out a component factory whose create(context, descriptor, json) null-checks its arguments
 * and builds a container. The container wires the detectors and validation state that its screens
 * share, plus a chain from context and JSON through storage, preferences and signals to device
 * metadata. getDocumentCaptureViewComponentFactory() then creates one view component per binding
 * and options pair, and that component wires camera, validation, frame-analysis and overlay
 * providers that read the container's fields. Providers are lazy, so nothing heavy is built until
 * getDocumentCapturePresenter() or getDocumentCaptureListenerHelper() is first called.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.e02b85306.p599e7ee7.documentcapture.di;

import android.content.Context;

import kotlinx.serialization.json.Json;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import com.app.sdk.flow.base.util.SignalProcessorFactory;
import com.app.sdk.flow.base.util.PreferencesStore;
import com.app.sdk.flow.base.util.DeviceMetadataProvider;
import com.app.sdk.flow.base.util.PreferencesStoreFactory;
import com.app.sdk.flow.base.util.LoggerFactory;
import com.app.sdk.flow.base.analytics.IdentityInteractorFactory;
import com.app.sdk.flow.base.analytics.IdentityInteractor;
import sdk.core.internal.fingerprint.device.signals.UuidSignalFactory;
import sdk.core.internal.fingerprint.device.signals.SignalInstanceFactory;
import sdk.core.internal.fingerprint.device.signals.SignalExtractor;
import sdk.core.internal.fingerprint.device.signals.SignalFactory;
import com.sdk.api.capture.validation.model.DetectionModeSelector;
import com.sdk.api.capture.validation.model.OnDeviceValidationTransformer;
import com.sdk.api.capture.validation.model.PostCaptureValidationsManager;
import com.sdk.api.capture.validation.model.BarcodeValidationSuspender;
import com.sdk.mobile.vision.scanner.core.model.DocumentProcessingUseCase;
import com.quanenix.android.sdk.core.features.validation.AppDependency;
import com.quanenix.android.sdk.capture.ui.camera.document.DocumentCaptureConfig;
import com.example.android.sdk.core.document.analysis.impl.service.DefaultConfigFactory;
import com.example.android.sdk.core.document.analysis.impl.service.DocumentCaptureFactory;
import com.example.android.sdk.core.document.analysis.impl.service.DocumentAnalysisResultsMapperFactory;
import com.example.android.sdk.core.document.analysis.impl.service.DocumentAnalysisNotifier;
import com.example.android.sdk.core.document.analysis.impl.service.CaptureFrameProcessor;
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PreviewPictureCapturer;
import com.example.android.sdk.capture.ui.camera.core.overlay.DocumentEventProcessorFactory;
import com.example.android.sdk.capture.ui.camera.core.overlay.OverlayPresenter;
import com.sdk.vision.scanner.core.ui.document.internal.capture.processor.TakePictureTransformer;
import com.sdk.vision.scanner.core.ui.document.internal.capture.processor.TakePictureEventProcessorFactory;
import com.sdk.vision.scanner.core.ui.document.internal.capture.processor.DocumentAnalysisTransformer;
import com.sdk.vision.scanner.core.ui.document.internal.capture.processor.ViewEventProcessorFactory;
import com.sdk.vision.scanner.core.ui.document.internal.capture.processor.DocumentOverlayController;
import com.sdk.vision.scanner.core.ui.document.internal.capture.processor.DocumentOverlayImageEventProcessor;
import com.sdk.vision.scanner.core.ui.document.internal.capture.processor.DocumentOverlayImageEventProcessorFactory;
import com.selbetra.android.sdk.capture.ui.camera.internal.document.auto.picture.TakePictureHelperFactory;
import com.selbetra.android.sdk.capture.ui.camera.internal.document.auto.picture.DocumentCapturePresenterFactory;
import com.dallavex.android.sdk.capture.document.analysis.internal.autocapture.domain.controller.TakePictureSuccessHelper;
import com.dallavex.android.sdk.capture.document.analysis.internal.autocapture.domain.controller.AutoCaptureController;
import com.example.android.sdk.capture.ui.camera.core.overlay.model.DocumentCaptureDescriptor;
import com.app.platform.sdk.module.feature.storage.Storage;
import com.app.platform.sdk.module.feature.storage.DataSourceFactory;
import com.quanenix.android.sdk.capture.ui.camera.view.CameraSourcePreview;
import com.quanenix.android.sdk.core.nativedetection.NativeDetectorFactory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector;
import com.valvono.mobile.android.sdk.detection.text.HelperFactory;
import com.valvono.mobile.android.sdk.detection.text.MrzDetector;
import com.valvono.mobile.android.sdk.detection.text.ServiceFactory;
import com.dallavex.android.sdk.internal.detector.document.FaceOnDocumentDetectorGoogle;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.w81e7fb83.j4c286ef8.FaceOnDocumentDetectorFactory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.w81e7fb83.j4c286ef8.ScannerDocumentDetectorFactory;
import com.app.mobile.sdk.capture.core.di.SchedulersFactory;
import com.app.mobile.sdk.capture.core.di.SecondSingletonServiceProvider;
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig;
import com.dallavex.android.sdk.core.detector.document.BarcodeDocumentDetector;
import com.dallavex.android.sdk.core.detector.document.ScannerConfigFactory;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.DocumentCaptureBinding;

/**
 * Generated-style dependency graph for document capture: a container component holding
 * the shared detectors and a view component created per capture screen.
 */
public final class DocumentCaptureComponents {
    /**
     * Private with no instances, so the graph can only be reached through the static factory()
     * method.
     */
    private DocumentCaptureComponents() {
    }

    /**
     * Each call returns a new factory that holds no state, and no container exists until create is
     * called on it.
     */
    public static DocumentCaptureComponent.Factory factory() {
        return new DocumentCaptureComponentFactoryImpl();
    }

    /**
     * Graph for one capture screen, tied to a single binding and options pair. It reaches shared
     * detectors and validation state through the container reference, so everything memoized there
     * is shared by every screen from that container.
     */
    private static final class DocumentCaptureViewComponentImpl implements DocumentCaptureSubcomponent {
        private Provider<PreviewPictureCapturer> cameraServiceImplProvider;
        private Provider<AutoCaptureController> documentCaptureComponentAutoCaptureHelperProvider;
        private Provider<DocumentAnalysisNotifier> documentCaptureListenerHelperProvider;
        private Provider<OverlayPresenter> documentCapturePresenterProvider;
        private Provider<DocumentOverlayController> documentCaptureViewEventProcessorProvider;
        private Provider<DocumentOverlayImageEventProcessor> documentOverlayImageEventProcessorProvider;
        private Provider<DocumentProcessingUseCase> documentProcessingUseCaseProvider;
        private Provider<IdentityInteractor> identityInteractorProvider;
        private Provider<DocumentAnalysisTransformer> onCameraFrameViewEventProcessorProvider;
        private Provider<OnDeviceValidationTransformer> onDeviceValidationTransformerProvider;
        private Provider<PostCaptureValidationsManager> postCaptureDocumentValidationsManagerProvider;
        private Provider<CaptureFrameProcessor> postTakePictureResultsHelperProvider;
        private Provider<CameraSourcePreview> provideCameraSourcePreviewProvider;
        private Provider<MrzDetector> provideMRZDetectorProvider;
        private Provider<DetectionModeSelector> realTimeDocumentValidationsManagerProvider;
        private Provider<TakePictureTransformer> takePictureEventProcessorProvider;
        private Provider<TakePictureSuccessHelper> takePictureSuccessHelperProvider;
        private final DocumentCaptureViewComponentImpl documentCaptureViewComponentImpl = this;
        private Provider<DocumentCaptureBinding> bindingProvider;
        /**
         * Source of the shared providers read throughout initialize; it must be non-null before
         * initialize runs.
         */
        private final DocumentCaptureContainerImpl documentCaptureContainerImpl;
        private Provider<DocumentCaptureConfig> optionsProvider;

        /**
         * The container is assigned before initialize is called because initialize reads the
         * container's provider fields at once. With the two steps swapped, the first factory call
         * would dereference a null container.
         */
        private DocumentCaptureViewComponentImpl(DocumentCaptureContainerImpl documentCaptureContainerImpl, DocumentCaptureBinding documentCaptureBinding, DocumentCaptureConfig documentCaptureOptions) {
            this.documentCaptureContainerImpl = documentCaptureContainerImpl;
            initialize(documentCaptureBinding, documentCaptureOptions);
        }

        /**
         * Order matters for providers passed directly into a create call, because they are read at
         * that moment. For example, takePictureEventProcessorProvider must be set before
         * ViewEventProcessorFactory.create receives it, or that factory would get null. Lambdas
         * that read this.field only need the field set before their first get().
         */
        private void initialize(DocumentCaptureBinding documentCaptureBinding, DocumentCaptureConfig documentCaptureOptions) {
            // Runs first because it depends only on the container's descriptor provider and
            // the app graph's SchedulersFactory, not on anything built later in this method.
            this.documentOverlayImageEventProcessorProvider = DocumentOverlayImageEventProcessorFactory.create(this.documentCaptureContainerImpl.documentCaptureDescriptorProvider, SchedulersFactory.create());
            // Wrapping the binding lets the camera-view lambda read it at get() time, like any
            // other dependency.
            this.bindingProvider = InstanceFactory.create(documentCaptureBinding);
            // Not memoized: each get() calls provideCameraView again with the same binding.
            Provider<CameraSourcePreview> cameraSourcePreviewProvider = () -> CaptureViewModule.Companion.provideCameraView(this.bindingProvider.get());
            this.provideCameraSourcePreviewProvider = cameraSourcePreviewProvider;
            // Each get() builds a new PreviewPictureCapturer over a fresh camera-view lookup, so
            // every consumer of this provider gets its own capturer.
            this.cameraServiceImplProvider = () -> new PreviewPictureCapturer(cameraSourcePreviewProvider.get());
            this.identityInteractorProvider = IdentityInteractorFactory.create(this.documentCaptureContainerImpl.contextProvider, this.documentCaptureContainerImpl.deviceMetadataProvider);
            // Context is read only when the detector is requested. The service and helper
            // factories are passed as method references, so nothing is obtained from them until
            // provideMrzDetector invokes those references.
            this.provideMRZDetectorProvider = () -> CaptureViewModule.Companion.provideMrzDetector(this.documentCaptureContainerImpl.contextProvider.get(), ServiceFactory.create()::get, HelperFactory.create()::get);
            // The native detector is fetched eagerly from the container's memoized provider, while
            // the MRZ, barcode and face detectors are passed as suppliers. Barcode and face
            // resolve to container-wide single instances, but each call of the MRZ supplier builds
            // a new detector.
            Provider<OnDeviceValidationTransformer> onDeviceValidationTransformerFactory = () -> new OnDeviceValidationTransformer(this.documentCaptureContainerImpl.nativeDetectorProvider.get(), this.provideMRZDetectorProvider::get, this.documentCaptureContainerImpl.provideBarcodeDetectorProvider::get, this.documentCaptureContainerImpl.provideFaceOnDocumentDetectorProvider::get);
            this.onDeviceValidationTransformerProvider = onDeviceValidationTransformerFactory;
            // Each get() creates a fresh DetectionModeSelector and OnDeviceValidationTransformer.
            // The retained validations result and barcode suspender still come from the
            // container's memoized providers, so post-capture checks from every screen write into
            // the same shared state.
            this.postCaptureDocumentValidationsManagerProvider = () -> new PostCaptureValidationsManager(new DetectionModeSelector(), onDeviceValidationTransformerFactory.get(), this.documentCaptureContainerImpl.provideRetainableValidationsResultProvider.get(), this.documentCaptureContainerImpl.barcodeValidationSuspenderProvider.get(), this.documentCaptureContainerImpl.remoteConfigProvider.get());
            // The camera service is bound to a supertype, hence the raw provider casts below.
            Provider<CaptureFrameProcessor> postTakePictureResultsHelper = DocumentCaptureFactory.create((Provider) this.cameraServiceImplProvider, LoggerFactory.create(), this.postCaptureDocumentValidationsManagerProvider, this.documentCaptureContainerImpl.documentCaptureDescriptorProvider, DocumentAnalysisResultsMapperFactory.create());
            this.postTakePictureResultsHelperProvider = postTakePictureResultsHelper;
            // The success helper is built over the same post-take-picture provider kept in the
            // local variable above, so it and the field refer to one provider object.
            this.takePictureSuccessHelperProvider = TakePictureHelperFactory.create(postTakePictureResultsHelper, SchedulersFactory.create());
            // The listener helper is wrapped with DoubleCheck.provider, unlike most providers here.
            // The same wrapped provider is passed to the take-picture processor, the auto-capture
            // helper and the frame processor, and getDocumentCaptureListenerHelper() returns from
            // it too.
            Provider<DocumentAnalysisNotifier> listenerHelperProvider = DoubleCheck.provider(DefaultConfigFactory.create());
            this.documentCaptureListenerHelperProvider = listenerHelperProvider;
            this.takePictureEventProcessorProvider = TakePictureEventProcessorFactory.create((Provider) this.cameraServiceImplProvider, this.takePictureSuccessHelperProvider, listenerHelperProvider, SchedulersFactory.create());
            // A separate selector per get(), independent of the one created inside each
            // post-capture manager.
            this.realTimeDocumentValidationsManagerProvider = DetectionModeSelector::new;
            // Each get() builds a new use case with its own selector and on-device transformer. It
            // shares the container's native detector, retained validations result, suspender and
            // schedulers.
            this.documentProcessingUseCaseProvider = () -> new DocumentProcessingUseCase(this.documentCaptureContainerImpl.nativeDetectorProvider.get(), this.realTimeDocumentValidationsManagerProvider.get(), this.onDeviceValidationTransformerProvider.get(), this.documentCaptureContainerImpl.provideRetainableValidationsResultProvider.get(), this.documentCaptureContainerImpl.barcodeValidationSuspenderProvider.get(), this.documentCaptureContainerImpl.schedulersProvider.get(), this.documentCaptureContainerImpl.remoteConfigProvider.get());
            // Assigned just before the presenter factory below, which receives this provider
            // directly and so needs it set first.
            this.optionsProvider = InstanceFactory.create(documentCaptureOptions);
            // The listener helper passed here is the same memoized provider given to the
            // take-picture processor, so the auto-capture controller notifies the same object.
            this.documentCaptureComponentAutoCaptureHelperProvider = DocumentCapturePresenterFactory.create(this.optionsProvider, this.takePictureSuccessHelperProvider, (Provider) this.cameraServiceImplProvider, SchedulersFactory.create(), this.documentCaptureListenerHelperProvider);
            // Each get() builds a new analysis transformer and a new processing use case. The
            // listener helper is still the one memoized instance, so frame results from every
            // transformer reach the same notifier.
            Provider<DocumentAnalysisTransformer> cameraFrameProcessorProvider = () -> new DocumentAnalysisTransformer(this.documentProcessingUseCaseProvider.get(), this.documentCaptureContainerImpl.nativeDetectorProvider.get(), this.documentCaptureContainerImpl.schedulersProvider.get(), this.documentCaptureContainerImpl.documentCaptureDescriptorProvider.get(), DocumentAnalysisResultsMapperFactory.create().get(), this.documentCaptureListenerHelperProvider.get(), this.documentCaptureComponentAutoCaptureHelperProvider.get());
            this.onCameraFrameViewEventProcessorProvider = cameraFrameProcessorProvider;
            // Joins the overlay-image, take-picture and frame-analysis processors with the
            // descriptor. The two field providers passed here were both assigned earlier in this
            // method.
            Provider<DocumentOverlayController> viewEventProcessorProvider = ViewEventProcessorFactory.create(this.documentCaptureContainerImpl.documentCaptureDescriptorProvider, this.documentOverlayImageEventProcessorProvider, this.takePictureEventProcessorProvider, cameraFrameProcessorProvider);
            this.documentCaptureViewEventProcessorProvider = viewEventProcessorProvider;
            // The presenter sits at the end of the chain and, like the listener helper, is wrapped
            // with DoubleCheck.provider.
            this.documentCapturePresenterProvider = DoubleCheck.provider(DocumentEventProcessorFactory.create(viewEventProcessorProvider, SchedulersFactory.create()));
        }

        /**
         * The first call resolves the whole chain down to camera and detectors. Later calls on
         * this component return that same presenter, while a second view component gets a
         * presenter of its own.
         */
        @Override
        public OverlayPresenter getDocumentCapturePresenter() {
            return this.documentCapturePresenterProvider.get();
        }

        @Override
        public DocumentAnalysisNotifier getDocumentCaptureListenerHelper() {
            // Returns the same memoized notifier that the take-picture processor, auto-capture
            // controller and frame transformers received. A listener registered on it therefore
            // sees events from all three.
            return this.documentCaptureListenerHelperProvider.get();
        }
    }

    /**
     * One per factory create call. Every field wrapped in DoubleCheck.provider yields a single
     * instance for the container's lifetime, shared by all view components it creates.
     */
    private static final class DocumentCaptureContainerImpl implements DocumentCaptureComponent {
        private Provider<BarcodeDocumentDetector> barcodeDetectorGoogleProvider;
        private Provider<BarcodeValidationSuspender> barcodeValidationSuspenderProvider;
        private Provider<Context> contextProvider;
        private Provider<DeviceMetadataProvider> deviceMetadataProvider;
        private Provider<DocumentCaptureDescriptor> documentCaptureDescriptorProvider;
        private final DocumentCaptureContainerImpl documentCaptureContainerImpl = this;
        private Provider<FaceOnDocumentDetectorGoogle> faceOnDocumentDetectorGoogleProvider;
        private Provider<Json> jsonParserProvider;
        private Provider<NativeDetector> nativeDetectorProvider;
        private Provider<com.dallavex.android.sdk.core.detector.document.DocumentDetector> provideBarcodeDetectorProvider;
        private Provider<com.dallavex.android.sdk.internal.detector.document.DocumentDetector> provideFaceOnDocumentDetectorProvider;
        private Provider<AppDependency> provideRetainableValidationsResultProvider;
        private Provider<Storage> sharedPreferencesDataSourceProvider;
        private Provider<SignalExtractor> signalExtractorProvider;
        private Provider<SignalFactory> signalFactoryProvider;
        /**
         * The raw descriptor is kept beside its provider so the getter can return it without a
         * provider lookup.
         */
        private final DocumentCaptureDescriptor documentCaptureDescriptor;
        private Provider<PreferencesStore> uuidProvider;
        /**
         * Field initializers run before the constructor body, so these two providers already exist
         * when the lambdas built in initialize read them.
         */
        private final Provider<SchedulerProvider> schedulersProvider = SchedulersFactory.create();
        private final Provider<RemoteConfig> remoteConfigProvider = SecondSingletonServiceProvider.create();

        /**
         * Stores the descriptor first, then wires the providers from the same three arguments.
         */
        private DocumentCaptureContainerImpl(Context context, DocumentCaptureDescriptor documentCaptureDescriptor, Json json) {
            this.documentCaptureDescriptor = documentCaptureDescriptor;
            initialize(context, documentCaptureDescriptor, json);
        }

        /**
         * Each step of the storage-to-metadata chain takes the previous step's provider rather
         * than an instance, so nothing in it runs until device metadata is first requested.
         */
        private void initialize(Context context, DocumentCaptureDescriptor documentCaptureDescriptor, Json json) {
            this.documentCaptureDescriptorProvider = InstanceFactory.create(documentCaptureDescriptor);
            this.contextProvider = InstanceFactory.create(context);
            // Memoized per container. Two screens opened from one container use the same
            // NativeDetector, while a second container builds its own.
            this.nativeDetectorProvider = DoubleCheck.provider(NativeDetectorFactory.create());
            // Fully qualified: the component's nested Factory interface shadows the simple name here.
            dagger.internal.Factory<Json> jsonFactory = InstanceFactory.create(json);
            this.jsonParserProvider = jsonFactory;
            // Storage is built from the context and JSON providers. Only the last link of this
            // chain, the device metadata provider, is memoized.
            Provider<Storage> storageProvider = DataSourceFactory.create(this.contextProvider, jsonFactory);
            this.sharedPreferencesDataSourceProvider = storageProvider;
            Provider<PreferencesStore> preferencesStoreProvider = PreferencesStoreFactory.create(storageProvider);
            this.uuidProvider = preferencesStoreProvider;
            Provider<SignalFactory> signalFactory = UuidSignalFactory.create(preferencesStoreProvider);
            this.signalFactoryProvider = signalFactory;
            Provider<SignalExtractor> signalExtractor = SignalInstanceFactory.create(signalFactory);
            this.signalExtractorProvider = signalExtractor;
            // Memoized, so every identity interactor built by this container's view components
            // shares one metadata provider.
            this.deviceMetadataProvider = DoubleCheck.provider(SignalProcessorFactory.create(signalExtractor));
            // The scanner-backed detector is kept as a separate provider. It is passed, together
            // with a fallback factory and the context, to DocumentDetectorsModule's choice, which produces
            // the provider the views use.
            Provider<BarcodeDocumentDetector> barcodeDetectorGoogle = ScannerConfigFactory.create(SecondSingletonServiceProvider.create(), BarcodeScannerFactory.create());
            this.barcodeDetectorGoogleProvider = barcodeDetectorGoogle;
            // The choice runs once, on first get(), with the context read at that moment. Both
            // candidate detectors are passed as method references, so only the one that
            // provideBarcodeDetector calls is ever obtained.
            this.provideBarcodeDetectorProvider = DoubleCheck.provider(() -> DocumentDetectorsModule.Companion.provideBarcodeDetector(this.contextProvider.get(), barcodeDetectorGoogle::get, ScannerDocumentDetectorFactory.create()::provide));
            // Each call builds a new detector, but it is reached only through the memoized choice
            // below, so that choice decides how often it runs.
            Provider<FaceOnDocumentDetectorGoogle> faceOnDocumentDetectorGoogle = () -> new FaceOnDocumentDetectorGoogle(this.remoteConfigProvider.get());
            this.faceOnDocumentDetectorGoogleProvider = faceOnDocumentDetectorGoogle;
            // Same memoized choice as for barcodes, between the Google-backed face detector and
            // the scanner factory's detector.
            this.provideFaceOnDocumentDetectorProvider = DoubleCheck.provider(() -> DocumentDetectorsModule.Companion.provideFaceOnDocumentDetector(this.contextProvider.get(), faceOnDocumentDetectorGoogle::get, FaceOnDocumentDetectorFactory.create()::provide));
            // A single result store per container, read by both post-capture managers and
            // real-time processing use cases on every screen.
            this.provideRetainableValidationsResultProvider = DoubleCheck.provider(SessionStoreFactory.create());
            // Memoized, so remote config and schedulers are read once, on first use, and all
            // screens share the one suspender.
            this.barcodeValidationSuspenderProvider = DoubleCheck.provider(() -> new BarcodeValidationSuspender(this.remoteConfigProvider.get(), this.schedulersProvider.get()));
        }

        @Override
        public DocumentCaptureSubcomponent.Factory getDocumentCaptureViewComponentFactory() {
            // A cheap new factory on each call. It passes this container so the view components it
            // makes share the container's memoized providers.
            return new DocumentCaptureViewComponentFactoryImpl(this.documentCaptureContainerImpl);
        }

        @Override
        public DocumentCaptureDescriptor getDocumentCaptureDescriptor() {
            // Returns the constructor argument itself, the same object the descriptor provider
            // wraps.
            return this.documentCaptureDescriptor;
        }
    }

    /**
     * Links a container to the per-screen components created from it.
     */
    private static final class DocumentCaptureViewComponentFactoryImpl implements DocumentCaptureSubcomponent.Factory {
        private final DocumentCaptureContainerImpl documentCaptureContainerImpl;

        private DocumentCaptureViewComponentFactoryImpl(DocumentCaptureContainerImpl documentCaptureContainerImpl) {
            this.documentCaptureContainerImpl = documentCaptureContainerImpl;
        }

        @Override
        public DocumentCaptureSubcomponent create(DocumentCaptureBinding documentCaptureBinding, DocumentCaptureConfig documentCaptureOptions) {
            // Checks both arguments before anything is wired, so a null binding throws
            // NullPointerException here rather than at the first camera lookup.
            Preconditions.checkNotNull(documentCaptureBinding);
            Preconditions.checkNotNull(documentCaptureOptions);
            return new DocumentCaptureViewComponentImpl(this.documentCaptureContainerImpl, documentCaptureBinding, documentCaptureOptions);
        }
    }

    /**
     * Entry-point factory returned by factory(), holding no fields.
     */
    private static final class DocumentCaptureComponentFactoryImpl implements DocumentCaptureComponent.Factory {
        private DocumentCaptureComponentFactoryImpl() {
        }

        @Override
        public DocumentCaptureComponent create(Context context, DocumentCaptureDescriptor documentCaptureDescriptor, Json json) {
            // Checks run in order context, descriptor, json, so the first null argument throws and
            // stops construction.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(documentCaptureDescriptor);
            Preconditions.checkNotNull(json);
            // Each call yields an independent container, so memoized detectors and validation
            // state are never shared between two create calls.
            return new DocumentCaptureContainerImpl(context, documentCaptureDescriptor, json);
        }
    }
}
