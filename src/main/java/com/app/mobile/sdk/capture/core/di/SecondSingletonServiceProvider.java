/*
 * Stateless Factory that returns the RemoteConfig exposed by the shared SingletonServiceHolder.
 * create() hands back one instance held in a nested Holder class, and each get() re-reads the
 * holder through checkNotNullFromProvides.
 */
package com.app.mobile.sdk.capture.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig;

public final class SecondSingletonServiceProvider implements Factory {
   public static SecondSingletonServiceProvider create() {
      return SecondSingletonServiceProvider.Holder.INSTANCE;
   }

   public static RemoteConfig getSecondSingletonService() {
      return Preconditions.checkNotNullFromProvides(SingletonServiceHolder.INSTANCE.getSecondSingletonService());
   }

   @Override
   public Object get() {
      return getInstance();
   }

   public RemoteConfig getInstance() {
      return getSecondSingletonService();
   }

   /**
    * The JVM builds INSTANCE on the first access to Holder, and class initialization runs once.
    */
   private static final class Holder {
      private static final SecondSingletonServiceProvider INSTANCE = new SecondSingletonServiceProvider();

   }
}
