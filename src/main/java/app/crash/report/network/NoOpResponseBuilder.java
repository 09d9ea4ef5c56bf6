/*
 * Accepts every response setter and returns itself without keeping any value, and its capture
 * records nothing. HttpRequestBuilder returns one when a request is captured twice or when its
 * capture fails.
 */
package app.crash.report.network;

import java.util.Map;

public class NoOpResponseBuilder implements ResponseBuilder {
	@Override
	public void capture() {
	}

	@Override
	public ResponseBuilder putHeader(String key, String value) {
		return this;
	}

	@Override
	public ResponseBuilder setArsonBody(String arsonBody) {
		return this;
	}

	@Override
	public ResponseBuilder setBody(String body) {
		return this;
	}

	@Override
	public ResponseBuilder setDuration(double duration) {
		return this;
	}

	@Override
	public ResponseBuilder setHeaders(Map<String, String> headers) {
		return this;
	}

	@Override
	public ResponseBuilder setStatusCode(int statusCode) {
		return this;
	}
}
