package com.app.mobile.sdk.capture.core.di;

import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;
import com.quanenix.android.sdk.capture.internal.nfc.PassportReader;

/**
 * Returns a PassportReader from the module's provideDefaultEventSink, despite the class name.
 */
public final class CameraConfigProvider implements b9c7a9bbd {
   private final ServiceModule module;

   public CameraConfigProvider(ServiceModule module) {
      this.module = module;
   }

   public static CameraConfigProvider create(ServiceModule module) {
      return new CameraConfigProvider(module);
   }

   public static PassportReader provideDefaultEventSink(ServiceModule instance) {
      // Wrapped by ref2961f6.tf7e5f6d9 like the other module-backed providers here.
      return ref2961f6.tf7e5f6d9(instance.provideDefaultEventSink());
   }

   @Override
   public Object get() {
      return getInstance();
   }

   public PassportReader getInstance() {
      // Delegates on each call; no instance is held by this provider.
      return provideDefaultEventSink(this.module);
   }
}
