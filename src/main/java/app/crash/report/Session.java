package app.crash.report;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.UUID;

import app.support.Clock;

/**
 * One recording session of an app: the app, the recording, the session number within the
 * recording and the tab (one run of the app within a session), plus when it started and the
 * anonymous user it belongs to.
 */
public class Session {

    public final String appID;
    public final String recordingID;
    public final int sessionID;
    public final String tabID;
    public final long startTime;

    /** The fifth value of the stored form; 0 for sessions read back from disk. */
    private final int storedValue;
    private final long lastModifiedTime;
    private final String anonymousUserId;
    private final JSONObject superProps;
    private final JSONObject deviceInfo;
    private final JSONArray customData;

    /** A new session for a new anonymous user. */
    public Session(String appID) {
        this(appID, UUID.randomUUID().toString());
    }

    /** A new recording for a known anonymous user. */
    public Session(String appID, String anonymousUserId) {
        this(appID, UUID.randomUUID().toString(), 1, UUID.randomUUID().toString(), 0, Clock.now(),
                Clock.now(), anonymousUserId, null, null, null);
    }

    public Session(String appID, String recordingID, int sessionID, String tabID, int storedValue,
                   long startTime, long lastModifiedTime, String anonymousUserId,
                   JSONObject superProps, JSONObject deviceInfo, JSONArray customData) {
        this.appID = appID;
        this.recordingID = recordingID;
        this.sessionID = sessionID;
        this.tabID = tabID;
        this.storedValue = storedValue;
        this.startTime = startTime;
        this.lastModifiedTime = lastModifiedTime;
        this.anonymousUserId = anonymousUserId;
        this.superProps = superProps;
        this.deviceInfo = deviceInfo;
        this.customData = customData;
    }

    public String getAnonymousUserId() {
        return anonymousUserId;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    /** Same app, recording, session number and tab; start and modification times are ignored. */
    public boolean isSameSession(Session other) {
        return other != null
                && appID.equals(other.appID)
                && recordingID.equals(other.recordingID)
                && sessionID == other.sessionID
                && tabID.equals(other.tabID);
    }

    /** The same session continued in a new tab, starting now. */
    public Session createNewTab() {
        return new Session(appID, recordingID, sessionID, UUID.randomUUID().toString(), 0,
                Clock.now(), Clock.now(), anonymousUserId, superProps, deviceInfo, customData);
    }

    /** The next session of the same recording, in a new tab, starting now. */
    public Session createNextSession() {
        return new Session(appID, recordingID, sessionID + 1, UUID.randomUUID().toString(), 0,
                Clock.now(), Clock.now(), anonymousUserId, superProps, deviceInfo, customData);
    }

    public String toPathString() {
        return appID + "/" + recordingID + "/" + sessionID + "/" + tabID;
    }

    public String toDotSeparatedPrefix() {
        return appID + "." + recordingID + "." + sessionID + "." + tabID;
    }
}
