package com.app.mobile.sdk.capture.core.di;

import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;
import com.selbetra.android.sdk.capture.internal.config.RemoteConfig;

/**
 * Lazily created single instance, built when create() first touches the nested holder.
 */
public final class SecondSingletonServiceProvider implements b9c7a9bbd {
   public static SecondSingletonServiceProvider create() {
      return SecondSingletonServiceProvider.Holder.INSTANCE;
   }

   public static RemoteConfig getSecondSingletonService() {
      // Shares SingletonServiceHolder with SingletonServiceProvider but reads its second service,
      // the RemoteConfig.
      return ref2961f6.tf7e5f6d9(SingletonServiceHolder.INSTANCE.getSecondSingletonService());
   }

   @Override
   public Object get() {
      return getInstance();
   }

   public RemoteConfig getInstance() {
      return getSecondSingletonService();
   }

   /**
    * Nested holder class initialisation makes the single instance thread-safe without
    * synchronisation.
    */
   private static final class Holder {
      private static final SecondSingletonServiceProvider INSTANCE = new SecondSingletonServiceProvider();

   }
}
