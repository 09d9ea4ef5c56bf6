/*
 * Drives uploads on each tick of a repeating task. Pending events are flushed into batches, and
 * when the network is up and the connection type is allowed, one batch is taken from the batch
 * manager and sent. Server replies carry config items that can stop uploading with an
 * UploadException, update triggered session IDs, report a dashboard URL, or set up filters and
 * recording conditions for the current session. A failed upload purges the batch's session, and a
 * failure for the current session or a failed flush shuts the session listener down. Network
 * state, active connection type and the enabled flag are held in atomics so other threads can
 * update them.
 */
package app.batch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.crypto.StringLookup;

import lr.EventLog;

import app.batch.RemoteConfig.ConfigItem;
import app.support.RepeatingTask;
import app.support.logging.PrefixLogger;
import app.crash.report.LogLevel.ConnectionType;
import app.crash.report.EventSink;
import app.crash.report.Session;
import app.crash.report.SessionListener;

/**
 * Manages the events and batches that are in the process of being uploaded.
 */
public class UploadScheduler implements RepeatingTask.TickListener {

  private final PrefixLogger log = new PrefixLogger(StringLookup.lookupSecureString("8017"));
  private final BatchUploader batchUploader;

  private final ConnectionType configuredConnectionType;
  private final SessionListener sessionListener;
  private final BatchManager sessionManager;
  private final EventSink sessionIdTracker;
  /**
   * Starts as MOBILE until setActiveConnectionType is called, while networkAvailable starts false,
   * so nothing uploads before the network is reported as available.
   */
  private final AtomicReference<ConnectionType> activeConnectionType =
      new AtomicReference<>(ConnectionType.MOBILE);
  private final AtomicBoolean networkAvailable = new AtomicBoolean();
  private final AtomicBoolean uploadEnabled = new AtomicBoolean(true);

  public UploadScheduler(
      final BatchManager sessionManager,
      final SessionListener sessionListener,
      final EventSink sessionIdTracker,
      final BatchUploader batchUploader,
      final ConnectionType configuredConnectionType
  ) {
    this.sessionManager = sessionManager;
    this.sessionListener = sessionListener;
    this.sessionIdTracker = sessionIdTracker;
    this.batchUploader = batchUploader;
    this.configuredConnectionType = configuredConnectionType;
  }

  /**
   * Quota, block, pause and blocked-version items end processing by throwing, which skips the
   * listener setup below; the caller's catch then purges the batch's session. Only the last
   * threshold item is kept, while filter and condition items accumulate.
   */
  private void handleRelayMessages(final boolean isCurrentSession, final List<ConfigItem> messages)
      throws UploadException {
    ConfigItem recordingConditionThreshold = null;
    final List<ConfigItem> filters = new ArrayList<>();
    final List<ConfigItem> recordingConditions = new ArrayList<>();
    for (ConfigItem message : messages) {
      log.verbose(StringLookup.lookupSecureString("8018") + message.getType().toString());
      switch (message.getType()) {
        case APP_QUOTA_EXCEEDED:
        case QUOTA_EXCEEDED:
        case USER_QUOTA_EXCEEDED:
          throw new UploadException(StringLookup.lookupSecureString("8021"));
        case BLOCK_RECORDING:
        case PAUSE_RECORDING:
          throw new UploadException(StringLookup.lookupSecureString("8021"));
        case RECORDING_CONDITION_THRESHOLD:
          recordingConditionThreshold = message;
          break;
        case SDK_VERSION_BLOCKED:
          throw new UploadException(StringLookup.lookupSecureString("8020"));
        case SESSIONS_TRIGGERED:
          // Triggered sessions and the dashboard URL are applied only for a batch of the current
          // session, so replies to recovered batches from older sessions leave live state alone.
          if (isCurrentSession && sessionIdTracker != null) {
            final Set<Integer> triggeredSessionIds = message.getSessionIDs();
            if (triggeredSessionIds != null) {
              sessionIdTracker.updateTriggeredSessions(triggeredSessionIds);
            }
          }
          break;
        case DASHBOARD_URL:
          if (isCurrentSession && sessionListener != null) {
            final String url = message.getString(StringLookup.lookupSecureString("8019"));
            if (url != null) {
              sessionListener.onDashboardURL(url);
            }
          }
          break;
        case FILTERS:
          filters.add(message);
          break;
        case RECORDING_CONDITIONS:
          recordingConditions.add(message);
      }
    }

    // Setup runs even when no filters or conditions arrived, passing empty lists and a null
    // threshold.
    if (sessionListener != null && isCurrentSession) {
      sessionListener.enableSessionURL();
      sessionListener.setupWithRelayMessages(
          filters,
          recordingConditions,
          recordingConditionThreshold
      );
    }
  }

  private boolean isConnectionAllowed() {
    // Example: configured MOBILE allows any active type; any other configured type allows upload
    // only when the active type equals it.
    return (configuredConnectionType == ConnectionType.MOBILE)
        || (configuredConnectionType == getActiveConnectionType());
  }

  /**
   * Adds a new event to the event store.
   */
  public void addEvent(final EventLog.Event event) throws IOException {
    // After disable(), events are dropped without being added.
    if (uploadEnabled.get()) {
      sessionManager.addEvent(event);
    }
  }

  /**
   * Flushes any pending events.
   */
  void flushPendingEvents() throws UploadException {
    try {
      sessionManager.flush();
    } catch (IOException ex) {
      log.error(StringLookup.lookupSecureString("8022"), ex);
      throw new UploadException(StringLookup.lookupSecureString("8023"));
    }
  }

  void uploadNextBatch() throws UploadException {
    // Get the next session batch for upload.
    final EventBatch nextBatch = sessionManager.getNextBatchForUpload();
    if (nextBatch != null) {
      // Before attempting to upload, store the isCurrentSession flag based on the current
      // session state
      final boolean isCurrentSession = sessionManager.isForCurrentSession(nextBatch);
      try {
        log.debug(StringLookup.lookupSecureString("8024"));
        // Upload the session batch
        final RemoteConfig result = batchUploader.uploadBatch(nextBatch);
        if (result.isSuccess()) {
          if (result.hasMessages()) {
            log.verbose(StringLookup.lookupSecureString("8025"));
            handleRelayMessages(isCurrentSession, result.getMessages());
          } else {
            log.verbose(StringLookup.lookupSecureString("8026"));
          }

          // notify the session listener that we have detected a successful session upload
          // and purge the batch
          // Check that we have a session listener and the session matches the current session
          if (sessionListener != null && isCurrentSession && sessionListener.getHasSessionURL()) {
            sessionListener.onSessionAccepted();
          }
          // The batch is purged only on success; a non-success result leaves it with the batch
          // manager.
          sessionManager.purgeBatch(nextBatch);
        } else {
          log.debug(StringLookup.lookupSecureString("8027"));
        }
      } catch (final UploadException ex) {
        // Something went wrong with the upload attempt, so we'll purge the session.
        final Session session = nextBatch.getSession();
        // A failure for an older session's batch is swallowed after purging, so the tick carries
        // on normally; only current-session failures reach onTick.
        sessionManager.purgeSession(session);
        // Rethrow the UploadException if this was a current session so that the caller
        // can deal with it.
        if (isCurrentSession) {
          throw ex;
        }
      }
    }
  }

  /**
   * Stops uploading data and accepting new events. This operation is final.
   */
  public void disable() {
    uploadEnabled.set(false);
  }

  public ConnectionType getActiveConnectionType() {
    return activeConnectionType.get();
  }

  public ConnectionType getConfiguredConnectionType() {
    return configuredConnectionType;
  }

  public boolean getIsNetworkAvailable() {
    return networkAvailable.get();
  }

  @Override
  public void onShutdown() {
    // Shutdown runs one last tick, which flushes and may upload one more batch.
    onTick();
  }

  /**
   * Flushes pending events and, when the network and connection type allow it, uploads the
   * next batch.
   */
  @Override
  public void onTick() {
    if (uploadEnabled.get()) {
      try {
        flushPendingEvents();
        if (getIsNetworkAvailable() && isConnectionAllowed()) {
          uploadNextBatch();
        }
      } catch (final UploadException ex) {
        log.warn(StringLookup.lookupSecureString("8028") + ex.getMessage());
        if (sessionListener != null) {
          // The exception's code, which is its message string, is passed to the listener's
          // shutdown.
          sessionListener.shutdown(true, true, ex.getCode());
        }
      }
    }
  }

  /**
   * Purge for the current session.
   */
  public void purge() {
    sessionManager.purgeSession(sessionManager.getSession());
  }

  public void setActiveConnectionType(final ConnectionType activeConnectionType) {
    this.activeConnectionType.set(activeConnectionType);
  }

  public void setIsNetworkAvailable(final boolean networkAvailable) {
    this.networkAvailable.set(networkAvailable);
  }

  public static class UploadException extends Exception {

    private final String code;

    public UploadException(final String message) {
      // The message is kept as the code and is also what getMessage returns.
      this.code = message;
    }

    public String getCode() {
      return code;
    }

    @Override
    public String getMessage() {
      return code;
    }
  }
}
