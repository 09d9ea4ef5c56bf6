package app.crash.report;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.google.protobuf.MessageLite;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import lr.lifecycle.LifecycleEvents.ActivityLifecycle;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {

    /** Records lifecycle events as "TYPE flag" and the app state changes. */
    static final class RecordingSink implements EventSink {
        final List<String> calls = new ArrayList<>();
        @Override public void addEvent(EventType type, MessageLite.Builder event) { }
        @Override public void addEvent(EventType type, MessageLite.Builder event, boolean start) {
            ActivityLifecycle lifecycle = ((ActivityLifecycle.Builder) event).build();
            calls.add(type + " " + lifecycle.getType() + " " + lifecycle.getClassName() + " " + start);
        }
        @Override public void addEvent(EventType type, MessageLite.Builder event, long timestamp) { }
        @Override public void addEvent(EventType type, MessageLite event, boolean start) { }
        @Override public void setAppActive() { calls.add("active"); }
        @Override public void setAppInactive() { calls.add("inactive"); }
        @Override public String getActivityURL() { return null; }
        @Override public List<String> getIds() { return Collections.emptyList(); }
        @Override public Map<String, Boolean> getFlags() { return Collections.emptyMap(); }
        @Override public void updateTriggeredSessions(Set<Integer> ids) { }
        @Override public void confirmSession() { }
        @Override public long getStartTime() { return 0; }
    }

    @Test
    public void recordsTheLifecycleOfAnActivity() {
        RecordingSink sink = new RecordingSink();
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(sink));

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        String name = controller.get().getLocalClassName();
        controller.pause().stop();
        // the app turns inactive only after the 500 ms grace period
        assertEquals(6, sink.calls.size());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        controller.destroy();

        String prefix = "ActivityLifecycleEvent ";
        assertEquals(List.of(
                prefix + "ACTIVITY_CREATED " + name + " false",
                prefix + "ACTIVITY_STARTED " + name + " true",
                prefix + "ACTIVITY_RESUMED " + name + " false",
                "active",
                prefix + "ACTIVITY_PAUSED " + name + " false",
                prefix + "ACTIVITY_STOPPED " + name + " false",
                "inactive",
                prefix + "ACTIVITY_DESTROYED " + name + " false"), sink.calls);
    }

    @Test
    public void switchingActivitiesKeepsTheAppActive() {
        RecordingSink sink = new RecordingSink();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(sink));

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause();
        Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertEquals(1, Collections.frequency(sink.calls, "active"));
        assertEquals(0, Collections.frequency(sink.calls, "inactive"));
    }
}
