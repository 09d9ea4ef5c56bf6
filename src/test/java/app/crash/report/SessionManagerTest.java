package app.crash.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.batch.EventBatch;
import app.crypto.StringLookup;
import app.launcher.LauncherApplication;
import lr.EventLog;
import lr.canvas.proto.DrawOpProto;
import lr.lifecycle.LifecycleEvents;
import lr.proto.Events;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private static void tap(Activity activity, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void launcherLifecycleTouchAndViewsAreInTheSessionsPendingBatch() throws Exception {
        LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
        Activity activity = startLauncher();
        ViewGroup parts = activity.findViewById(com.app.sdk.flow.base.R.id.launcher_parts);
        // the launcher's last entry: a part's button once the parts are joined
        tap(activity, parts.getChildAt(parts.getChildCount() - 1));

        SessionManager recorder = app.getRecorder();
        recorder.batchManager.flush();
        EventBatch batch = recorder.batchManager.getNextBatchForUpload();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        batch.transferTo(out);
        assertTrue(recorder.batchManager.isForCurrentSession(batch));

        List<LifecycleEvents.ActivityLifecycle.Type> lifecycle = new ArrayList<>();
        List<Events.Touch.Type> touches = new ArrayList<>();
        List<DrawOpProto.ViewCapture> frames = new ArrayList<>();
        for (EventLog.Event event : EventLog.EventBatchMessage.parseFrom(out.toByteArray()).getEventsList()) {
            switch (EventType.valueOf(event.getType())) {
                case ActivityLifecycleEvent:
                    LifecycleEvents.ActivityLifecycle step = LifecycleEvents.ActivityLifecycle.parseFrom(event.getData());
                    assertEquals(activity.getClass().getName(), step.getClassName());
                    lifecycle.add(step.getType());
                    break;
                case TouchEvent:
                    touches.add(Events.Touch.TouchEvent.parseFrom(event.getData()).getType());
                    break;
                case FlatViewCapture:
                    frames.add(DrawOpProto.ViewCapture.parseFrom(event.getData()));
                    break;
                default:
            }
        }
        assertEquals(List.of(LifecycleEvents.ActivityLifecycle.Type.ACTIVITY_CREATED,
                LifecycleEvents.ActivityLifecycle.Type.ACTIVITY_STARTED,
                LifecycleEvents.ActivityLifecycle.Type.ACTIVITY_RESUMED), lifecycle);
        assertEquals(List.of(Events.Touch.Type.DOWN, Events.Touch.Type.UP), touches);
        assertFalse(frames.isEmpty());
        DrawOpProto.ViewCapture frame = frames.get(0);
        assertEquals(activity.getWindow().getDecorView().getWidth(), frame.getWidth());
        // the launcher's text is among the drawn operations
        String shown = app.getString(com.app.sdk.flow.base.R.string.launcher_started);
        boolean drawn = false;
        for (com.google.protobuf.ByteString op : frame.getOperationsList()) {
            drawn |= op.toStringUtf8().contains(shown);
        }
        assertTrue(drawn);
    }

    private static Activity startLauncher() throws Exception {
        LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Shows the views in a column over the activity's content. */
    private static void show(Activity activity, View... views) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        for (View view : views) {
            column.addView(view);
        }
        activity.addContentView(column, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShadowLooper.idleMainLooper();
    }

    private static TextView text(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        return view;
    }

    /** The texts the session's pending batch holds for its touch-downs. */
    private static List<String> recordedTapTexts() throws Exception {
        SessionManager recorder = ((LauncherApplication) RuntimeEnvironment.getApplication()).getRecorder();
        recorder.batchManager.flush();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        recorder.batchManager.getNextBatchForUpload().transferTo(out);
        List<String> texts = new ArrayList<>();
        for (EventLog.Event event : EventLog.EventBatchMessage.parseFrom(out.toByteArray()).getEventsList()) {
            if (EventType.valueOf(event.getType()) == EventType.TouchEvent) {
                Events.Touch.TouchEvent touch = Events.Touch.TouchEvent.parseFrom(event.getData());
                if (touch.getType() == Events.Touch.Type.DOWN) {
                    texts.add(touch.getText());
                }
            }
        }
        return texts;
    }

    @Test
    public void aTapOnATextFieldDoesNotRecordItsTypedText() throws Exception {
        Activity activity = startLauncher();
        EditText password = new EditText(activity);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setText("hunter2");
        TextView label = text(activity, "label");
        show(activity, password, label);

        tap(activity, password);
        tap(activity, label);
        assertEquals(List.of("", "label"), recordedTapTexts());
    }

    @Test
    public void aTapOnATextInARedactedContainerDoesNotRecordIt() throws Exception {
        Activity activity = startLauncher();
        FrameLayout redacted = new FrameLayout(activity);
        // the recorder's default redaction tag
        redacted.setTag(StringLookup.lookupSecureString("6883"));
        TextView secret = text(activity, "secret");
        redacted.addView(secret);
        TextView label = text(activity, "label");
        show(activity, redacted, label);

        tap(activity, secret);
        tap(activity, label);
        assertEquals(List.of("", "label"), recordedTapTexts());
    }
}
