package com.app.mobile.sdk.capture.core.di;

import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;
import com.dallavex.android.sdk.capture.internal.config.SdkConfigurationListener;

/**
 * One provider instance per class loader, created lazily by the holder idiom on the first create()
 * call.
 */
public final class SingletonServiceProvider implements b9c7a9bbd {
   public static SingletonServiceProvider create() {
      return SingletonServiceProvider.Holder.INSTANCE;
   }

   public static SdkConfigurationListener getSingletonService() {
      // Reads through the shared SingletonServiceHolder, so every caller reaches the same source,
      // wrapped by ref2961f6.tf7e5f6d9.
      return ref2961f6.tf7e5f6d9(SingletonServiceHolder.INSTANCE.getSingletonService());
   }

   @Override
   public Object get() {
      return getInstance();
   }

   public SdkConfigurationListener getInstance() {
      return getSingletonService();
   }

   /**
    * Class initialisation of this nested holder gives thread-safe lazy construction without
    * locking.
    */
   private static final class Holder {
      private static final SingletonServiceProvider INSTANCE = new SingletonServiceProvider();

   }
}
