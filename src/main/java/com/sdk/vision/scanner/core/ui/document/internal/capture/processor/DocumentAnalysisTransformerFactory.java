/*
 * Assembles a DocumentAnalysisTransformer from seven collaborators, among them a NativeDetector,
 * the DocumentCaptureDescriptor and an AutoCaptureController. The providers stay unresolved until
 * get(), which resolves all seven and passes them to the transformer constructor in one fixed
 * order. Each get() yields a separate transformer. Whether its collaborators are shared with other
 * objects depends only on what each provider returns. The DocumentOverlayController built by
 * ViewEventProcessorFactory takes a DocumentAnalysisTransformer, the type this factory supplies.
 */
package com.sdk.vision.scanner.core.ui.document.internal.capture.processor;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import com.sdk.mobile.vision.scanner.core.model.DocumentProcessingUseCase;
import com.example.android.sdk.core.document.analysis.impl.service.DocumentResultsMapper;
import com.example.android.sdk.core.document.analysis.impl.service.DocumentAnalysisNotifier;
import com.dallavex.android.sdk.capture.document.analysis.internal.autocapture.domain.controller.AutoCaptureController;
import com.example.android.sdk.capture.ui.camera.core.overlay.model.DocumentCaptureDescriptor;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector;

public final class DocumentAnalysisTransformerFactory implements
    Factory<DocumentAnalysisTransformer> {
  private final Provider<DocumentProcessingUseCase> documentProcessingUseCaseProvider;

  private final Provider<NativeDetector> nativeDetectorProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<DocumentCaptureDescriptor> documentCaptureDescriptorProvider;

  /**
   * The field names follow the parameter names, not the types held. This one supplies a
   * DocumentResultsMapper, and the next two supply a DocumentAnalysisNotifier and an
   * AutoCaptureController.
   */
  private final Provider<DocumentResultsMapper> documentProcessingResultMapperProvider;

  private final Provider<DocumentAnalysisNotifier> documentCaptureListenerHelperProvider;

  private final Provider<AutoCaptureController> autoCaptureHelperProvider;

  /**
   * Only stores the providers and calls none of them. A missing or failing dependency therefore
   * surfaces at the first get(), not here.
   */
  public DocumentAnalysisTransformerFactory(
      Provider<DocumentProcessingUseCase> documentProcessingUseCaseProvider,
      Provider<NativeDetector> nativeDetectorProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<DocumentCaptureDescriptor> documentCaptureDescriptorProvider,
      Provider<DocumentResultsMapper> documentProcessingResultMapperProvider,
      Provider<DocumentAnalysisNotifier> documentCaptureListenerHelperProvider,
      Provider<AutoCaptureController> autoCaptureHelperProvider) {
    this.documentProcessingUseCaseProvider = documentProcessingUseCaseProvider;
    this.nativeDetectorProvider = nativeDetectorProvider;
    this.schedulersProvider = schedulersProvider;
    this.documentCaptureDescriptorProvider = documentCaptureDescriptorProvider;
    this.documentProcessingResultMapperProvider = documentProcessingResultMapperProvider;
    this.documentCaptureListenerHelperProvider = documentCaptureListenerHelperProvider;
    this.autoCaptureHelperProvider = autoCaptureHelperProvider;
  }

  @Override
  public DocumentAnalysisTransformer get() {
    // Delegates to createInstance, so each injection request costs a full resolution of all seven
    // providers.
    return createInstance();
  }

  public DocumentAnalysisTransformer createInstance() {
    // Providers are resolved left to right in parameter order: use case, detector, schedulers,
    // descriptor, mapper, notifier, auto-capture controller. If one provider throws, the ones
    // after it are never asked and no transformer is built.
    return newInstance(documentProcessingUseCaseProvider.get(), nativeDetectorProvider.get(), schedulersProvider.get(), documentCaptureDescriptorProvider.get(), documentProcessingResultMapperProvider.get(), documentCaptureListenerHelperProvider.get(), autoCaptureHelperProvider.get());
  }

  /**
   * Static alternative to the constructor with the same seven providers in the same order. It only
   * wraps them and resolves nothing.
   */
  public static DocumentAnalysisTransformerFactory create(
      Provider<DocumentProcessingUseCase> documentProcessingUseCaseProvider,
      Provider<NativeDetector> nativeDetectorProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<DocumentCaptureDescriptor> documentCaptureDescriptorProvider,
      Provider<DocumentResultsMapper> documentProcessingResultMapperProvider,
      Provider<DocumentAnalysisNotifier> documentCaptureListenerHelperProvider,
      Provider<AutoCaptureController> autoCaptureHelperProvider) {
    return new DocumentAnalysisTransformerFactory(documentProcessingUseCaseProvider, nativeDetectorProvider, schedulersProvider, documentCaptureDescriptorProvider, documentProcessingResultMapperProvider, documentCaptureListenerHelperProvider, autoCaptureHelperProvider);
  }

  /**
   * Builds a transformer directly from already-resolved instances, skipping the providers
   * entirely. createInstance funnels through here, so any change to the transformer constructor's
   * parameters must be mirrored in this signature.
   */
  public static DocumentAnalysisTransformer newInstance(
      DocumentProcessingUseCase documentProcessingUseCase, NativeDetector nativeDetector,
      SchedulerProvider schedulers, DocumentCaptureDescriptor documentCaptureDescriptor,
      DocumentResultsMapper documentProcessingResultMapper,
      DocumentAnalysisNotifier documentCaptureListenerHelper, AutoCaptureController autoCaptureHelper) {
    return new DocumentAnalysisTransformer(documentProcessingUseCase, nativeDetector, schedulers, documentCaptureDescriptor, documentProcessingResultMapper, documentCaptureListenerHelper, autoCaptureHelper);
  }
}
