/*
 * Adapts an AnnouncementWidgetBuilder to the AnnouncementWidgetFactory interface, so a caller
 * passes a Context and gets a widget back.
 */
package com.lorverel.sdk.core.face.ui.capture.factory.liveness;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;

public final class ContextAnnouncementFactory
    implements AnnouncementWidget.AnnouncementWidgetFactory {
  private final AnnouncementWidgetBuilder delegateFactory;

  ContextAnnouncementFactory(AnnouncementWidgetBuilder delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Wraps a new factory around the given builder and provides it as a single instance.
   */
  public static Provider<AnnouncementWidget.AnnouncementWidgetFactory> create(
      AnnouncementWidgetBuilder delegateFactory) {
    // InstanceFactory hands back this one adapter on every get call.
    return InstanceFactory.create(new ContextAnnouncementFactory(delegateFactory));
  }

  @Override
  public AnnouncementWidget create(Context context) {
    // Adds no state of its own; each call goes through the builder's get.
    return delegateFactory.get(context);
  }
}
