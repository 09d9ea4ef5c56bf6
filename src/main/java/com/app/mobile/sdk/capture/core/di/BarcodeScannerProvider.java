package com.app.mobile.sdk.capture.core.di;

import com.google.mlkit.vision.barcode.BarcodeScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for a scanner on every get(); whether it is shared depends on ServiceModule.
 */
public final class BarcodeScannerProvider implements Factory {
   private final ServiceModule module;

   public BarcodeScannerProvider(ServiceModule module) {
      this.module = module;
   }

   public static BarcodeScannerProvider create(ServiceModule module) {
      return new BarcodeScannerProvider(module);
   }

   public static BarcodeScanner provideBarcodeScanner(ServiceModule instance) {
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
