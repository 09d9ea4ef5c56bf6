package com.app.mobile.sdk.capture.core.di;

import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;

/**
 * Exposes the module's applicant UUID as a String under the generic get().
 */
public final class ApiKeyProvider implements b9c7a9bbd {
   private final ServiceModule module;

   public ApiKeyProvider(ServiceModule module) {
      this.module = module;
   }

   public static ApiKeyProvider create(ServiceModule module) {
      return new ApiKeyProvider(module);
   }

   public static String getApplicantUuid2(ServiceModule instance) {
      // The value passes through ref2961f6.tf7e5f6d9 before being returned rather than going
      // straight back.
      return ref2961f6.tf7e5f6d9(instance.getApplicantUuid2());
   }

   @Override
   public Object get() {
      return getInstance();
   }

   public String getInstance() {
      return getApplicantUuid2(this.module);
   }
}
