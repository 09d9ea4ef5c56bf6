/*
 * Parameterless Factory that yields the SdkConfigurationListener exposed by
 * SingletonServiceHolder.INSTANCE. It keeps no state, so create() returns one shared instance, and
 * get() goes through getInstance() to the static getter on every call.
 */
package com.app.mobile.sdk.capture.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dallavex.android.sdk.capture.internal.config.SdkConfigurationListener;

public final class SingletonServiceProvider implements Factory {
   public static SingletonServiceProvider create() {
      return SingletonServiceProvider.Holder.INSTANCE;
   }

   public static SdkConfigurationListener getSingletonService() {
      // Reads through the shared SingletonServiceHolder, so every caller reaches the same source,
      // wrapped by Preconditions.checkNotNullFromProvides.
      return Preconditions.checkNotNullFromProvides(SingletonServiceHolder.INSTANCE.getSingletonService());
   }

   @Override
   public Object get() {
      return getInstance();
   }

   public SdkConfigurationListener getInstance() {
      return getSingletonService();
   }

   /**
    * The nested class defers building the shared provider until create() first touches Holder, and
    * class initialization makes that step thread-safe.
    */
   private static final class Holder {
      private static final SingletonServiceProvider INSTANCE = new SingletonServiceProvider();

   }
}
