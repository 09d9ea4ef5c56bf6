package com.example.android.sdk.core.document.analysis.impl.service;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import com.app.sdk.flow.base.util.ImageUtils;
import cynotix.nfde45359.android.sdk.capture.flow.PostCaptureDocumentValidationsManager;
import cynotix.nfde45359.android.sdk.capture.features.document.internal.service.CameraService;
import cynotix.nfde45359.android.sdk.capture.features.document.internal.model.descriptor.DocumentCaptureDescriptor;

/**
 * Assembles a DocumentCapture from five providers, taking them in the same order as the
 * constructor parameters.
 */
public final class DocumentCaptureFactory implements b9c7a9bbd<DocumentCapture> {
  private final e93381216<CameraService> cameraServiceProvider;

  private final e93381216<ImageUtils> imageUtilsProvider;

  private final e93381216<PostCaptureDocumentValidationsManager> postCaptureDocumentValidationsManagerProvider;

  private final e93381216<DocumentCaptureDescriptor> documentCaptureDescriptorProvider;

  private final e93381216<DocumentResultsMapper> documentAnalysisResultsMapperProvider;

  public DocumentCaptureFactory(e93381216<CameraService> cameraServiceProvider,
      e93381216<ImageUtils> imageUtilsProvider,
      e93381216<PostCaptureDocumentValidationsManager> postCaptureDocumentValidationsManagerProvider,
      e93381216<DocumentCaptureDescriptor> documentCaptureDescriptorProvider,
      e93381216<DocumentResultsMapper> documentAnalysisResultsMapperProvider) {
    this.cameraServiceProvider = cameraServiceProvider;
    this.imageUtilsProvider = imageUtilsProvider;
    this.postCaptureDocumentValidationsManagerProvider = postCaptureDocumentValidationsManagerProvider;
    this.documentCaptureDescriptorProvider = documentCaptureDescriptorProvider;
    this.documentAnalysisResultsMapperProvider = documentAnalysisResultsMapperProvider;
  }

  public static DocumentCaptureFactory create(e93381216<CameraService> cameraServiceProvider,
      e93381216<ImageUtils> imageUtilsProvider,
      e93381216<PostCaptureDocumentValidationsManager> postCaptureDocumentValidationsManagerProvider,
      e93381216<DocumentCaptureDescriptor> documentCaptureDescriptorProvider,
      e93381216<DocumentResultsMapper> documentAnalysisResultsMapperProvider) {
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
