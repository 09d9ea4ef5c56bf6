/*
 * Exposes SdkModule's getApplicantUuid2 value as a Dagger Factory. get() delegates to
 * getInstance(), which passes the stored module to the static helper, so every call queries the
 * module again and nothing is cached here.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiKeyProvider implements Factory {
   private final SdkModule module;

   public ApiKeyProvider(SdkModule module) {
      this.module = module;
   }

   public static ApiKeyProvider create(SdkModule module) {
      return new ApiKeyProvider(module);
   }

   /**
    * Static so callers can use it without a provider instance; a null from the module ends here as
    * a NullPointerException.
    */
   public static String getApplicantUuid2(SdkModule instance) {
      // The value passes through Preconditions.checkNotNullFromProvides before being returned rather than going
      // straight back.
      return Preconditions.checkNotNullFromProvides(instance.getApplicantUuid2());
   }

   @Override
   public Object get() {
      return getInstance();
   }

   public String getInstance() {
      return getApplicantUuid2(this.module);
   }
}
