/*
 * Builds CaptureFrameProcessor objects for dependency injection. A factory is made through create
 * or the constructor with five providers; each get then pulls one value from every provider and
 * passes them to newInstance, which calls the processor constructor. Because get asks the
 * providers again on every call, whether the processor's collaborators are shared between calls
 * depends only on how those providers are scoped.
 */
package com.example.android.sdk.core.document.analysis.impl.service;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.app.sdk.flow.base.util.ImageUtils;
import com.sdk.api.capture.validation.model.PostCaptureValidationsManager;
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer;
import com.example.android.sdk.capture.ui.camera.core.overlay.model.DocumentCaptureDescriptor;

/**
 * Assembles a CaptureFrameProcessor from five providers, taking them in the same order as the
 * constructor parameters.
 */
public final class DocumentCaptureFactory implements Factory<CaptureFrameProcessor> {
  /**
   * Yields the PictureCapturer that becomes the processor's first constructor argument.
   */
  private final Provider<PictureCapturer> cameraServiceProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<PostCaptureValidationsManager> postCaptureDocumentValidationsManagerProvider;

  private final Provider<DocumentCaptureDescriptor> documentCaptureDescriptorProvider;

  /**
   * Yields the DocumentResultsMapper passed last to the processor.
   */
  private final Provider<DocumentResultsMapper> documentAnalysisResultsMapperProvider;

  /**
   * Only stores the providers; no dependency is resolved until get runs.
   */
  public DocumentCaptureFactory(Provider<PictureCapturer> cameraServiceProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<PostCaptureValidationsManager> postCaptureDocumentValidationsManagerProvider,
      Provider<DocumentCaptureDescriptor> documentCaptureDescriptorProvider,
      Provider<DocumentResultsMapper> documentAnalysisResultsMapperProvider) {
    this.cameraServiceProvider = cameraServiceProvider;
    this.imageUtilsProvider = imageUtilsProvider;
    this.postCaptureDocumentValidationsManagerProvider = postCaptureDocumentValidationsManagerProvider;
    this.documentCaptureDescriptorProvider = documentCaptureDescriptorProvider;
    this.documentAnalysisResultsMapperProvider = documentAnalysisResultsMapperProvider;
  }

  /**
   * Does the same as the constructor; each call returns a new factory rather than a shared one.
   */
  public static DocumentCaptureFactory create(Provider<PictureCapturer> cameraServiceProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<PostCaptureValidationsManager> postCaptureDocumentValidationsManagerProvider,
      Provider<DocumentCaptureDescriptor> documentCaptureDescriptorProvider,
      Provider<DocumentResultsMapper> documentAnalysisResultsMapperProvider) {
    return new DocumentCaptureFactory(cameraServiceProvider, imageUtilsProvider, postCaptureDocumentValidationsManagerProvider, documentCaptureDescriptorProvider, documentAnalysisResultsMapperProvider);
  }

  /**
   * Argument order must match the CaptureFrameProcessor constructor; the camera service, image
   * utilities, post-capture validations manager, descriptor and results mapper are passed through
   * unchanged.
   */
  public static CaptureFrameProcessor newInstance(PictureCapturer cameraService, ImageUtils imageUtils,
      PostCaptureValidationsManager postCaptureDocumentValidationsManager,
      DocumentCaptureDescriptor documentCaptureDescriptor,
      DocumentResultsMapper documentAnalysisResultsMapper) {
    return new CaptureFrameProcessor(cameraService, imageUtils, postCaptureDocumentValidationsManager, documentCaptureDescriptor, documentAnalysisResultsMapper);
  }

  @Override
  public CaptureFrameProcessor get() {
    // Providers are queried in parameter order, camera service first and results mapper last, so
    // any side effects of resolving them happen in that sequence; every call produces a new
    // CaptureFrameProcessor.
    return newInstance(cameraServiceProvider.get(), imageUtilsProvider.get(), postCaptureDocumentValidationsManagerProvider.get(), documentCaptureDescriptorProvider.get(), documentAnalysisResultsMapperProvider.get());
  }
}
