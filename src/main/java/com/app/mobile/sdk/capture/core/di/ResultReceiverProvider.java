package com.app.mobile.sdk.capture.core.di;

import android.os.ResultReceiver;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import com.selbetra.android.sdk.capture.SdkConfig;

/**
 * Combines the module with a config provider; the config is fetched anew on every get().
 */
public final class ResultReceiverProvider implements b9c7a9bbd {
   private final ServiceModule module;
   private final e93381216<SdkConfig> onfidoConfigProvider;

   public ResultReceiverProvider(ServiceModule module, e93381216<SdkConfig> onfidoConfigProvider) {
      this.module = module;
      this.onfidoConfigProvider = onfidoConfigProvider;
   }

   /**
    * Unlike the sibling providers, the module result is returned directly without going through
    * ref2961f6.tf7e5f6d9.
    */
   public static ResultReceiver getMediaCallback(ServiceModule instance, SdkConfig sdkConfig) {
      return instance.getMediaCallback(sdkConfig);
   }

   public static ResultReceiverProvider create(ServiceModule module, e93381216<SdkConfig> onfidoConfigProvider) {
      return new ResultReceiverProvider(module, onfidoConfigProvider);
   }

   public ResultReceiver getInstance() {
      // The config provider is read before the module is asked for the callback.
      return getMediaCallback(this.module, this.onfidoConfigProvider.get());
   }

   @Override
   public Object get() {
      return getInstance();
   }
}
