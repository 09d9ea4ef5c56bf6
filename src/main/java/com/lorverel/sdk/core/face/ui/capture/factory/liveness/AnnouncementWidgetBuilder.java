/*
 * Builds an AnnouncementWidget for a Context that the caller supplies, pairing it with an
 * AccessibilityAnnouncer that the held provider returns at build time. The Context only arrives
 * with each call, so it cannot come from a provider.
 */
package com.lorverel.sdk.core.face.ui.capture.factory.liveness;

import android.content.Context;

import javax.inject.Provider;
import com.app.client.android.common.core.accessibility.AccessibilityAnnouncer;

public final class AnnouncementWidgetBuilder {
  /**
   * Queried once per get call, not when the builder is constructed.
   */
  private final Provider<AccessibilityAnnouncer> announcementServiceProvider;

  public AnnouncementWidgetBuilder(Provider<AccessibilityAnnouncer> announcementServiceProvider) {
    this.announcementServiceProvider = announcementServiceProvider;
  }

  public static AnnouncementWidgetBuilder create(Provider<AccessibilityAnnouncer> announcementServiceProvider) {
    return new AnnouncementWidgetBuilder(announcementServiceProvider);
  }

  /**
   * Static, so callers that already hold an announcer can skip the provider.
   */
  public static AnnouncementWidget newInstance(Context context,
      AccessibilityAnnouncer announcementService) {
    return new AnnouncementWidget(context, announcementService);
  }

  /**
   * Creates a new {@link AnnouncementWidget} for the given context.
   */
  public AnnouncementWidget get(Context context) {
    return newInstance(context, announcementServiceProvider.get());
  }
}
