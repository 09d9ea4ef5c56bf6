/*
 * Dagger factory that yields an SdkConfig from SdkModule.provideSdkConfig. get() goes through
 * createInstance() to the static provideSdkConfig, which queries the module on each request and
 * throws a NullPointerException if it returns null.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import com.app.sdk.flow.base.SdkConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleServiceFactory implements Factory<SdkConfig> {
  private final SdkModule module;

  public ModuleServiceFactory(SdkModule module) {
    this.module = module;
  }

  public static ModuleServiceFactory create(SdkModule module) {
    return new ModuleServiceFactory(module);
  }

  public static SdkConfig provideSdkConfig(SdkModule instance) {
    return Preconditions.checkNotNull(instance.provideSdkConfig());
  }

  @Override
  public SdkConfig get() {
    return createInstance();
  }

  public SdkConfig createInstance() {
    return provideSdkConfig(module);
  }
}
