/*
 * Uploads one event batch per call as an HTTP request and turns the status code into a
 * RemoteConfig result or an UploadScheduler.UploadException. The request URL carries session
 * identifiers, flags and sink ids. Two counters persist across calls. consecutiveFailures decides
 * when the next call becomes a retry upload that sends no events, and ioFailures counts connection
 * errors until uploads give up with an exception. buildUploadUrl assembles the query from
 * buildIdsParam and buildFlagsParam, and handleResponse reads the reply, using parseItems and
 * readJsonArray for 201 bodies.
 */
package app.batch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.crypto.StringLookup;

import app.crash.report.EventSink;
import app.crash.report.Session;

import app.support.UrlUtils;
import app.support.logging.BaseLogger;
import app.support.logging.PrefixLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpBatchUploader implements BatchUploader {

	private final BaseLogger logger = new PrefixLogger(StringLookup.lookup("7808"));
	private final EventSink eventSink;
	private final String baseUrl;
	private final boolean debugMode;
	private int consecutiveFailures = 0;
	private int ioFailures = 0;
	/**
	 * Two failures in a row make the next upload a retry: the counter goes 0 → 1 → 2, and the
	 * third call runs with isRetry true.
	 */
	private static final int RETRY_THRESHOLD = 2;
	private static final int MAX_IO_FAILURES = 6;

	private static final int CONNECT_TIMEOUT_MS = 5_000;
	private static final int READ_TIMEOUT_MS = 5_000;

	public HttpBatchUploader(EventSink eventSink, String baseUrl, boolean debugMode) {
		this.eventSink = eventSink;
		this.baseUrl = baseUrl;
		this.debugMode = debugMode;
	}

	/**
	 * Build a parameter in the url listing the ids (if any) reported by the event sink.
	 */
	private String buildIdsParam() {
		StringBuilder paramBuilder = new StringBuilder();
		var ids = this.eventSink.getIds();
		if (!ids.isEmpty()) {
			StringBuilder idsBuilder = new StringBuilder();
			// The separator goes only between entries, so three ids give id0, sep, id1, sep, id2;
			// with no ids, the method returns an empty string.
			for (int i = 0; i < ids.size(); i++) {
				idsBuilder.append(ids.get(i));
				if (i != ids.size() - 1) {
					idsBuilder.append(StringLookup.lookup("7816"));
				}
			}
			paramBuilder.append(StringLookup.lookup("7817"));
			var namesParam = StringLookup.lookup("7818");
			paramBuilder.append(UrlUtils.appendEncoded(namesParam, idsBuilder.toString()));
		}
		return paramBuilder.toString();
	}

	private String buildFlagsParam(Session session) {
		StringBuilder flagsBuilder = new StringBuilder();

		// Collect flags from the event sink
		Map<String, Boolean> flagsMap = eventSink.getFlags();

		// Parameter name
		var flagsParam = StringLookup.lookup("7819");

		if (!flagsMap.isEmpty()) {
			StringBuilder valuesBuilder = new StringBuilder();
			for (var entry : flagsMap.entrySet()) {
				valuesBuilder.append(entry.getKey()).append(StringLookup.lookup("7821"));
				valuesBuilder.append(entry.getValue() ? StringLookup.lookup("7822") : StringLookup.lookup("7823"));
				valuesBuilder.append(StringLookup.lookup("7824"));
			}
			// Every entry above ends with a separator, and dropping the last character removes the
			// one after the final entry when that separator is one character long.
			valuesBuilder.deleteCharAt(valuesBuilder.length() - 1);
			flagsBuilder.append(StringLookup.lookup("7820")).append(UrlUtils.appendEncoded(flagsParam, valuesBuilder.toString()));
		} else {
			// No flags: the session ID is sent instead
			flagsBuilder.append(StringLookup.lookup("7820")).append(UrlUtils.appendEncoded(flagsParam, session.sessionID + StringLookup.lookup("7825")));
		}
		return flagsBuilder.toString();
	}

	private HttpURLConnection openConnection(URL url) throws IOException{
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod(StringLookup.lookup("7826"));
		connection.setInstanceFollowRedirects(true);
		// Output must be enabled for uploadBatch to call getOutputStream and write the batch body.
		connection.setDoOutput(true);
		connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
		connection.setReadTimeout(READ_TIMEOUT_MS);
		return connection;
	}

	private URL buildUploadUrl(Session session, boolean isRetry) throws MalformedURLException {
		// generate URL
		String separator = StringLookup.lookup("7829");
		String urlSafeAppID = UrlUtils.appendEncoded(StringLookup.lookup("7828"), session.appID);
		String urlSafeRecordingID = UrlUtils.appendEncoded(StringLookup.lookup("7830"), session.recordingID);
		String urlSafeTabID = UrlUtils.appendEncoded(StringLookup.lookup("7831"), session.tabID);
		String urlSafeSessionID = UrlUtils.appendInt(StringLookup.lookup("7832"), session.sessionID);
		String urlSafeFinal = UrlUtils.appendFlag(StringLookup.lookup("7833"), true);
		String concatRetry = UrlUtils.appendFlag(StringLookup.lookup("7834"), isRetry);
		String debugParam = UrlUtils.appendFlag(StringLookup.lookup("7835"), this.debugMode);
		String fullUrl = this.baseUrl + StringLookup.lookup("7827") + urlSafeAppID + separator + urlSafeRecordingID + separator + urlSafeTabID + separator + urlSafeSessionID + separator + urlSafeFinal + separator + concatRetry + separator + debugParam;
		// Ids and flags are appended after the fixed parameters, and each brings its own prefix
		// when present.
		fullUrl += buildIdsParam();
		fullUrl += buildFlagsParam(session);
		return new URL(fullUrl);
	}

	private List<RemoteConfig.ConfigItem> parseItems(InputStream response) throws UploadScheduler.UploadException {
		try {
			JSONArray itemArray = readJsonArray(response);
			List<RemoteConfig.ConfigItem> items = new ArrayList<>();
			for (int i = 0; i < itemArray.length(); i++) {
				JSONObject thisItem = itemArray.getJSONObject(i);
				// getString throws when the type key is missing, which fails the whole parse.
				// Entries whose type fromString cannot map are skipped.
				var uploadItemType = RemoteConfig.ConfigItem.UploadItemType.fromString(thisItem.getString(StringLookup.lookup("7836")));
				JSONObject thisConfig = null;
				if (uploadItemType != null) {
					try {
						// A missing or non-object config value leaves thisConfig null, and the
						// item is still added.
						thisConfig = thisItem.getJSONObject(StringLookup.lookup("7837"));
					} catch (JSONException ignored) {
					}
					items.add(new RemoteConfig.ConfigItem(uploadItemType, thisConfig));
				}
			}
			return items;
		} catch (JSONException | IOException e) {
			// Read errors and JSON errors all become one UploadException, so a malformed 201 body
			// ends the upload with an exception rather than a failure result.
			throw new UploadScheduler.UploadException(StringLookup.lookup("7838"));
		}
	}

	private RemoteConfig handleResponse(HttpURLConnection connection) throws IOException, UploadScheduler.UploadException {
		int statusCode = connection.getResponseCode();
		this.logger.verbose(StringLookup.lookup("7809") + statusCode);
		// A reply that is not valid HTTP yields -1 from getResponseCode and lands in the below-500
		// branch further down.
		if (statusCode == 0) {
			// this shouldn't be possible to hit
			throw new IOException(StringLookup.lookup("7815"));
		}
		// Specific codes are tested before the ranges that contain them, for example 413 before
		// the 4XX check and 503 before the 5XX fallthrough.
		if (statusCode == 200) {
			// Success, nothing new to download
			return RemoteConfig.success(); // default successful result
		}
		if (statusCode == 201) {
			// Success, and there are changes to download
			return RemoteConfig.success(parseItems(connection.getInputStream()));
		}
		if (statusCode == 401) {
			// Unauthorized
			throw new UploadScheduler.UploadException(StringLookup.lookup("7814"));
		}
		if (statusCode == 413) {
			// too big of a payload
			throw new UploadScheduler.UploadException(StringLookup.lookup("7813"));
		}
		if (statusCode >= 400 && statusCode < 500) {
			// other 4XX errors
			throw new UploadScheduler.UploadException(StringLookup.lookup("7810") + statusCode);
		}
		if (statusCode == 503) {
			// service unavailable
			throw new UploadScheduler.UploadException(StringLookup.lookup("7812"));
		}
		// This branch also catches 2XX codes other than 200 and 201, such as 204.
		if (statusCode < 500) {
			// other codes below 500, such as 3XX
			throw new UploadScheduler.UploadException(StringLookup.lookup("7811"));
		}
		// other 5XX codes are reported as a failure
		return RemoteConfig.failure();
	}

	private JSONArray readJsonArray(InputStream in) throws IOException, JSONException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuilder stringBuilder = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			stringBuilder.append(line);
		}
		reader.close();
		return new JSONArray(stringBuilder.toString());
	}

	@Override
	public RemoteConfig uploadBatch(EventBatch batch) throws UploadScheduler.UploadException {
		var MAX_IO_EXCEPTION_MESSAGE = StringLookup.lookup("7839");
		String disconnectError = StringLookup.lookup("7840");
		HttpURLConnection connection = null;
		// This is decided before any I/O, from the failures of earlier calls; this call's outcome
		// only affects the next one.
		boolean isRetry = consecutiveFailures >= RETRY_THRESHOLD;
		try {
			URL url = buildUploadUrl(batch.getSession(), isRetry);
			connection = openConnection(url);
			var out = connection.getOutputStream();
			if (!isRetry) {
				batch.transferTo(out);
			} // a retry upload sends no events
			out.flush();
			RemoteConfig result = handleResponse(connection);
			if (result.isFailure()) {
				// enough consecutive failures turn the next upload into a retry upload
				consecutiveFailures++;
			} else {
				// success resets the consecutive failure counter
				consecutiveFailures = 0;
				if (isRetry) {
					// a retry upload carried no events, so it is still reported as a failure
					result = RemoteConfig.failure();
				}
			}
			if (!isRetry) {
				// On a normal upload, any reply handled without an exception clears the connection
				// error count, even a 5XX failure.
				ioFailures = 0; // we reset this only for non-retry uploads
			} else {
				// on a retry upload, give up once too many connection errors have happened
				if (ioFailures >= MAX_IO_FAILURES) {
					throw new UploadScheduler.UploadException(MAX_IO_EXCEPTION_MESSAGE);
				}
			}
			return result;
		} catch (MalformedURLException e) {
			// just give up completely, the url string is bad so we won't manage to connect
			logger.error(StringLookup.lookup("7842"), e);
			throw new UploadScheduler.UploadException(StringLookup.lookup("7843"));
		} catch (IOException e) {
			logger.error(StringLookup.lookup("7841"), e);
			// A connection error counts toward both limits; for example, with ioFailures at 5,
			// this error makes 6 and the method throws.
			consecutiveFailures++;
			ioFailures++;
			// give up after too many connection errors
			if (ioFailures >= MAX_IO_FAILURES) {
				throw new UploadScheduler.UploadException(MAX_IO_EXCEPTION_MESSAGE);
			}
			return RemoteConfig.failure();
		} finally {
			// This runs on every path, including exceptions. A disconnect error is only logged, so
			// it cannot replace the result or exception already on its way out.
			if (connection != null) {
				try {
					connection.disconnect();
				} catch (Throwable t) {
					logger.error(disconnectError, t);
				}
			}
		}
	}
}
