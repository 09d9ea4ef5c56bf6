/*
 * Assembles a DocumentOverlayController from the DocumentCaptureDescriptor plus a
 * DocumentOverlayImageEventProcessor, a TakePictureTransformer and a DocumentAnalysisTransformer.
 * Those three are the types supplied by the other processor factories in this package. The
 * controller is in turn the input that DocumentEventProcessorFactory needs for an
 * OverlayPresenter. Each get() resolves all four providers and builds a new controller, so how
 * much is shared between controllers depends on how each provider is scoped.
 */
package com.sdk.vision.scanner.core.ui.document.internal.capture.processor;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.example.android.sdk.capture.ui.camera.core.overlay.model.DocumentCaptureDescriptor;

public final class ViewEventProcessorFactory implements
    Factory<DocumentOverlayController> {
  /**
   * The descriptor is requested here and also by the analysis transformer and overlay image
   * processor factories.
   */
  private final Provider<DocumentCaptureDescriptor> documentDescriptorProvider;

  private final Provider<DocumentOverlayImageEventProcessor> documentOverlayImageEventProcessorProvider;

  private final Provider<TakePictureTransformer> takePictureEventProcessorProvider;

  /**
   * Supplies the DocumentAnalysisTransformer, which has the largest dependency set of the four.
   */
  private final Provider<DocumentAnalysisTransformer> onCameraFrameViewEventProcessorProvider;

  public ViewEventProcessorFactory(
      Provider<DocumentCaptureDescriptor> documentDescriptorProvider,
      Provider<DocumentOverlayImageEventProcessor> documentOverlayImageEventProcessorProvider,
      Provider<TakePictureTransformer> takePictureEventProcessorProvider,
      Provider<DocumentAnalysisTransformer> onCameraFrameViewEventProcessorProvider) {
    this.documentDescriptorProvider = documentDescriptorProvider;
    this.documentOverlayImageEventProcessorProvider = documentOverlayImageEventProcessorProvider;
    this.takePictureEventProcessorProvider = takePictureEventProcessorProvider;
    this.onCameraFrameViewEventProcessorProvider = onCameraFrameViewEventProcessorProvider;
  }

  @Override
  public DocumentOverlayController get() {
    // Delegates to createInstance, so every request builds a new controller.
    return createInstance();
  }

  public DocumentOverlayController createInstance() {
    // Resolution order is descriptor, overlay image processor, take-picture transformer, then
    // analysis transformer. If the last provider is backed by DocumentAnalysisTransformerFactory,
    // that one call triggers seven further provider lookups.
    return newInstance(documentDescriptorProvider.get(), documentOverlayImageEventProcessorProvider.get(), takePictureEventProcessorProvider.get(), onCameraFrameViewEventProcessorProvider.get());
  }

  /**
   * Static wrapper around the constructor; it stores the providers without resolving any.
   */
  public static ViewEventProcessorFactory create(
      Provider<DocumentCaptureDescriptor> documentDescriptorProvider,
      Provider<DocumentOverlayImageEventProcessor> documentOverlayImageEventProcessorProvider,
      Provider<TakePictureTransformer> takePictureEventProcessorProvider,
      Provider<DocumentAnalysisTransformer> onCameraFrameViewEventProcessorProvider) {
    return new ViewEventProcessorFactory(documentDescriptorProvider, documentOverlayImageEventProcessorProvider, takePictureEventProcessorProvider, onCameraFrameViewEventProcessorProvider);
  }

  public static DocumentOverlayController newInstance(
      DocumentCaptureDescriptor documentDescriptor,
      DocumentOverlayImageEventProcessor documentOverlayImageEventProcessor,
      TakePictureTransformer takePictureEventProcessor,
      DocumentAnalysisTransformer onCameraFrameViewEventProcessor) {
    // All four arguments pass positionally to the controller constructor, so this signature must
    // track that constructor's parameter order.
    return new DocumentOverlayController(documentDescriptor, documentOverlayImageEventProcessor, takePictureEventProcessor, onCameraFrameViewEventProcessor);
  }
}
