package app.batch;

import app.crash.report.Analytics;
import app.crash.report.Session;
import app.crypto.StringLookup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A batch has a session, with it comes the sessionId, tabId, appId and anonymous user Id.
 *
 * The batch number is included in the json header of the batch.
 *
 */
public final class BatchHeader
{
	private final Session session;
	private final int batchNumber;

	/**
	 * Constructor
	 *
	 * @param session used to make json header
	 * @param batchNumber number of this batch
	 */
	public BatchHeader(final Session session, final int batchNumber)
	{
		this.session = session;
		this.batchNumber = batchNumber;
	}

	/**
	 * Create json json payload from this header information.
	 *
	 * @return json payload for batch header
	 * @throws JSONException if anything goes wrong with json
	 */
	public String asJson() throws JSONException {
		final JSONObject json = new JSONObject();
        final Session session = getSession();
        final String appID = session.appID;
        final String recordingID = session.recordingID;
        final int sessionID = session.sessionID;
        final String tabID = session.tabID;
        final long startTime = session.startTime;
		final int batchNumber = getBatchNumber();
        final String anonymousUserId = session.getAnonymousUserId();
        // Device info, custom data and super props are read from Analytics at call time, so two
        // calls on the same header can give different json.
        final JSONObject deviceInfo = Analytics.getDeviceInfoJSON();
        final JSONArray custom = Analytics.getCustomDataJSON();
        final JSONObject superProps = Analytics.getSuperPropsJSON();

        // Keys come from StringLookup rather than literals; each put here must stay paired with
        // its own key id, or the header fields get swapped.
        json.put(StringLookup.lookupSecureString("7709"), appID);
        json.put(StringLookup.lookupSecureString("7710"), recordingID);
        json.put(StringLookup.lookupSecureString("7711"), sessionID);
        json.put(StringLookup.lookupSecureString("7712"), tabID);
        json.put(StringLookup.lookupSecureString("7713"), startTime);
		json.put(StringLookup.lookupSecureString("7714"), batchNumber);
        json.put(StringLookup.lookupSecureString("7715"), anonymousUserId);

		//custom values
        if (custom != null && custom.length() > 0)
            json.put(StringLookup.lookupSecureString("7716"), custom);

        //Super props
        if (superProps != null && superProps.length() > 0)
            json.put(StringLookup.lookupSecureString("7717"), superProps);

        //Device Info
        if (deviceInfo != null)
            json.put(StringLookup.lookupSecureString("7718"), deviceInfo);

        return json.toString();
    }

    /**
     * This will give the number of this batch.
     *
     * @return batch number
     */
    public int getBatchNumber() {
        return batchNumber;
    }

    /**
     * @return {@link Session}
     */
    public Session getSession() {
        return session;
    }

    /**
     * This method should be used within batches, to make it easier for them to determine
     * if another batch is for the same session (not considering the timestamp).
     *
     * @param other batch
     * @return true if this batch is for the same session as other (not same batch)
     */
    public boolean isForSameSession(final BatchHeader other) {
        // Only the session is compared; the batch number is ignored, so two different batches of
        // one session match.
        return session.isSameSession(other.session);
    }

    /**
     * This method should be used within batches, to make it easier for them to determine
     * if another session is the same.
     *
     * @param otherSession the other session to check against
     * @return true if this batch is for the same session as other (not same batch)
     */
    public boolean isForSameSession(final Session otherSession) {
        return session.isSameSession(otherSession);
    }

    @Override
    public String toString() {
        // Combines the session prefix with the batch number, so headers of the same session differ
        // only by number.
        return session.toDotSeparatedPrefix() + StringLookup.lookupSecureString("7719") + batchNumber;
    }
}
