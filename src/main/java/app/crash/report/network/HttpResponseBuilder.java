package app.crash.report.network;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.crash.report.EventSink;
import app.crash.report.EventType;
import app.crash.report.encoding.BodyEncoder;

import lr.network.HttpMethods.Method;
import lr.network.HttpMethods.Response;
import lr.value.StoreValueProto.StoreValue;

/**
 * Collects the response to one captured request and, on the first capture, queues it as a
 * response event under the request's id; later captures are ignored.
 */
public class HttpResponseBuilder implements ResponseBuilder {

	private final String requestId;
	private final Method method;
	private final String url;
	private final EventSink eventSink;
	private int statusCode = 0;
	private Map<String, String> headers = new HashMap<>();
	private String body = null;
	private String arsonBody = null;
	private double duration = 0;
	private boolean captured = false;

	public HttpResponseBuilder(String requestId, Method method, String url, EventSink eventSink) {
		this.requestId = requestId;
		this.method = method;
		this.url = url;
		this.eventSink = eventSink;
	}

	@Override
	public ResponseBuilder setStatusCode(int statusCode) {
		this.statusCode = statusCode;
		return this;
	}

	@Override
	public ResponseBuilder setHeaders(Map<String, String> headers) {
		this.headers = Objects.requireNonNull(headers);
		return this;
	}

	@Override
	public ResponseBuilder putHeader(String key, String value) {
		headers.put(Objects.requireNonNull(key), Objects.requireNonNull(value));
		return this;
	}

	@Override
	public ResponseBuilder setBody(String body) {
		this.body = body;
		return this;
	}

	@Override
	public ResponseBuilder setArsonBody(String body) {
		this.arsonBody = body;
		return this;
	}

	@Override
	public ResponseBuilder setDuration(double duration) {
		this.duration = duration;
		return this;
	}

	@Override
	public void capture() {
		if (captured) {
			return;
		}
		captured = true;
		Response.Builder builder = Response.newBuilder()
				.setReqId(requestId)
				.setUrl(url)
				.setMethod(method)
				.setStatus(statusCode)
				.putAllHeaders(headers)
				.setDuration(duration);
		// An arson body takes precedence over the plain body, as for the request.
		if (arsonBody != null) {
			builder.setBody(StoreValue.newBuilder().setArson(arsonBody));
		} else if (body != null) {
			builder.setBody(BodyEncoder.encode(body));
		}
		eventSink.addEvent(EventType.ResponseEvent, builder);
	}
}
