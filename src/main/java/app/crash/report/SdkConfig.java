/*
 * Holds the mutable settings the SDK reads: feature switches, timing values, the app ID, server
 * and dashboard addresses, log level, connection type and redaction tags. Fields start at their
 * declared defaults, and the package-private constructor adds one default redaction tag. Public
 * setters let the host change values, and some getters are package-private, so only code in this
 * package reads those values. Setters store values as given; only the log level, server and
 * dashboard setters reject null.
 */
package app.crash.report;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.crypto.StringLookup;

/**
 * SDK configuration. Contains what operations the SDK should perform (Enabling scanning, uploading etc).
 * Provides the settings for the SDK e.g. server URL and app ID.
 */

public class SdkConfig {
    /**
     * Starts null and only setAppID changes it, so getAppId returns null until that setter is
     * called.
     */
    private String appId;
    /**
     * Both defaults come from StringLookup by key; the matching setters replace them and throw on
     * null.
     */
    private String serverUrl = StringLookup.lookupSecureString("6881");
    private String dashboardUrl = StringLookup.lookupSecureString("6882");
    /**
     * Every boolean switch in this class starts true, so all features are on and crash reports are
     * sent unless a setter turns them off.
     */
    private boolean viewScanningEnabled = true;
    private boolean uploaderEnabled = true;
    private boolean persistenceEnabled = true;
    private boolean ipCaptureEnabled = true;
    /**
     * Defaults to OFF, and setLogLevel throws on null, so getLogLevel never returns null.
     */
    private LogLevel.Level2 logLevel = LogLevel.Level2.OFF;
    /**
     * The units differ: the upload interval is in milliseconds (10 seconds by default), while the
     * view scan interval is in seconds (1 by default).
     */
    private int uploadIntervalMs = 10_000;
    private int viewScanIntervalSeconds = 1;
    /**
     * A list of redaction tags, starting with a default one.
     */
    private final List<Object> redactionTags = new ArrayList<>();
    /**
     * The buffer timeout in milliseconds.
     */
    private int bufferTimeoutMs = 60_000;
    private boolean captureDeduplicationEnabled = true;
    private boolean bitmapCaptureEnabled = true;
    private boolean appAliveCheckEnabled = true;
    /**
     * Defaults to MOBILE; unlike setLogLevel, setConnectionType accepts null.
     */
    private LogLevel.ConnectionType connectionType = LogLevel.ConnectionType.MOBILE;
    private boolean shouldSendCrashReport = true;

    /**
     * Package-private, so instances are created inside this package, and the list already holds
     * one tag before any addRedactionTag call.
     */
    SdkConfig() {
        /* Default redaction tag */
        redactionTags.add(StringLookup.lookupSecureString("6883"));
    }

    String getAppId() {
        return appId;
    }

    /**
     * Null tags are dropped without error; duplicates are not checked, so a tag added twice
     * appears twice.
     */
    public void addRedactionTag(Object tag) {
        if (tag != null) {
            redactionTags.add(tag);
        }
    }

    LogLevel.ConnectionType getConnectionType() {
        return connectionType;
    }

    String getDashboardURL() {
        return dashboardUrl;
    }

    public void setLogLevel(LogLevel.Level2 logLevel) {
        this.logLevel = Objects.requireNonNull(logLevel);
    }

    String getServerURL() {
        return serverUrl;
    }

    boolean shouldSendCrashReport() {
        return shouldSendCrashReport;
    }

    boolean isUploaderEnabled() {
        return uploaderEnabled;
    }

    boolean isViewScanningEnabled() {
        return viewScanningEnabled;
    }

    public int getBufferTimeoutMs() {
        return bufferTimeoutMs;
    }

    public LogLevel.Level2 getLogLevel() {
        return logLevel;
    }

    /**
     * Returns the live list rather than a copy, so callers can change it directly and skip the
     * null check in addRedactionTag.
     */
    public List<Object> getRedactionTags() {
        return redactionTags;
    }

    public int getUploadIntervalMs() {
        return uploadIntervalMs;
    }

    public int getViewScanIntervalSeconds() {
        return viewScanIntervalSeconds;
    }

    public boolean isAppAliveCheckEnabled() {
        return appAliveCheckEnabled;
    }

    public boolean isBitmapCaptureEnabled() {
        return bitmapCaptureEnabled;
    }

    public boolean isCaptureDeduplicationEnabled() {
        return captureDeduplicationEnabled;
    }

    public boolean isIPCaptureEnabled() {
        return ipCaptureEnabled;
    }

    public boolean isPersistenceEnabled() {
        return persistenceEnabled;
    }

    /**
     * Accepts null, which puts getAppId back to its initial state.
     */
    public void setAppID(String appId) {
        this.appId = appId;
    }

    /**
     * Stored as given; zero or negative values are not rejected here.
     */
    public void setBufferTimeoutMs(int bufferTimeoutMs) {
        this.bufferTimeoutMs = bufferTimeoutMs;
    }

    public void setConnectionType(LogLevel.ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public void setDashboardURL(String dashboardURL) {
        this.dashboardUrl = Objects.requireNonNull(dashboardURL);
    }

    public void setEnableAppAliveCheck(boolean enableAppAliveCheck) {
        this.appAliveCheckEnabled = enableAppAliveCheck;
    }

    /**
     * Enable bitmap capture.
     * @param enableBitmapCapture - whether to capture bitmaps
     */
    public void setEnableBitmapCapture(boolean enableBitmapCapture) {
        this.bitmapCaptureEnabled = enableBitmapCapture;
    }

    public void setEnableCaptureDeduplication(boolean enableDeduplication) {
        this.captureDeduplicationEnabled = enableDeduplication;
    }

    public void setEnableIPCapture(boolean ipCaptureEnabled) {
        this.ipCaptureEnabled = ipCaptureEnabled;
    }

    public void setEnablePersistence(boolean enablePersistence) {
        this.persistenceEnabled = enablePersistence;
    }

    public void setEnableUploader(boolean enableUploader) {
        this.uploaderEnabled = enableUploader;
    }

    public void setEnableViewScanning(boolean enableViewScanning) {
        this.viewScanningEnabled = enableViewScanning;
    }

    public void setServerURL(String serverURL) {
        this.serverUrl = Objects.requireNonNull(serverURL);
    }

    public void setShouldSendCrashReport(boolean shouldSendCrashReport) {
        this.shouldSendCrashReport = shouldSendCrashReport;
    }

    public void setUploadIntervalMs(int uploadIntervalMs) {
        this.uploadIntervalMs = uploadIntervalMs;
    }

    public void setViewScanIntervalSeconds(int viewScanIntervalSeconds) {
        this.viewScanIntervalSeconds = viewScanIntervalSeconds;
    }
}
