/*
 * Adapts a PresenterDelegate to Presenter.PresenterFactory, so callers pass BulletedMessageOptions
 * at creation time and get back a Presenter built by the delegate.
 */
package com.example.android.sdk.core.ui.bulletedmessage;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;
import com.example.android.sdk.core.ui.options.BulletedMessageOptions;

// Assisted factory that hands the options on to the generated delegate factory.
public final class PresenterFactoryProvider implements Presenter.PresenterFactory {
  private final PresenterDelegate delegateFactory;

  PresenterFactoryProvider(PresenterDelegate delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public Presenter create(BulletedMessageOptions options) {
    return delegateFactory.get(options);
  }

  public static Provider<Presenter.PresenterFactory> create(PresenterDelegate delegateFactory) {
    // InstanceFactory hands out this one adapter on every get(), so every injection point shares a
    // single factory object.
    return InstanceFactory.<Presenter.PresenterFactory>create(new PresenterFactoryProvider(delegateFactory));
  }
}
