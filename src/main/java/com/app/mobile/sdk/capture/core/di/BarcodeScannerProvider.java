package com.app.mobile.sdk.capture.core.di;

import com.google.mlkit.vision.barcode.BarcodeScanner;

import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;

/**
 * Asks the module for a scanner on every get(); whether it is shared depends on ServiceModule.
 */
public final class BarcodeScannerProvider implements b9c7a9bbd {
   private final ServiceModule module;

   public BarcodeScannerProvider(ServiceModule module) {
      this.module = module;
   }

   public static BarcodeScannerProvider create(ServiceModule module) {
      return new BarcodeScannerProvider(module);
   }

   public static BarcodeScanner provideBarcodeScanner(ServiceModule instance) {
      // Module result goes through ref2961f6.tf7e5f6d9 before callers see it.
      return ref2961f6.tf7e5f6d9(instance.provideBarcodeScanner());
   }

   public BarcodeScanner getInstance() {
      return provideBarcodeScanner(this.module);
   }

   @Override
   public Object get() {
      return getInstance();
   }
}
