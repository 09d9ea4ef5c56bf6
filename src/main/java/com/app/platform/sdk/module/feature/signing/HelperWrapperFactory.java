package com.app.platform.sdk.module.feature.signing;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Wraps a Helper in a PayloadSigner; the helper comes from the provider at each get.
 */
public final class HelperWrapperFactory implements Factory<PayloadSigner> {
  private final Provider<Helper> helperProvider;

  public HelperWrapperFactory(Provider<Helper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static HelperWrapperFactory create(Provider<Helper> helperProvider) {
    return new HelperWrapperFactory(helperProvider);
  }

  public static PayloadSigner newInstance(Helper helper) {
    return new PayloadSigner(helper);
  }

  @Override
  public PayloadSigner get() {
    return provide();
  }

  /**
   * Calls helperProvider.get() every time, so signers share a Helper only if its binding is
   * scoped.
   */
  public PayloadSigner provide() {
    return newInstance(helperProvider.get());
  }
}
