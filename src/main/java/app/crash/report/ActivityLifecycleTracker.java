package app.crash.report;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.StringLookup;

import lr.lifecycle.LifecycleEvents;

import app.support.MainThreadHandler;
import app.support.logging.BaseLogger;
import app.support.logging.PrefixLogger;

/**
 * Tracks Android activity lifecycle events and emits them to an event sink.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

  /**
   * Sink for emitting activity lifecycle events.
   */
  private final EventSink tracker;

  /**
   * Logger for lifecycle tracking diagnostics.
   */
  private final BaseLogger logger = new PrefixLogger(StringLookup.lookupSecureString("6824"));

  /**
   * Weak map of activities seen starting.
   */
  private final WeakHashMap<Activity, Object> createdActivities = new WeakHashMap<>();

  /**
   * The current started activities count
   */
  private final AtomicInteger startedCount = new AtomicInteger();

  /**
   * Flag to track whether the app was in background
   */
  private final AtomicBoolean wasInBackground = new AtomicBoolean();

  /** The most recently resumed activity */
  private Activity resumedActivity = null;

  /**
   * Creates a new activity lifecycle tracker with the given sink.
   *
   * @param tracker the event sink
   */
  public ActivityLifecycleTracker(EventSink tracker) {
    this.tracker = tracker;
  }

  /**
   * Returns a readable activity description for logs.
   */
  private static String describeActivity(Activity activity) {
    return activity == null ? StringLookup.lookupSecureString("6825") : activity.getClass().getName();
  }

  /**
   * Emits a lifecycle event for an activity.
   *
   * @param activity the activity involved
   * @param lifecycleEvent the lifecycle event constant
   */
  private void sendLifecycleEvent(Activity activity,
                                  LifecycleEvents.ActivityLifecycle.Type lifecycleEvent) {
    LifecycleEvents.ActivityLifecycle.Builder builder =
        LifecycleEvents.ActivityLifecycle.newBuilder()
            .setPackageName(activity.getPackageName())
            .setClassName(activity.getLocalClassName())
            .setType(lifecycleEvent);
    // The final flag is true only for ACTIVITY_STARTED events.
    tracker.addEvent(
        EventType.ActivityLifecycleEvent,
        builder,
        lifecycleEvent == LifecycleEvents.ActivityLifecycle.Type.ACTIVITY_STARTED);
  }

  /**
   * The static run* helpers are the entry points the lambdas call, so each callback body runs
   * inside CrashReporter.runSafely.
   */
  public static void runOnStarted(ActivityLifecycleTracker instance, Activity activity) {
    instance.onStarted(activity);
  }

  /**
   * Decrements the started count and marks the app inactive once no activity is started.
   */
  private void onAllStopped() {
    // Only the transition to zero marks the app inactive; each stop posts one delayed decrement
    // that pairs with one increment in onStarted.
    if (startedCount.decrementAndGet() == 0) {
      tracker.setAppInactive();
    }
  }

  public static void runOnCreated(ActivityLifecycleTracker instance, Activity activity) {
    instance.onCreated(activity);
  }

  /**
   * Handles an activity created event.
   */
  private void onCreated(Activity activity) {
    logger.debug(StringLookup.lookupSecureString("6826") + describeActivity(activity));
    // Created events skip the started-map check, since creation comes before onActivityStarted.
    sendLifecycleEvent(activity, LifecycleEvents.ActivityLifecycle.Type.ACTIVITY_CREATED);
  }

  public static void runPostInactiveCheck(ActivityLifecycleTracker instance) {
    instance.postInactiveCheck();
  }

  /**
   * Checks whether the app has become inactive.
   */
  private void postInactiveCheck() {
    CrashReporter.runSafely(() -> runOnAllStopped(ActivityLifecycleTracker.this));
  }

  public static void runOnDestroyed(ActivityLifecycleTracker instance, Activity activity) {
    instance.onDestroyed(activity);
  }

  /**
   * Handles an activity destroyed event.
   */
  private void onDestroyed(Activity activity) {
    // A destroyed activity is removed so the map does not keep it until garbage collection.
    if (!createdActivities.containsKey(activity)) {
      // Never saw the started callback, ignore this event.
      logger.debug(StringLookup.lookupSecureString("6827") + describeActivity(activity));
      return;
    }
    createdActivities.remove(activity);
    logger.debug(StringLookup.lookupSecureString("6828") + describeActivity(activity));
    sendLifecycleEvent(activity, LifecycleEvents.ActivityLifecycle.Type.ACTIVITY_DESTROYED);
  }

  public static void runOnPaused(ActivityLifecycleTracker instance, Activity activity) {
    instance.onPaused(activity);
  }

  /**
   * Handles an activity paused event.
   */
  private void onPaused(Activity activity) {
    if (!createdActivities.containsKey(activity)) {
      // Never saw the started callback, ignore this event.
      logger.debug(StringLookup.lookupSecureString("6829") + describeActivity(activity));
      return;
    }
    // Cleared on any tracked pause, not only when the paused activity is the one stored.
    this.resumedActivity = null;
    logger.debug(StringLookup.lookupSecureString("6830") + describeActivity(activity));
    sendLifecycleEvent(activity, LifecycleEvents.ActivityLifecycle.Type.ACTIVITY_PAUSED);
  }

  public static void runOnResumed(ActivityLifecycleTracker instance, Activity activity) {
    instance.onResumed(activity);
  }

  /**
   * Handles an activity resumed event.
   */
  private void onResumed(Activity activity) {
    if (!createdActivities.containsKey(activity)) {
      // Never saw the started callback, ignore this event.
      logger.debug(StringLookup.lookupSecureString("6831") + describeActivity(activity));
      return;
    }
    logger.debug(StringLookup.lookupSecureString("6832") + describeActivity(activity));
    this.resumedActivity = activity;
    sendLifecycleEvent(activity, LifecycleEvents.ActivityLifecycle.Type.ACTIVITY_RESUMED);
    // compareAndSet clears the flag, so setAppActive fires once per return from background even if
    // several activities resume.
    if (wasInBackground.compareAndSet(true, false)) {
      tracker.setAppActive();
    }
  }

  public static void runOnSaveInstanceState(ActivityLifecycleTracker instance, Activity activity) {
    instance.onSaveInstanceState(activity);
  }

  /**
   * Handles an activity save instance state event.
   */
  private void onSaveInstanceState(Activity activity) {
    if (!createdActivities.containsKey(activity)) {
      // Never saw the started callback, ignore this event.
      logger.debug(StringLookup.lookupSecureString("6833") + describeActivity(activity));
      return;
    }
    logger.debug(StringLookup.lookupSecureString("6834") + describeActivity(activity));
    sendLifecycleEvent(activity, LifecycleEvents.ActivityLifecycle.Type.ACTIVITY_SAVE_INSTANCE_STATE);
  }

  /**
   * Handles an activity started event.
   */
  private void onStarted(Activity activity) {
    // Activities enter the map on start, not create, so pause, resume, stop, save and destroy are
    // reported only for activities seen starting; weak keys let finished activities be collected.
    createdActivities.put(activity, Boolean.TRUE);
    logger.debug(StringLookup.lookupSecureString("6835") + describeActivity(activity));
    sendLifecycleEvent(activity, LifecycleEvents.ActivityLifecycle.Type.ACTIVITY_STARTED);

    // First started activity: the next resume marks the app active
    if (startedCount.incrementAndGet() == 1) {
      wasInBackground.set(true);
    }
  }

  public static void runOnStopped(ActivityLifecycleTracker instance, Activity activity) {
    instance.onStopped(activity);
  }

  /**
   * Handles an activity stopped event.
   */
  private void onStopped(Activity activity) {
    if (!createdActivities.containsKey(activity)) {
      // Never saw the started callback, ignore this event.
      logger.debug(StringLookup.lookupSecureString("6836") + describeActivity(activity));
      return;
    }
    logger.debug(StringLookup.lookupSecureString("6837") + describeActivity(activity));
    sendLifecycleEvent(activity, LifecycleEvents.ActivityLifecycle.Type.ACTIVITY_STOPPED);
    // The 500 ms delay lets the next activity's start arrive before the count drops, so moving
    // between two activities never reaches zero and never marks the app inactive.
    MainThreadHandler.postDelayed(() -> runPostInactiveCheck(ActivityLifecycleTracker.this), 500);
  }

  public static void runOnAllStopped(ActivityLifecycleTracker instance) {
    instance.onAllStopped();
  }

  /**
   * Returns a simplified description of the most recently resumed activity
   */
  String describeCurrentActivity() {
    if (resumedActivity == null) {
      return StringLookup.lookupSecureString("6838");
    }

    String packageName = resumedActivity.getPackageName();
    String className = resumedActivity.getLocalClassName();
    // An empty package or class name is treated like no resumed activity.
    if (packageName.isEmpty() || className.isEmpty()) {
      return StringLookup.lookupSecureString("6838");
    }

    return StringLookup.lookupSecureString("6839") + packageName
        + StringLookup.lookupSecureString("6840") + className;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    CrashReporter.runSafely(() -> runOnCreated(ActivityLifecycleTracker.this, activity));
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    CrashReporter.runSafely(() -> runOnDestroyed(ActivityLifecycleTracker.this, activity));
  }

  @Override
  public void onActivityPaused(Activity activity) {
    CrashReporter.runSafely(() -> runOnPaused(ActivityLifecycleTracker.this, activity));
  }

  @Override
  public void onActivityResumed(Activity activity) {
    CrashReporter.runSafely(() -> runOnResumed(ActivityLifecycleTracker.this, activity));
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    CrashReporter.runSafely(() -> runOnSaveInstanceState(ActivityLifecycleTracker.this, activity));
  }

  @Override
  public void onActivityStarted(Activity activity) {
    CrashReporter.runSafely(() -> runOnStarted(ActivityLifecycleTracker.this, activity));
  }

  @Override
  public void onActivityStopped(Activity activity) {
    CrashReporter.runSafely(() -> runOnStopped(ActivityLifecycleTracker.this, activity));
  }
}
