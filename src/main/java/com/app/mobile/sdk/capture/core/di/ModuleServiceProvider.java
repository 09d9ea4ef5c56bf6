package com.app.mobile.sdk.capture.core.di;

import cynotix.nfde45359.j81ed9c9c.e5c032c39.ErrorParser;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;

/**
 * Supplies the module's ErrorParser on each get(), holding no instance itself.
 */
public final class ModuleServiceProvider implements b9c7a9bbd {
   private final ServiceModule module;

   public ModuleServiceProvider(ServiceModule module) {
      this.module = module;
   }

   public static ModuleServiceProvider create(ServiceModule module) {
      return new ModuleServiceProvider(module);
   }

   public static ErrorParser provideErrorParser(ServiceModule instance) {
      // The module result is passed through ref2961f6.tf7e5f6d9 before being returned.
      return ref2961f6.tf7e5f6d9(instance.provideErrorParser());
   }

   @Override
   public Object get() {
      return getInstance();
   }

   public ErrorParser getInstance() {
      return provideErrorParser(this.module);
   }
}
