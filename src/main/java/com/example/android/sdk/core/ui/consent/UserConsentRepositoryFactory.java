package com.example.android.sdk.core.ui.consent;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.core.network.auth.token.TokenProvider;
import app.sdk.core.presentation.flow.ui.consent.data.ApplicantConsentApi;

/**
 * Each get() builds a new UserConsentRepository from the consent API and the token its providers give.
 */
public final class UserConsentRepositoryFactory implements Factory<UserConsentRepository> {
  private final Provider<ApplicantConsentApi> userConsentApiProvider;

  private final Provider<TokenProvider> tokenProvider;

  public UserConsentRepositoryFactory(Provider<ApplicantConsentApi> userConsentApiProvider,
      Provider<TokenProvider> tokenProvider) {
    this.userConsentApiProvider = userConsentApiProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public UserConsentRepository get() {
    return newInstance(userConsentApiProvider.get(), tokenProvider.get());
  }

  public static UserConsentRepositoryFactory create(
      Provider<ApplicantConsentApi> userConsentApiProvider, Provider<TokenProvider> tokenProvider) {
    return new UserConsentRepositoryFactory(userConsentApiProvider, tokenProvider);
  }

  public static UserConsentRepository newInstance(ApplicantConsentApi userConsentApi,
      TokenProvider tokenProvider) {
    return new UserConsentRepository(userConsentApi, tokenProvider);
  }
}
