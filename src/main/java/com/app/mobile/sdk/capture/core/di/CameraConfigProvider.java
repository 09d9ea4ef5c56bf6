/*
 * Exposes SdkModule's provideDefaultEventSink, typed as a PassportReader, as a Dagger Factory.
 * get() and getInstance() both end in the static helper, which asks the module afresh on each
 * call.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.quanenix.android.sdk.capture.internal.nfc.PassportReader;

public final class CameraConfigProvider implements Factory {
   private final SdkModule module;

   public CameraConfigProvider(SdkModule module) {
      this.module = module;
   }

   public static CameraConfigProvider create(SdkModule module) {
      return new CameraConfigProvider(module);
   }

   public static PassportReader provideDefaultEventSink(SdkModule instance) {
      // Wrapped by Preconditions.checkNotNullFromProvides like the other module-backed providers here.
      return Preconditions.checkNotNullFromProvides(instance.provideDefaultEventSink());
   }

   /**
    * The Factory is raw, so get() returns Object; callers who want the PassportReader type use
    * getInstance() instead.
    */
   @Override
   public Object get() {
      return getInstance();
   }

   public PassportReader getInstance() {
      return provideDefaultEventSink(this.module);
   }
}
