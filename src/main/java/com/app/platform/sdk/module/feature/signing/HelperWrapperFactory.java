/*
 * Builds a PayloadSigner around a RequestSigningHelper; each get asks the helper provider for a
 * helper and wraps it in a new PayloadSigner.
 */
package com.app.platform.sdk.module.feature.signing;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class HelperWrapperFactory implements Factory<PayloadSigner> {
  private final Provider<RequestSigningHelper> helperProvider;

  public HelperWrapperFactory(Provider<RequestSigningHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static HelperWrapperFactory create(Provider<RequestSigningHelper> helperProvider) {
    return new HelperWrapperFactory(helperProvider);
  }

  public static PayloadSigner newInstance(RequestSigningHelper helper) {
    return new PayloadSigner(helper);
  }

  @Override
  public PayloadSigner get() {
    return provide();
  }

  public PayloadSigner provide() {
    // Signers share a helper only if the helper provider is scoped; HelperFactory alone gives a
    // new one each call.
    return newInstance(helperProvider.get());
  }
}
