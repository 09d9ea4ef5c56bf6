package com.app.mobile.sdk.capture.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.quanenix.android.sdk.capture.internal.nfc.PassportReader;

/**
 * Returns a PassportReader from the module's provideDefaultEventSink, despite the class name.
 */
public final class CameraConfigProvider implements Factory {
   private final ServiceModule module;

   public CameraConfigProvider(ServiceModule module) {
      this.module = module;
   }

   public static CameraConfigProvider create(ServiceModule module) {
      return new CameraConfigProvider(module);
   }

   public static PassportReader provideDefaultEventSink(ServiceModule instance) {
      // Wrapped by Preconditions.checkNotNullFromProvides like the other module-backed providers here.
      return Preconditions.checkNotNullFromProvides(instance.provideDefaultEventSink());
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
