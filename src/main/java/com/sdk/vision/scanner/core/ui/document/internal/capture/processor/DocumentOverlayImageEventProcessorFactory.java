/*
 * Supplies DocumentOverlayImageEventProcessor instances built from the DocumentCaptureDescriptor
 * and a SchedulerProvider. get() resolves both providers each time and constructs a new processor.
 * ViewEventProcessorFactory takes a Provider of this processor type when assembling its
 * DocumentOverlayController.
 */
package com.sdk.vision.scanner.core.ui.document.internal.capture.processor;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import com.example.android.sdk.capture.ui.camera.core.overlay.model.DocumentCaptureDescriptor;

public final class DocumentOverlayImageEventProcessorFactory implements
    Factory<DocumentOverlayImageEventProcessor> {
  private final Provider<DocumentCaptureDescriptor> documentCaptureDescriptorProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public DocumentOverlayImageEventProcessorFactory(
      Provider<DocumentCaptureDescriptor> documentCaptureDescriptorProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.documentCaptureDescriptorProvider = documentCaptureDescriptorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public DocumentOverlayImageEventProcessor get() {
    // Every call builds a fresh processor; no instance is cached at this level.
    return createInstance();
  }

  public DocumentOverlayImageEventProcessor createInstance() {
    // The descriptor provider is asked before the schedulers provider.
    return newInstance(documentCaptureDescriptorProvider.get(), schedulersProvider.get());
  }

  public static DocumentOverlayImageEventProcessorFactory create(
      Provider<DocumentCaptureDescriptor> documentCaptureDescriptorProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new DocumentOverlayImageEventProcessorFactory(documentCaptureDescriptorProvider, schedulersProvider);
  }

  public static DocumentOverlayImageEventProcessor newInstance(
      DocumentCaptureDescriptor documentCaptureDescriptor, SchedulerProvider schedulers) {
    // Direct construction path, also used by createInstance; arguments pass positionally to the
    // processor constructor.
    return new DocumentOverlayImageEventProcessor(documentCaptureDescriptor, schedulers);
  }
}
