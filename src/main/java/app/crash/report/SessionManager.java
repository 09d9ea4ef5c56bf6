package app.crash.report;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.Window;

import com.google.protobuf.MessageLite;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.batch.BatchException;
import app.batch.BatchManager;
import app.batch.BatchStore;
import app.batch.BatchStoreFactory;
import app.batch.HttpBatchUploader;
import app.batch.RecoveryFactory;
import app.batch.RemoteConfig;
import app.batch.UploadScheduler;
import app.event.matching.FilterManager;
import app.processing.ScreenCapture;
import app.support.Clock;
import app.support.MainThreadHandler;
import app.support.NamedThreadFactory;
import app.support.RepeatingTask;
import app.support.logging.BaseLogger;
import app.support.logging.PrefixLogger;
import app.touch.TouchRecordingCallback;

import lr.canvas.proto.DrawOpProto;

/**
 * The running recorder of one app: made from the recorder's settings ({@link SdkConfig}), it resumes or
 * starts the {@link Session} (through {@link RecoveryFactory}), hands each captured event to
 * {@link Analytics} (which batches it for the {@link UploadScheduler}) and to the {@link FilterManager},
 * ticks the scheduler on a {@link RepeatingTask}, and follows the upload answers as the scheduler's
 * {@link SessionListener}. Started by {@link #start}, it captures the activity lifecycle, each activity
 * window's touches and, every view-scan interval (on the main thread) and after each activity start or touch,
 * the views the resumed activity shows.
 */
public class SessionManager implements EventSink, SessionListener {

    /** Sets the recorder's settings before it starts. */
    public interface Options {
        void configure(SdkConfig config);
    }

    private final BaseLogger logger;
    private final Application application;
    private final SdkConfig config;
    final BatchManager batchManager;
    private final Session session;
    private final UploadScheduler scheduler;
    private final Analytics analytics;
    private final FilterManager filterManager;
    private final ActivityLifecycleTracker lifecycleTracker;
    private final ScreenCapture screenCapture;
    private final RepeatingTask uploadTicker;
    private final List<TouchRecordingCallback> touchCallbacks = new ArrayList<>();
    private final Set<Integer> triggeredSessions = new TreeSet<>();
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);
    private volatile boolean appActive = true;
    private volatile boolean confirmed;
    private volatile boolean hasSessionURL;
    private volatile boolean running;
    private volatile String dashboardURL;

    SessionManager(Application application, SdkConfig config) throws Exception {
        BaseLogger.setDefaultLevel(config.getLogLevel());
        this.logger = new PrefixLogger(SessionManager.class.getSimpleName());
        this.application = application;
        this.config = config;
        final BatchStore store = new BatchStoreFactory().createEventBatchCreatorInstance(
                new File(application.getCacheDir(), "session-recorder"), config);
        this.batchManager = recover(config.getAppId(), store);
        this.session = batchManager.getSession();
        this.scheduler = new UploadScheduler(batchManager, this, this,
                new HttpBatchUploader(this, config.getServerURL(), config.getLogLevel() != LogLevel.Level2.OFF),
                config.getConnectionType());
        this.analytics = new Analytics(session, scheduler);
        this.filterManager = new FilterManager(this);
        this.lifecycleTracker = new ActivityLifecycleTracker(this);
        this.screenCapture = new ScreenCapture(config.isCaptureDeduplicationEnabled(), filterManager,
                config.getRedactionTags());
        this.uploadTicker = new RepeatingTask(NamedThreadFactory.newSingleThreadScheduler("recorder-upload"),
                scheduler, config.getUploadIntervalMs());
    }

    /** Resumes the stored session; a store that can't be read is dropped by the store, and a new session starts. */
    private BatchManager recover(String appID, BatchStore store) throws BatchException {
        try {
            return new RecoveryFactory(appID, store).createInstance();
        } catch (BatchException e) {
            logger.warn("stored sessions dropped", e);
            return new RecoveryFactory(appID, store).createInstance();
        }
    }

    /**
     * Starts recording the app with the settings the options give; the app ID is the one the server knows
     * the app by.
     */
    public static SessionManager start(Application application, String appID, Options options) throws Exception {
        final SdkConfig config = new SdkConfig();
        config.setAppID(appID);
        if (options != null) {
            options.configure(config);
        }
        final SessionManager manager = new SessionManager(application, config);
        manager.begin();
        return manager;
    }

    private void begin() {
        running = true;
        application.registerActivityLifecycleCallbacks(lifecycleTracker);
        application.registerActivityLifecycleCallbacks(new WindowHooks());
        watchNetwork();
        uploadTicker.start();
        if (config.isViewScanningEnabled()) {
            MainThreadHandler.postDelayed(this::scanViews, 0);
        }
        EventQueue.flush(analytics);
        logger.info("session started: " + session.toPathString());
    }

    /** Uploads wait for a network, and with a Wi-Fi setting for Wi-Fi; without the uploader they never start. */
    private void watchNetwork() {
        final ConnectivityManager connectivity =
                (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null || !config.isUploaderEnabled()) {
            return;
        }
        updateNetwork(connectivity.getNetworkCapabilities(connectivity.getActiveNetwork()));
        connectivity.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                updateNetwork(capabilities);
            }

            @Override
            public void onLost(Network network) {
                updateNetwork(null);
            }
        });
    }

    private void updateNetwork(NetworkCapabilities capabilities) {
        scheduler.setIsNetworkAvailable(capabilities != null);
        scheduler.setActiveConnectionType(capabilities != null
                && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                ? LogLevel.ConnectionType.WIFI : LogLevel.ConnectionType.MOBILE);
    }

    /** Captures the shown views now and again every view-scan interval while recording. Main thread. */
    private void scanViews() {
        if (running) {
            captureViews();
            MainThreadHandler.postDelayed(this::scanViews, config.getViewScanIntervalSeconds() * 1000L);
        }
    }

    /** Captures the views of the resumed activity's window as a view event. Main thread. */
    void captureViews() {
        final Activity activity = resumedActivity.get();
        if (!running || !appActive || activity == null) {
            return;
        }
        final long timestamp = Clock.now();
        final DrawOpProto.ViewCapture.Builder frame = screenCapture.capture(activity.getWindow());
        if (frame != null) {
            addEvent(EventType.FlatViewCapture, frame, timestamp);
            if (frame.getMatchingUuidsCount() > 0) {
                filterManager.observeEvent(frame.getMatchingUuidsList(), timestamp);
            }
        }
    }

    @Override
    public void addEvent(EventType type, MessageLite.Builder event) {
        addEvent(type, event, Clock.now());
    }

    /** An event that starts an activity or a touch shows a new screen: its views are captured next. */
    @Override
    public void addEvent(EventType type, MessageLite.Builder event, boolean isActivityStart) {
        addEvent(type, event, Clock.now());
        if (isActivityStart && config.isViewScanningEnabled()) {
            MainThreadHandler.postDelayed(this::captureViews, 0);
        }
    }

    @Override
    public void addEvent(EventType type, MessageLite.Builder event, long timestamp) {
        if (!running) {
            return;
        }
        analytics.addEvent(type, event, timestamp);
        filterManager.observeEvent(type, event, timestamp);
    }

    @Override
    public void addEvent(EventType type, MessageLite event, boolean isActivityStart) {
        addEvent(type, event.toBuilder(), isActivityStart);
    }

    @Override
    public void setAppActive() {
        appActive = true;
    }

    @Override
    public void setAppInactive() {
        appActive = false;
    }

    @Override
    public String getActivityURL() {
        return lifecycleTracker.describeCurrentActivity();
    }

    /** The sessions the server reported as triggered. */
    @Override
    public List<String> getIds() {
        synchronized (triggeredSessions) {
            final List<String> ids = new ArrayList<>();
            for (Integer id : triggeredSessions) {
                ids.add(String.valueOf(id));
            }
            return ids;
        }
    }

    /** With recording conditions, whether this session has met them; without, none. */
    @Override
    public Map<String, Boolean> getFlags() {
        if (!filterManager.hasRecordingConditions()) {
            return Collections.emptyMap();
        }
        final Map<String, Boolean> flags = new HashMap<>();
        flags.put(String.valueOf(session.sessionID), confirmed);
        return flags;
    }

    @Override
    public void updateTriggeredSessions(Set<Integer> sessionIds) {
        synchronized (triggeredSessions) {
            triggeredSessions.addAll(sessionIds);
        }
    }

    @Override
    public void confirmSession() {
        confirmed = true;
    }

    @Override
    public long getStartTime() {
        return session.startTime;
    }

    @Override
    public void enableSessionURL() {
        hasSessionURL = true;
    }

    @Override
    public boolean getHasSessionURL() {
        return hasSessionURL;
    }

    @Override
    public void onDashboardURL(String url) {
        dashboardURL = url;
        logger.info("dashboard: " + url);
    }

    @Override
    public void onSessionAccepted() {
        logger.info("session accepted: " + session.toPathString() + (dashboardURL == null ? "" : " " + dashboardURL));
    }

    @Override
    public void setupWithRelayMessages(List<RemoteConfig.ConfigItem> filters, List<RemoteConfig.ConfigItem> conditions,
                                      RemoteConfig.ConfigItem threshold) {
        filterManager.setRecordingConditionThreshold(threshold);
        filterManager.setTriggers(filters);
        filterManager.setRecordingConditions(conditions);
    }

    /**
     * Stops recording for good: no more events, uploads or captures; with clear, the session's pending
     * batches are dropped too.
     */
    @Override
    public void shutdown(boolean connect, boolean clear, String code) {
        logger.warn("recording stopped: " + code);
        running = false;
        scheduler.disable();
        if (clear) {
            scheduler.purge();
        }
        MainThreadHandler.postDelayed(() -> {
            for (TouchRecordingCallback callback : touchCallbacks) {
                callback.disable();
            }
            uploadTicker.stop();
        }, 0);
    }

    /** Wraps each resumed activity's window callback to record its touches, and follows the resumed one. */
    private final class WindowHooks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivity = new WeakReference<>(activity);
            final Window window = activity.getWindow();
            if (running && !(window.getCallback() instanceof TouchRecordingCallback)) {
                final TouchRecordingCallback callback = new TouchRecordingCallback(window, window.getCallback(),
                        SessionManager.this, screenCapture);
                touchCallbacks.add(callback);
                window.setCallback(callback);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (resumedActivity.get() == activity) {
                resumedActivity = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            touchCallbacks.remove(activity.getWindow().getCallback());
        }
    }
}
