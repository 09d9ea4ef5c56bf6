/*
 * Dagger factory that builds an ErrorHandler from the SdkModule and an ErrorParser taken from its
 * provider. Each call runs get(), then createInstance(), then provideErrorHandler, then
 * module.provideErrorHandler. Nothing is cached, so every get() pulls a parser and calls the
 * module again.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import com.dallavex.mobile.sdk.capture.upload.error.ErrorHandler;
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ErrorParser;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ErrorHandlerFactory implements Factory<ErrorHandler> {
  private final SdkModule module;

  private final Provider<ErrorParser> errorParserProvider;

  public ErrorHandlerFactory(SdkModule module,
      Provider<ErrorParser> errorParserProvider) {
    this.module = module;
    this.errorParserProvider = errorParserProvider;
  }

  public static ErrorHandlerFactory create(SdkModule module,
      Provider<ErrorParser> errorParserProvider) {
    return new ErrorHandlerFactory(module, errorParserProvider);
  }

  public static ErrorHandler provideErrorHandler(SdkModule module, ErrorParser errorParser) {
    return Preconditions.checkNotNull(module.provideErrorHandler(errorParser));
  }

  @Override
  public ErrorHandler get() {
    return createInstance();
  }

  public ErrorHandler createInstance() {
    // The parser is fetched on each call, so the scoping of its provider decides whether handlers
    // share one parser.
    return provideErrorHandler(module, errorParserProvider.get());
  }
}
