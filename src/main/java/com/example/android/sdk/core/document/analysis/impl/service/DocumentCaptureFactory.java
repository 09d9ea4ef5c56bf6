package com.example.android.sdk.core.document.analysis.impl.service;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.app.sdk.flow.base.util.ImageUtils;
import cynotix.nfde45359.android.sdk.capture.flow.PostCaptureDocumentValidationsManager;
import cynotix.nfde45359.android.sdk.capture.features.document.internal.service.CameraService;
import cynotix.nfde45359.android.sdk.capture.features.document.internal.model.descriptor.DocumentCaptureDescriptor;

/**
 * Assembles a DocumentCapture from five providers, taking them in the same order as the
 * constructor parameters.
 */
public final class DocumentCaptureFactory implements Factory<DocumentCapture> {
  private final Provider<CameraService> cameraServiceProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<PostCaptureDocumentValidationsManager> postCaptureDocumentValidationsManagerProvider;

  private final Provider<DocumentCaptureDescriptor> documentCaptureDescriptorProvider;

  private final Provider<DocumentResultsMapper> documentAnalysisResultsMapperProvider;

  public DocumentCaptureFactory(Provider<CameraService> cameraServiceProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<PostCaptureDocumentValidationsManager> postCaptureDocumentValidationsManagerProvider,
      Provider<DocumentCaptureDescriptor> documentCaptureDescriptorProvider,
      Provider<DocumentResultsMapper> documentAnalysisResultsMapperProvider) {
    this.cameraServiceProvider = cameraServiceProvider;
    this.imageUtilsProvider = imageUtilsProvider;
    this.postCaptureDocumentValidationsManagerProvider = postCaptureDocumentValidationsManagerProvider;
    this.documentCaptureDescriptorProvider = documentCaptureDescriptorProvider;
    this.documentAnalysisResultsMapperProvider = documentAnalysisResultsMapperProvider;
  }

  public static DocumentCaptureFactory create(Provider<CameraService> cameraServiceProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<PostCaptureDocumentValidationsManager> postCaptureDocumentValidationsManagerProvider,
      Provider<DocumentCaptureDescriptor> documentCaptureDescriptorProvider,
      Provider<DocumentResultsMapper> documentAnalysisResultsMapperProvider) {
    return new DocumentCaptureFactory(cameraServiceProvider, imageUtilsProvider, postCaptureDocumentValidationsManagerProvider, documentCaptureDescriptorProvider, documentAnalysisResultsMapperProvider);
  }

  /**
   * Argument order must match the DocumentCapture constructor; the camera service, image
   * utilities, post-capture validations manager, descriptor and results mapper are passed through
   * unchanged.
   */
  public static DocumentCapture newInstance(CameraService cameraService, ImageUtils imageUtils,
      PostCaptureDocumentValidationsManager postCaptureDocumentValidationsManager,
      DocumentCaptureDescriptor documentCaptureDescriptor,
      DocumentResultsMapper documentAnalysisResultsMapper) {
    return new DocumentCapture(cameraService, imageUtils, postCaptureDocumentValidationsManager, documentCaptureDescriptor, documentAnalysisResultsMapper);
  }

  @Override
  public DocumentCapture get() {
    // Every call asks all five providers again, left to right, so a provider that does not cache
    // hands over a new dependency each time.
    return newInstance(cameraServiceProvider.get(), imageUtilsProvider.get(), postCaptureDocumentValidationsManagerProvider.get(), documentCaptureDescriptorProvider.get(), documentAnalysisResultsMapperProvider.get());
  }
}
