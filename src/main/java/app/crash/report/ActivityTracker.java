/*
 * Tracks which activities are currently started and which are resumed. Activities are added on
 * onActivityStarted and onActivityResumed, and removed on onActivityStopped and onActivityPaused;
 * the other lifecycle callbacks do nothing. Each take method returns a snapshot copy and empties
 * its set, so an activity shows up in a later snapshot only if its start or resume callback fires
 * again.
 */
package app.crash.report;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;

/**
 * This class implements Activity tracking (started and resumed).
 */
class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private final HashSet<Activity> startedActivities = new HashSet<>();
    private final HashSet<Activity> resumedActivities = new HashSet<>();

    /**
     * Copying before clearing lets the caller keep the returned set while tracking goes on. A
     * later pause for an activity already taken simply removes nothing.
     */
    HashSet<Activity> takeResumedActivities() {
        final HashSet<Activity> current = new HashSet<>(resumedActivities);
        resumedActivities.clear();
        return current;
    }

    HashSet<Activity> takeStartedActivities() {
        final HashSet<Activity> current = new HashSet<>(startedActivities);
        startedActivities.clear();
        return current;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // ignored
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // ignored
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        resumedActivities.remove(activity);
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        resumedActivities.add(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // ignored
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        startedActivities.add(activity);
    }

    @Override
    public void onActivityStopped(final Activity activity) {
        startedActivities.remove(activity);
    }
}
