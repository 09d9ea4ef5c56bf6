/*
 * Builds a BarcodeDocumentDetector for Dagger from a RemoteConfig provider and a BarcodeScanner
 * provider. Each provide() call resolves the config at once but passes the scanner provider on
 * unresolved, which leaves getting a scanner to the detector. create() makes a new factory on
 * every call, and newInstance() lets code that already holds a config and a scanner provider build
 * a detector without Dagger.
 */
package com.dallavex.android.sdk.core.detector.document;

import com.google.mlkit.vision.barcode.BarcodeScanner;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig;

public final class ScannerConfigFactory implements Factory {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<BarcodeScanner> barcodeDetectorProvider;

  public ScannerConfigFactory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<BarcodeScanner> barcodeDetectorProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.barcodeDetectorProvider = barcodeDetectorProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public BarcodeDocumentDetector provide() {
    // The scanner is handed over as a provider, not resolved here
    return newInstance(remoteConfigProvider.get(), barcodeDetectorProvider);
  }

  public static ScannerConfigFactory create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<BarcodeScanner> barcodeDetectorProvider) {
    return new ScannerConfigFactory(remoteConfigProvider, barcodeDetectorProvider);
  }

  public static BarcodeDocumentDetector newInstance(RemoteConfig remoteConfig,
      Provider<BarcodeScanner> barcodeDetector) {
    // Values go straight to the constructor with no null check, so a null config or provider
    // reaches the detector as is.
    return new BarcodeDocumentDetector(remoteConfig, barcodeDetector);
  }
}
