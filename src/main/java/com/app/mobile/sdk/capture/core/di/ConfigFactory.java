/*
 * Dagger factory that supplies an EnterpriseFeaturesHolder by asking
 * SdkModule.provideEnterpriseConfig for it. Both get() and createInstance() go through the static
 * provideConfig, which throws a NullPointerException if the module returns null. Nothing is
 * cached, so every get() asks the module again.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import app.client.mobile.core.shared.model.EnterpriseFeaturesHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<EnterpriseFeaturesHolder> {
  private final SdkModule module;

  public ConfigFactory(SdkModule module) {
    this.module = module;
  }

  public static ConfigFactory create(SdkModule module) {
    return new ConfigFactory(module);
  }

  public static EnterpriseFeaturesHolder provideConfig(SdkModule instance) {
    return Preconditions.checkNotNull(instance.provideEnterpriseConfig());
  }

  @Override
  public EnterpriseFeaturesHolder get() {
    return createInstance();
  }

  public EnterpriseFeaturesHolder createInstance() {
    return provideConfig(module);
  }
}
