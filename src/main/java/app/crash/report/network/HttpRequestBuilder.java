/*
 * Collects the fields of one outgoing HTTP request. On capture, it sends them to the event sink as
 * a single request event and returns a response builder tied to the same request id, method and
 * url. capture works only once. Errors while building or queuing the event are logged and yield a
 * no-op response builder.
 */
package app.crash.report.network;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.crypto.StringLookup;

import app.crash.report.EventSink;
import app.crash.report.EventType;

import app.support.logging.PrefixLogger;

import lr.network.HttpMethods.Method;
import lr.network.HttpMethods.Request;
import lr.value.StoreValueProto.StoreValue;

import app.crash.report.encoding.BodyEncoder;
import paint.encoding.HttpMethodParser;

public class HttpRequestBuilder implements RequestBuilder {

	private final EventSink eventSink;
	private final PrefixLogger logger = new PrefixLogger(StringLookup.lookup("7692"));
	private String url;
	private String body = StringLookup.lookup("7693");
	private String arsonBody = null;
	private Method method = Method.GET;
	private Map<String, String> headers = new HashMap<>();
	private final String requestId;
	private boolean captured = false;

	public HttpRequestBuilder(String requestID, EventSink eventSink) {
		this.requestId = requestID;
		this.eventSink = eventSink;
	}

	@Override
	public ResponseBuilder capture() throws IllegalArgumentException {
		// requireNonNull makes capture throw NullPointerException when setUrl was never called.
		if (Objects.requireNonNull(url).equals(StringLookup.lookup("7694"))) {
			throw new IllegalArgumentException(StringLookup.lookup("7697"));
		}
		if (captured) {
			logger.warn(StringLookup.lookup("7695"));
			return new NoOpResponseBuilder(); // Prevent capturing same request multiple times
		}
		// This is set before the try, so a capture that fails inside still counts, and a second
		// call gets the no-op builder.
		captured = true;
		try {
			var builder = Request.newBuilder()
					.setReqId(requestId)
					.setUrl(url)
					.setMethod(method)
					.putAllHeaders(headers);
			// An arson body takes precedence over the plain body, and a null plain body leaves the
			// request without a body.
			if (arsonBody != null) {
				builder.setBody(StoreValue.newBuilder()
						.setArson(arsonBody)
				);
			} else {
				if (body != null) {
					builder.setBody(BodyEncoder.encode(body));
				}
			}
			eventSink.addEvent(EventType.RequestEvent, builder);
			return new HttpResponseBuilder(requestId, method, url, eventSink);
		} catch (Throwable throwable) {
			logger.error(StringLookup.lookup("7696"), throwable);
			return new NoOpResponseBuilder();
		}
	}

	@Override
	public RequestBuilder putHeader(String key, String value) {
		headers.put(Objects.requireNonNull(key), Objects.requireNonNull(value));
		return this;
	}

	@Override
	public RequestBuilder setArsonBody(String arsonBody) {
		this.arsonBody = arsonBody;
		return this;
	}

	@Override
	public RequestBuilder setBody(String body) {
		// Example: a 5,000,000-character body is kept as its first 1,000 characters plus a suffix.
		// Bodies of 4,096,000 characters or fewer pass unchanged.
		if (body != null && body.length() > 4096000){
			body = body.substring(0,1000) + StringLookup.lookup("7698");
		}
		this.body = body;
		return this;
	}

	@Override
	public RequestBuilder setHeaders(Map<String, String> headers) throws NullPointerException {
		// This stores the caller's map itself, so later putHeader calls add to that same map.
		this.headers = Objects.requireNonNull(headers);
		return this;
	}

	@Override
	public RequestBuilder setMethod(String method) throws NullPointerException, IllegalArgumentException {
		this.method = HttpMethodParser.encode(Objects.requireNonNull(method));
		return this;
	}

	@Override
	public RequestBuilder setUrl(String url) throws NullPointerException {
		if (Objects.requireNonNull(url).equals(StringLookup.lookup("7699"))) {
			throw new IllegalArgumentException(StringLookup.lookup("7700"));
		}
		this.url = url;
		return this;
	}
}
