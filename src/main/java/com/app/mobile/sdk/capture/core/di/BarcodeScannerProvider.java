package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import com.google.mlkit.vision.barcode.BarcodeScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for a scanner on every get(); whether it is shared depends on SdkModule.
 */
public final class BarcodeScannerProvider implements Factory {
   private final SdkModule module;

   public BarcodeScannerProvider(SdkModule module) {
      this.module = module;
   }

   public static BarcodeScannerProvider create(SdkModule module) {
      return new BarcodeScannerProvider(module);
   }

   public static BarcodeScanner provideBarcodeScanner(SdkModule instance) {
      // Module result goes through Preconditions.checkNotNullFromProvides before callers see it.
      return Preconditions.checkNotNullFromProvides(instance.provideBarcodeScanner());
   }

   public BarcodeScanner getInstance() {
      return provideBarcodeScanner(this.module);
   }

   @Override
   public Object get() {
      return getInstance();
   }
}
