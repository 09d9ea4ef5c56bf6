/*
 * Builds an Android ResultReceiver from SdkModule.getMediaCallback and feeds it the SdkConfig
 * drawn from a second provider. Each getInstance() call first pulls a config from
 * onfidoConfigProvider and then hands both to the static helper, so the config is resolved when it
 * is requested, not at construction.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import android.os.ResultReceiver;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.app.sdk.flow.base.SdkConfig;

public final class ResultReceiverProvider implements Factory {
   private final SdkModule module;
   private final Provider<SdkConfig> onfidoConfigProvider;

   public ResultReceiverProvider(SdkModule module, Provider<SdkConfig> onfidoConfigProvider) {
      this.module = module;
      this.onfidoConfigProvider = onfidoConfigProvider;
   }

   /**
    * Unlike the sibling providers, the module result is returned directly without going through
    * Preconditions.checkNotNullFromProvides.
    */
   public static ResultReceiver getMediaCallback(SdkModule instance, SdkConfig sdkConfig) {
      return instance.getMediaCallback(sdkConfig);
   }

   public static ResultReceiverProvider create(SdkModule module, Provider<SdkConfig> onfidoConfigProvider) {
      return new ResultReceiverProvider(module, onfidoConfigProvider);
   }

   public ResultReceiver getInstance() {
      // The config provider is consulted on every call; whether it returns the same SdkConfig each
      // time depends on that provider.
      return getMediaCallback(this.module, this.onfidoConfigProvider.get());
   }

   @Override
   public Object get() {
      return getInstance();
   }
}
