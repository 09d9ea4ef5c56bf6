package com.app.client.android.common.core.accessibility

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.Single
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

/**
 * A rx-java based service that sends announcements to an a11y service. An event is only sent if there is
 * one or more services enabled on the device.
 */
@TrackingMarker
class AnnouncementService(private val context: Context) {
  private val accessibilityManager =
    ContextCompat.getSystemService(context, AccessibilityManager::class.java)

  /**
   * Sends a string announcement.
   * @param resIds the string resource IDs to send
   * @param shouldInterrupt Whether we should interrupt an already-playing announcement
   */
  fun announceString(@StringRes vararg resIds: Int, shouldInterrupt: Boolean = false): Completable {
    // Each resource ID is resolved to its string when this is called, not on subscribe, so missing
    // resources throw here.
    return announceString(*resIds.map(context::getString).toTypedArray(), shouldInterrupt = shouldInterrupt)
  }

  /**
   * Sends a string announcement.
   * @param announcementText the raw announcement text to send
   * @param shouldInterrupt Whether we should interrupt an already-playing announcement
   */
  fun announceString(
    vararg announcementText: String,
    shouldInterrupt: Boolean = false
  ): Completable {
    return Completable.fromAction {
      // A fresh event per subscription; subscribing twice sends two separate announcements.
      val event = AccessibilityEvent.obtain()
      event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
      // Each string becomes a separate text entry of one event, in argument order.
      announcementText.forEach(event.text::add)
      accessibilityManager?.sendAccessibilityEvent(event)
    }.compose(enabledTransformer()).compose(interruptTransformer(shouldInterrupt))
  }

  /**
   * Sends a string announcement and blocks until it has been sent.
   * @param resIds the string resource ID to send
   * @param shouldInterrupt Whether we should interrupt an already-playing announcement
   */
  fun announceStringAsync(
    @StringRes vararg resIds: Int,
    shouldInterrupt: Boolean = false
  ) {
    // Blocks the calling thread until the announcement Completable finishes, so callers on the
    // main thread wait for the enabled check and send.
    announceString(*resIds, shouldInterrupt = shouldInterrupt).blockingAwait()
  }

  /**
   * Sends a string announcement and blocks until it has been sent.
   * @param resIds the raw announcement text to send
   * @param shouldInterrupt Whether we should interrupt an already-playing announcement
   */
  fun announceStringAsync(
    vararg resIds: String,
    shouldInterrupt: Boolean = false
  ) {
    announceString(*resIds, shouldInterrupt = shouldInterrupt).blockingAwait()
  }

  /**
   * Interrupts any ongoing announcement.
   */
  @Suppress("WeakerAccess")
  fun interruptAnnouncement(): Completable {
    return Completable.fromAction {
      accessibilityManager?.interrupt()
    }.compose(enabledTransformer())
  }

  /**
   * Whether or not the service is enabled
   */
  val isEnabled: Boolean
    get() = hasEnabledServices()

  /**
   * Sends an AccessibilityEvent to the A11y service
   * @param event the to-be-sent event
   */
  fun sendEvent(event: AccessibilityEvent): Completable {
    return Completable.fromAction {
      accessibilityManager?.sendAccessibilityEvent(event)
    }.compose(enabledTransformer())
  }

  private fun hasEnabledServices(): Boolean {
    // Only spoken-feedback services count; a missing AccessibilityManager or an empty list both
    // mean disabled.
    return accessibilityManager?.getEnabledAccessibilityServiceList(
      AccessibilityServiceInfo.FEEDBACK_SPOKEN
    )?.isNotEmpty() ?: false
  }

  private fun createEnabledSingle(): Single<Boolean> {
    return Single.fromCallable(this::hasEnabledServices)
  }

  // Runs the upstream only when a spoken-feedback service is enabled
  private fun enabledTransformer(): CompletableTransformer {
    // Checking happens on subscribe, not at compose time, so each subscription re-reads the
    // enabled services. When none are enabled the upstream is never subscribed and the result
    // completes without error.
    return CompletableTransformer { completable ->
      createEnabledSingle()
        .filter { it }
        .flatMapCompletable { completable }
    }
  }

  private fun interruptTransformer(
    shouldInterrupt: Boolean
  ): CompletableTransformer {
    // The interrupt is itself gated by the enabled check, so with shouldInterrupt the enabled
    // state is checked twice; if it turns false in between, the interrupt is skipped but the
    // announcement still depends only on its own check.
    return CompletableTransformer { completable ->
      if (shouldInterrupt) {
        interruptAnnouncement().andThen(completable)
      } else {
        completable
      }
    }
  }
}
