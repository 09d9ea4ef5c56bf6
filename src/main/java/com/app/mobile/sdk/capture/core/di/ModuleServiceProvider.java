/*
 * Supplies an ErrorParser from SdkModule through the Dagger Factory contract. The constructor
 * stores the module, and each get() or getInstance() call routes to the static provideErrorParser,
 * which queries the module again.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import cynotix.nfde45359.j81ed9c9c.e5c032c39.ErrorParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleServiceProvider implements Factory {
   private final SdkModule module;

   public ModuleServiceProvider(SdkModule module) {
      this.module = module;
   }

   public static ModuleServiceProvider create(SdkModule module) {
      return new ModuleServiceProvider(module);
   }

   /**
    * A null from the module raises a NullPointerException here instead of reaching an injection
    * site.
    */
   public static ErrorParser provideErrorParser(SdkModule instance) {
      // The module result is passed through Preconditions.checkNotNullFromProvides before being returned.
      return Preconditions.checkNotNullFromProvides(instance.provideErrorParser());
   }

   @Override
   public Object get() {
      return getInstance();
   }

   public ErrorParser getInstance() {
      return provideErrorParser(this.module);
   }
}
